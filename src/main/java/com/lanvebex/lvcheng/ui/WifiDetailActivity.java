/*
 * Shows a product's details from a cached or freshly fetched goodsDetails response, and offers
 * ordering, the travel box and a draggable call button. processLogic checks the URL cache and
 * either parses the cached text or calls getData, which stores the server reply under the same URL
 * before parsing it. manageData fills info, the state that the click handlers read, and showData
 * then fills the views and builds one row per aList entry. The phone icon can be dragged within
 * the screen, and a short tap opens a bottom popup that dims the window until it is dismissed.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.DetailMoreItem;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.ScreenUtils;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiDetailActivity extends BaseActivity implements
		View.OnClickListener, PopupWindow.OnDismissListener {
	private CircleImageView img;
	private TextView title, price_market, price, detail;
	/**
	 * Read from the launching intent in loadViewLayout and used only to build the goodsDetails
	 * query.
	 */
	private String id, typeid;
	private LinearLayout morell;
	private WebView webview;
	private LayoutInflater inflater;
	/**
	 * Stays null until a reply whose ret is not "0" parses; callphone checks for null, while the
	 * other handlers read it directly.
	 */
	private ProductDetailInfo info;
	private ImageView phone_call;
	/**
	 * lastX and lastY hold the previous move position, so each ACTION_MOVE shifts the view only by
	 * the step since the last event; downX and downY keep the press point for tap detection.
	 */
	private int lastX, lastY;// 触摸时手指的坐标
	private int screenWidth;// 屏幕宽
	private int screenHeight;// 屏幕高
	private int downX, downY;// 起始坐标

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.wifi_detail);
		inflater = LayoutInflater.from(this);
		id = getIntent().getStringExtra("id");
		typeid = getIntent().getStringExtra("typeid");
		screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
		// The drag clamp uses the screen width and this reduced height as its right and bottom
		// limits.
		screenHeight = ScreenUtils.getScreenHeight(getApplicationContext()) - 30;
	}

	@Override
	protected void processLogic() {
		// This string must match the one built in getData, because the cache is keyed by it.
		String url = getString(R.string.app_host).concat("goodsDetails")
				.concat("?id=" + id + "&typeid=" + typeid);
		String data = ConfigCacheUtil.getUrlCache(url);
		// A cache hit skips the network request entirely.
		if (StringUtil.isNull(data)) {
			getData();
		} else {
			manageData(data);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		TextView title = (TextView) this.findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.wifi_detail));
		this.findViewById(R.id.return_back).setOnClickListener(this);

		img = (CircleImageView) this.findViewById(R.id.visa_img);
		this.title = (TextView) this.findViewById(R.id.visa_title);
		price_market = (TextView) this.findViewById(R.id.visa_price_market);
		price = (TextView) this.findViewById(R.id.visa_price);
		detail = (TextView) this.findViewById(R.id.visa_detail);
		morell = (LinearLayout) this.findViewById(R.id.detail_more);
		phone_call = (ImageView) this.findViewById(R.id.phone_call);
		phone_call.setOnTouchListener(phoneTouch);
		phone_call.setOnClickListener(this);
		this.findViewById(R.id.order_now).setOnClickListener(this);
		this.findViewById(R.id.to_travle_box).setOnClickListener(this);
		webview = (WebView) this.findViewById(R.id.wv_detail);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		webview.setWebViewClient(new LanveBexWebViewClient(getApplicationContext(),
				webview));
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("goodsDetails")
				.concat("?id=" + id + "&typeid=" + typeid);
		getDataFromServer(vo, new DataCallback<String>() {
			@Override
			public void processData(String result, boolean success) {
				// The reply is cached before parsing, whatever its ret value, so a later visit
				// reads the same text from the cache.
				ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
				manageData(result);
			}
		});
	}

	@SuppressLint("InflateParams")
	private void showData(Gson gson, JSONObject obj) throws JsonSyntaxException,
			JSONException {
		ImageLoader.getInstance().displayImage(info.getImageurl(), img, DisplayOptions.getOptions());
		title.setText(info.getTitle());
		price_market.setText("市场价：" + info.getPrice_max());
		price.setText("单价：" + info.getPrice());
		// The same HTML goes both to the TextView, through Html.fromHtml, and to the WebView,
		// which gets no base URL.
		detail.setText(Html.fromHtml(info.getDetails()));
		webview.loadDataWithBaseURL(null, info.getDetails(), "text/html",
				"utf-8", null);
		// Each aList entry becomes a tappable row whose tag holds its DetailMoreItem, which
		// moreItemClick reads back; rows are appended to morell and do not replace earlier ones.
		if (obj.has("aList")) {
			JSONArray array = obj.getJSONArray("aList");
			int s = array.length();
			for (int i = 0; i < s; i++) {
				DetailMoreItem item = gson.fromJson(array.get(i).toString(),
						DetailMoreItem.class);
				View view = inflater.inflate(R.layout.detail_more_item, null);
				TextView name = (TextView) view.findViewById(R.id.name);
				name.setText(item.getName());
				view.setClickable(true);
				view.setTag(item);
				view.setOnClickListener(moreItemClick);
				morell.addView(view);
			}
		}
	}

	View.OnClickListener moreItemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Besides the tapped item, the next screen gets the product image, the title and both
			// prices from info.
			DetailMoreItem item = (DetailMoreItem) v.getTag();
			Intent intent = new Intent(WifiDetailActivity.this,
					DetailMoreItemDetailActivity.class);
			intent.putExtra("info", item);
			intent.putExtra("imgurl", info.getImageurl());
			intent.putExtra("title", info.getTitle());
			intent.putExtra("price_market", info.getPrice_max());
			intent.putExtra("price", info.getPrice());
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_travle_box:
			// Sets the application-wide isToBox flag before opening MainActivity, which decides
			// what the flag does.
			MyApplication.getInstance().isToBox = true;
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_right_out);
			break;
		case R.id.order_now:
			// WifiDaysActivity reads this ProductDetailInfo back under the "info" key.
			startActivity(new Intent(this, WifiDaysActivity.class).putExtra(
					"info", info));
			toNextPage();
			break;
		case R.id.phone_call:
			callphone();
			break;
		case R.id.return_back:
			finish();
			break;
		}
	}

	private void callphone() {
		// Needs info to be loaded and a phone number other than the empty string.
		if (info != null && !"".equals(info.getPhone())) {
			initPop();
		}
	}

	@SuppressLint("InflateParams")
	private void initPop() {
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.popupwindow_call, null);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The popup spans the full screen width and wraps its height to the content; setting it
		// focusable and giving it a background lets a touch outside close it.
		final PopupWindow popupWindow = new PopupWindow(null, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(contentView);
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.BLACK);
		popupWindow.setBackgroundDrawable(dw); // 设置弹框的背景
		// Dimming to 0.5 is undone by onDismiss, which restores alpha 1.
		backgroundAlpha(0.5f); // 弹框出現的时候背景变暗
		popupWindow.setOnDismissListener(this); // 弹框消失的时候背景变亮
		// Anchored to the bottom of the view with id main.
		popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0,
				0);

		TextView tv_id = (TextView) contentView.findViewById(R.id.tv_routeid);
		tv_id.setText("产品编号：");

		TextView tv_No = (TextView) contentView.findViewById(R.id.tv_id);
		tv_No.setText(info.getId());
		ImageView pop_close = (ImageView) contentView
				.findViewById(R.id.img_close);
		pop_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WifiDetailActivity.this.onDismiss();
				popupWindow.dismiss();
			}
		});
		Button pop_call = (Button) contentView.findViewById(R.id.pop_call);
		pop_call.setText(info.getPhone());
		pop_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once, with no dialer screen, which Android only allows with
				// the CALL_PHONE permission.
				startActivity(new Intent(
						Intent.ACTION_CALL,
						Uri.parse("tel:"
								+ WifiDetailActivity.this.info.getPhone())));
			}
		});
	}

	// 触摸事件监听
	View.OnTouchListener phoneTouch = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true for every event consumes the whole gesture, so taps are recognised
			// here in ACTION_UP and not by the click listener.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 记录触摸时的开始坐标
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				// 起始坐标
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();

				break;
			case MotionEvent.ACTION_MOVE:
				// 记录移动后的坐标
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;
				// Example: a view with left 0 and width 100, moved by dx -20, gives l -20, which
				// is clamped to l 0 and r 100, so the view stays at the left edge.
				int l = v.getLeft() + dx;
				int b = v.getBottom() + dy;
				int r = v.getRight() + dx;
				int t = v.getTop() + dy;
				// 对移动后的坐标值进行容错处理
				if (l < 0) {
					l = 0;
					r = l + v.getWidth();
				}
				if (r > screenWidth) {
					r = screenWidth;
					l = r - v.getWidth();
				}
				if (t < 0) {
					t = 0;
					b = t + v.getHeight();
				}
				if (b > screenHeight) {
					b = screenHeight;
					t = b - v.getHeight();
				}
				// 重新布局移动后的位置
				v.layout(l, t, r, b);
				v.postInvalidate();
				// 记录移动后的位置
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				// 结束的坐标
				int ddx = (int) event.getRawX() - downX;
				int ddy = (int) event.getRawY() - downY;
				// 如果移动的距离小于5则认为是点，否则是移动
				if (Math.abs(ddx) < 5 && Math.abs(ddy) < 5) {
					callphone();
				}
				break;
			}
			return true;
		}
	};

	@Override
	public void onDismiss() {
		backgroundAlpha(1f);
	}

	/**
	 * 在弹出popupWindow时将主窗口遮盖变暗。
	 * 
	 * @param bgAlpha
	 *            透明度，范围[0,1]
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * A ret of "0" changes nothing. An exception from parsing or from showData is only logged, so
	 * any view filled before it keeps its new value.
	 */
	private void manageData(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if (!"0".equals(obj.getString("ret"))) {
				Gson gson = new Gson();
				info = gson
						.fromJson(obj.getJSONObject("data").toString(),
								ProductDetailInfo.class);
				showData(gson, obj);
			}
		} catch (Exception e) {
			LogUtil.e("VisaDetailtActivity", e.toString());
		}
	}
}
