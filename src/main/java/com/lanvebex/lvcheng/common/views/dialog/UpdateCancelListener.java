/*
 * Cancel handler for UpdateDialog that only calls the callback's onCancel and leaves the dialog
 * open until the callback dismisses it.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
	final UpdateDialog dialog;
	final ConfirmCallback listener;
	UpdateCancelListener(UpdateDialog dialog,ConfirmCallback listener){
		this.dialog = dialog;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		listener.onCancel();
	}
}
