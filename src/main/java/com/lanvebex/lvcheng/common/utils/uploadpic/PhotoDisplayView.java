/*
 * Shows an image through the image loader and listens for photo broadcasts on the given activity.
 * The receiver is registered as soon as the object is built. The owner must call
 * unregisterReceiver() once before the activity is destroyed, because Android throws
 * IllegalArgumentException when a receiver that is not registered is removed.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoDisplayView implements View.OnClickListener {
	public static final String PHOTO_TYPE = "photo";

	private Activity activity;

	private ImageView imageView;

	private String imagePath;

	private BroadcastReceiver receiver = new PhotoChangeReceiver(this);

	public PhotoDisplayView(Activity activity) {
		this.activity = activity;
		init();
	}

	private void init() {
		registerReceiver();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Loads asynchronously through Universal Image Loader's shared instance, which must already be
	 * initialised, and routes taps on the view to onClick.
	 */
	public void displayImage(String imagePath) {
		ImageLoader.getInstance().displayImage(imagePath, imageView);
		imageView.setOnClickListener(this);
	}

	public void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanvebex.lvcheng.photo");
		activity.registerReceiver(receiver, filter);
	}

	public void unregisterReceiver() {
		activity.unregisterReceiver(receiver);
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * Only stored; displayImage neither reads nor updates it.
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
