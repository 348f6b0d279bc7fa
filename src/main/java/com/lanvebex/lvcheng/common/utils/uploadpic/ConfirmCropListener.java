/*
 * Positive button of the crop dialog. It takes the square region chosen in the crop view and has
 * the activity write it to imagePath. It then returns that path in the "imagePath" extra with
 * RESULT_OK and closes the activity.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;

class ConfirmCropListener implements android.content.DialogInterface.OnClickListener {
	final UploadPhotoActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.photoBitmap = activity.cropImageView.getCroppedImage();
		try {
			// saveBitmap scales the crop to 720x720 and writes it as JPEG over the file the camera
			// or an earlier crop used.
			activity.saveBitmap(activity.photoBitmap);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show("图片保存失败，请重试");
			activity.finish();
		}
		LogUtils.info("tempImagePath = -->", activity.imagePath);

		Intent data = new Intent();
		data.putExtra("imagePath", activity.imagePath);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	ConfirmCropListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}
}
