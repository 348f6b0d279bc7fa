/*
 * Lets the user take or pick an image, straighten it and crop it to a square, then saves it as
 * JPEG and returns the file path to the caller. onCreate picks camera, album or a choice dialog.
 * onActivityResult turns the reply into a URI and starts a load that PhotoLoadListener completes
 * by calling showCropDialog. ConfirmCropListener then saves and finishes. The helper listeners
 * share state through the package-private fields.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.CacheUtils;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadPhotoActivity extends Activity implements View.OnClickListener {
	Bitmap thumbnail;
	Bitmap photoBitmap;
	private int targetSize;
	private AlertDialog chooseDialog;
	private static final int DEFAULT_CROP_SIZE = 100;
	CropImageView cropImageView;
	private AlertDialog cropDialog;
	/**
	 * When true, dismissing the choice dialog closes the activity; the camera and album buttons
	 * clear it first.
	 */
	boolean finishOnDismiss;
	private boolean launched;
	/**
	 * The default 2 is neither source, so the choice dialog appears when the intent has no extras.
	 */
	private int pickType = 2;
	String imagePath;
	private static final String JPG_EXTENSION = ".jpg";
	private LoadingDialog loadingDialog;

	private final int cameraRequestCode = 16946;
	private final int albumRequestCode = 16945;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_null);
		TextView text = (TextView) findViewById(R.id.tv_title_text);
		text.setText("图片选择");
		launched = false;
		findViewById(R.id.return_back).setOnClickListener(this);
		Bundle bundle = this.getIntent().getExtras();
		if (null != bundle) {
			// getInt returns 0 when "type" is absent, so extras without that key open the camera
			// directly.
			pickType = bundle.getInt("type");
		}
		targetSize = 480;
		// 0 opens the camera and 1 the album; any other value falls through to the choice dialog.
		if (pickType == 0) {
			openCamera();
			launched = true;
			finishOnDismiss = false;
		} else if (pickType == 1) {
			openAlbum();
			launched = true;
			finishOnDismiss = false;
		} else
			launched = false;
		if (!launched) {
			launched = true;
			showChooseDialog();
		}
	}

	protected void showChooseDialog() {
		finishOnDismiss = true;
		View chooseLayout = getLayoutInflater().inflate(R.layout.choose_photo,
				null);
		Button takePhoto = (Button) chooseLayout
				.findViewById(R.id.take_photos);
		Button findAlbums = (Button) chooseLayout
				.findViewById(R.id.find_albums);
		takePhoto.setOnClickListener(this);
		findAlbums.setOnClickListener(this);

		chooseDialog = new AlertDialog.Builder(this)
				.setTitle("选择图片")
				.setView(chooseLayout)
				.setNegativeButton(getResources().getString(R.string.cancel),
						new CancelChooseListener(this)).show();
		// Set after show(); every dismissal, including Cancel and the source buttons, reaches
		// DismissChooseListener, which reads finishOnDismiss.
		chooseDialog
				.setOnDismissListener(new DismissChooseListener(this));
	}

	/**
	 * Returns the same file for every pick, so each capture or crop overwrites the last: with root
	 * "/sdcard" it is "/sdcard/lvchengwang/cache/persion_head.jpg". With no SD card it returns an
	 * empty string.
	 */
	public static String getHeadImagePath() {
		String head_img_url = "";
		if (CacheUtils.getInstance().hasSdCard()) {
			File file = new File(CacheUtils.getInstance().getRootPath()
					+ "/lvchengwang/cache/");
			if ((!file.exists())
					&& (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)))

			{
				file.mkdirs();
			}
			head_img_url = CacheUtils.getInstance().getRootPath()
					+ "/lvchengwang/cache/persion_head.jpg";
		}
		return head_img_url;
	}

	protected void openCamera() {
		imagePath = getHeadImagePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full photo to this file rather than into the result intent,
		// which is why the camera branch of onActivityResult reads imagePath.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
		startActivityForResult(intent, cameraRequestCode);
	}

	private void openAlbum() {
		imagePath = getHeadImagePath();
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(
				Intent.createChooser(intent, "选择图片"),
				albumRequestCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_photos:
			launched = false;
			// Clearing the flag before dismiss keeps the activity open to receive the camera or
			// album result.
			finishOnDismiss = false;
			chooseDialog.dismiss();
			openCamera();
			break;
		case R.id.find_albums:
			launched = false;
			finishOnDismiss = false;
			chooseDialog.dismiss();
			openAlbum();
			break;
		case R.id.return_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK, such as backing out of the camera or picker, closes the
		// activity with no result.
		if (resultCode != Activity.RESULT_OK) {
			exit();
			return;
		}

		if (null != photoBitmap) {
			if (!photoBitmap.isRecycled()) {
				photoBitmap.recycle();
			}
		}

		String media = "";
		switch (requestCode) {
		case cameraRequestCode:
			if (!StringUtils.isEmpty(imagePath)) {
				if (imagePath.startsWith("/")) {
					media = "file://" + imagePath;
				} else {
					media = "file:///" + imagePath;
				}

			}
			break;

		case albumRequestCode:
			if (null != data) {
				Uri uri = data.getData();
				if (null != uri) {
					media = uri.toString();
				}
			}
			break;
		}

		LogUtils.info("photo file path ", media);

		// An empty media string, for example a camera pick with no SD card, shows an error toast
		// and closes.
		if (!StringUtils.isEmpty(media)) {
			showLoading();
			ImageLoader.getInstance().loadImage(media, null,
					ImageOptions.getOptions(false), loadingListener);
		} else {
			ToastUtils.show("传输数据出错");
			exit();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	int loadFailCount = 0;
	SimpleImageLoadingListener loadingListener = new PhotoLoadListener(this);

	final void showCropDialog() {
		finishOnDismiss = true;
		View cropLayout = getLayoutInflater().inflate(R.layout.upload_photo,
				null);
		cropImageView = (CropImageView) cropLayout
				.findViewById(R.id.upload_photo);
		// A 100:100 ratio with the ratio fixed keeps the crop frame square.
		cropImageView.setAspectRatio(100, 100);
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setImageBitmap(photoBitmap);

		cropDialog = new AlertDialog.Builder(this)
				.setTitle("处理图片")
				.setView(cropLayout)
				.setPositiveButton(getResources().getString(android.R.string.ok),
						new ConfirmCropListener(this))
				.setNegativeButton(getResources().getString(R.string.cancel),
						new CancelCropListener(this)).show();
	}

	/**
	 * Writes the bitmap to imagePath, scaled to 720x720 and compressed as JPEG at quality 70.
	 * Errors from creating, flushing or closing the file are printed and not rethrown.
	 */
	public void saveBitmap(Bitmap bmp) {
		LogUtils.debug("lvcheng=======", imagePath);
		File file = new File(imagePath);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bmp = scaleBitmap(bmp, 720, 720);
		bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
		try {
			fos.flush();
			LogUtils.info("mmo --> ", imagePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stretches to exactly newWidth by newHeight, ignoring aspect ratio: 480x360 to 720x720 uses
	 * factors 1.5 and 2.0. A null bitmap returns null.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Matrix matrix = new Matrix();

		float scaleWidth = ((float) newWidth) / w;
		float scaleHeight = ((float) newHeight) / h;

		matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
				true);
	}

	/**
	 * Maps the file's EXIF orientation tag to the angle it must be rotated by: 90, 180 or 270. A
	 * null path, a missing tag, mirrored orientations or a read error all give 0.
	 */
	public static int readExifRotation(String file) {
		int ret = 0;

		if (file != null) {
			try {
				ExifInterface exif = new ExifInterface(file);
				int orient = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				switch (orient) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					ret = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					ret = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					ret = 270;
					break;
				default:
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	final void exit() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Frees the pixel memory of the last loaded or cropped bitmap when the activity goes away.
		if (null != photoBitmap) {
			if (!photoBitmap.isRecycled()) {
				photoBitmap.recycle();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void showLoading() {
		// Built lazily and dropped in hideLoading, so each showLoading after a hide creates a new
		// dialog.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this).createDialog(this);
		}
		loadingDialog.show();
	}

	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
