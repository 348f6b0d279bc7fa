/*
 * Closes the activity when the choice dialog is dismissed, unless a camera or album button has
 * just cleared finishOnDismiss so the activity stays open.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

import android.content.DialogInterface;

class DismissChooseListener implements android.content.DialogInterface.OnDismissListener {
	final UploadPhotoActivity activity;

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.finishOnDismiss)
			activity.exit();
	}

	DismissChooseListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}
}
