/*
 * Image-loader callbacks for the upload activity. On success the bitmap is rotated by its EXIF
 * angle and the crop dialog is shown. On failure the load is retried once at a small size before
 * the activity gives up. Results go into the activity's photoBitmap, and the activity's
 * loadFailCount is only ever incremented, so each activity gets a single retry.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PhotoLoadListener extends SimpleImageLoadingListener {
	final UploadPhotoActivity activity;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		activity.hideLoading();
		activity.loadFailCount += 1;
		// First failure leaves the count at 1 and reloads the same URI at 80x80 with the same
		// listener; a second failure (count 2) shows a toast and closes.
		if (activity.loadFailCount == 1) {
			ImageSize size = new ImageSize(80, 80);
			ImageLoader.getInstance().loadImage(imageUri, size,
					ImageOptions.getOptions(false), activity.loadingListener);
		} else {
			ToastUtils.show("图片保存失败，请重试");
			activity.finish();
		}
		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.hideLoading();
		super.onLoadingCancelled(imageUri, view);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.hideLoading();
		activity.photoBitmap = loadedImage;
		// A null bitmap finishes the activity, and the null check below then returns before any
		// transform or crop dialog.
		if (null == activity.photoBitmap) {
			activity.exit();
		}

		// 对保存的照片进行校准
		int degree = UploadPhotoActivity
				.readExifRotation(activity.imagePath);
		LogUtils.debug("spin degree: ", String.valueOf(degree));
		Matrix m = new Matrix();
		m.setRotate(degree);
		// Rotation is applied first, then a 1.2 horizontal stretch in the rotated frame: a 100x200
		// image turned 90 degrees becomes 200x100, then 240x100.
		m.postScale(1 * 1.2f, 1);
		try {
			if (activity.photoBitmap == null) {
				return;
			}
			activity.photoBitmap = Bitmap.createBitmap(
					activity.photoBitmap, 0, 0,
					activity.photoBitmap.getWidth(),
					activity.photoBitmap.getHeight(), m, true);

		} catch (Exception e) {
			ToastUtils.show("由于内存不足，图片保存失败，请重试");
			activity.finish();
		}
		activity.showCropDialog();
	}

	PhotoLoadListener(UploadPhotoActivity activity) {
		super();
		this.activity = activity;
	}
}
