/*
 * Shows one extra detail item. The title bar takes the item's name, the header shows the product
 * image, title, price and market price from Intent string extras, and the item's HTML content
 * fills the body. Everything is set once in the findViewById hook, which runs after loadViewLayout
 * has set the layout.
 */
package com.lanvebex.lvcheng.ui;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.DetailMoreItem;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 详情页更多条目（费用说明、预订须知…）的内容
 */
public class DetailMoreItemDetailActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.detail_more_item_detail);
	}

	@Override
	protected void findViewById() {
		// The "info" extra must hold a DetailMoreItem, since its name and content are read
		// directly.
		DetailMoreItem item = (DetailMoreItem) getIntent().getSerializableExtra("info");
		((TextView) findViewById(R.id.tv_title_text)).setText(item.getName());
		findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imgurl"),
				(ImageView) findViewById(R.id.pro_img), DisplayOptions.getOptions());
		((TextView) findViewById(R.id.pro_title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.pro_price)).setText("￥" + getIntent().getStringExtra("price"));
		((TextView) findViewById(R.id.pro_price_market)).setText("市场价：￥" + getIntent().getStringExtra("price_market"));
		// Content is rendered through Html.fromHtml only when StringUtil.isNull returns false.
		// Otherwise the view keeps its layout text.
		if (!StringUtil.isNull(item.getContent())) {
			((TextView) findViewById(R.id.more_item_content)).setText(Html.fromHtml(item.getContent()));
		}
	}
}
