/*
 * Click handler that closes the UpdateDialog's underlying Dialog directly; it serves as cancel
 * when no callback is given.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.view.View;

class UpdateDismissListener implements View.OnClickListener {
	final UpdateDialog dialog;
	UpdateDismissListener(UpdateDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
