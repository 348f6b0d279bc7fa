/*
 * Shows a title and two stacked local image resources named in the launching intent, with both
 * scaled to the full screen width.
 */
package com.lanvebex.lvcheng.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.util.ScreenUtils;

public class YouLunTopImgActivity extends BaseActivity implements View.OnClickListener {

	private ImageView img1, img2;
	private int imgId, imgId1;
	private String title;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.youlun_top);
		// Missing extras give resource ids of -1 and a null title.
		imgId = getIntent().getIntExtra("imgid", -1);
		imgId1 = getIntent().getIntExtra("imgid1", -1);
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) this.findViewById(R.id.tv_title_text);
		title.setText(this.title);
		this.findViewById(R.id.return_back).setOnClickListener(this);
		img1 = (ImageView) this.findViewById(R.id.iv1);
		img2 = (ImageView) this.findViewById(R.id.iv2);
		// The first bitmap is decoded only to read its size.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgId);
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		// Both image heights use the first image's proportions. Example: a 750 by 500 bitmap on a
		// 1080-pixel-wide screen gives 1080 / 1.5 = 720 pixels, which keeps the aspect ratio.
		img1.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) / ((float) width / height));
		img1.setImageResource(imgId);
		img2.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) / ((float) width / height));
		img2.setImageResource(imgId1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;

		default:
			break;
		}
	}

}
