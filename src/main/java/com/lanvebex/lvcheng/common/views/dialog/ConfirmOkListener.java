/*
 * OK-button handler for ConfirmDialog that calls the callback's onConfirm and does not dismiss the
 * dialog itself.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.view.View;

class ConfirmOkListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	final ConfirmCallback listener;
	ConfirmOkListener(ConfirmDialog dialog,ConfirmCallback listener){
		this.dialog = dialog;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		listener.onConfirm();
	}
}
