/*
 * Click handler that closes the ConfirmDialog's underlying Dialog; both buttons use it when no
 * callback is supplied.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	ConfirmDismissListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
