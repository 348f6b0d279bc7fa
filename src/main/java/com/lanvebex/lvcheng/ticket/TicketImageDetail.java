/*
 * Full-screen zoomable image viewer. `onCreate` shows a bundled placeholder, reads the image path,
 * path list and position from the intent, and sets a "current/total" page indicator. It then
 * starts `TicketImageLoadTask` on a new thread. `downloadImage` fetches and decodes the image off
 * the main thread and posts the bitmap to `TicketImageDetailHandler` as a `flagOn` message.
 * `onDestroy` recycles the bitmap.
 */
package com.lanvebex.lvcheng.ticket;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.ZoomImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TicketImageDetail extends Activity {
	ZoomImageView imageView;
	Bitmap bitmap;
	private String imagePath;
	TextView pageIndicator;  // word like this:  6/15
	private BitmapFactory.Options decodeOptions;
	ArrayList<String> imagePaths = new ArrayList<String>();;
	int position = 0;
	/**
	 * Values used as `Message.what`; `downloadImage` sends `flagOn` when it delivers a bitmap.
	 */
	final int flagOff = 0;
	final int flagOn = 1;
	private Handler handler= new TicketImageDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_details);
		
		pageIndicator = (TextView) findViewById(R.id.photo_page);
		imageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
		// The placeholder is shown immediately so the view is not empty while the download runs.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_img);
		imageView.setImageBitmap(bitmap);
		imageView.setOnMoveEventFreshLisner(new TicketImageZoomListener(this));
		imagePath = getIntent().getStringExtra("image_path");
		imagePaths = getIntent().getStringArrayListExtra("list");
		position = getIntent().getIntExtra("position",0);
		
		// 返回按钮
		RelativeLayout imageBack = (RelativeLayout) findViewById(R.id.return_back);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText("图片详情");
		imageBack.setOnClickListener(new TicketImageCloseListener(this));
		if(imagePaths!=null){
			// `position` is 0-based, so position 5 in a list of 15 paths shows "6/15".
			pageIndicator.setText((position+1) + "/" + imagePaths.size());
		}
		
		// 去掉加载图片的透明度，这样能减少内存消耗，避免OOM
		decodeOptions = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888; a 1000×1000 image needs
		// about 2 MB instead of 4 MB.
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;  
		
		// The image loaded is the one from the "image_path" extra, not `imagePaths.get(position)`.
		loadImage(imagePath);

	}

	// 开启线程加载图片
	final void loadImage(String imagePath){
		new Thread(new TicketImageLoadTask(this, imagePath)).start();
	}
	
	// 下载图片，并刷新UI
	final void downloadImage(String url) {
		try {
			URL u = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) u.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream stream = connection.getInputStream();
			// `decodeStream` returns null when the stream does not hold a decodable image.
			bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
			stream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The message is sent even after an `IOException`, carrying whatever `bitmap` holds at
		// that point: the placeholder or an earlier result.
		Message message=handler.obtainMessage();
		message.what=flagOn;
		message.obj=bitmap;
		handler.sendMessage(message);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// `recycle` frees the pixel memory; it is skipped when no bitmap was ever assigned.
		if (bitmap != null){
			bitmap.recycle();
		}
	}
}
