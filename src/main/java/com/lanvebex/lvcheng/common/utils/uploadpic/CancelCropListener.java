/*
 * Negative button of the crop dialog: finishes the picking activity before anything is saved, so
 * no image path is returned.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

import android.content.DialogInterface;

class CancelCropListener implements android.content.DialogInterface.OnClickListener {
	final UploadPhotoActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	CancelCropListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}
}
