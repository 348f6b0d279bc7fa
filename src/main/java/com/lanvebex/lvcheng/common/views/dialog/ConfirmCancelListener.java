/*
 * Cancel-button handler for ConfirmDialog that only calls the callback's onCancel and leaves
 * closing the dialog to that callback.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	final ConfirmCallback listener;
	ConfirmCancelListener(ConfirmDialog dialog,ConfirmCallback listener){
		this.dialog = dialog;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		listener.onCancel();
	}
}
