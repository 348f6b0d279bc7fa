/*
 * Two-method callback used by the confirm and update dialogs' OK and cancel buttons.
 */
package com.lanvebex.lvcheng.common.views.dialog;

public abstract class ConfirmCallback {
	public abstract void onConfirm();
	
	public abstract void onCancel();
}
