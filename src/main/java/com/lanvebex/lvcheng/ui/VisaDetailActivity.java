/*
 * Shows a visa product's detail page. It builds the goodsDetails request from the id and typeid
 * intent extras, and takes the reply from the URL cache when present or fetches it otherwise.
 * manageData parses the reply into the shared info field, and showData then fills the header
 * views, renders the details HTML and appends one clickable row per aList entry. The order and
 * call handlers do nothing while info is null. A draggable phone icon opens a bottom popup with a
 * call button, and the window is dimmed while that popup is open.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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

public class VisaDetailActivity extends BaseActivity implements OnClickListener, OnDismissListener {

	private CircleImageView img;
	private TextView title, area, price_market, price, detail;
	private ImageView phone_call;
	private LinearLayout morell;
	private LayoutInflater inflater;
	/**
	 * id and typeid are concatenated unencoded into the request URL; a missing extra becomes the
	 * text "null" there.
	 */
	private String id;
	/**
	 * Set only by manageData after a reply with a data object parses; it stays null until then.
	 */
	private ProductDetailInfo info;
	private WebView webview;
	private String typeid;
	/**
	 * Raw screen coordinates of the previous touch event, refreshed after every move so each
	 * ACTION_MOVE shifts the icon only by the distance since the last one.
	 */
	private int lastX, lastY;
	/**
	 * Drag bounds for the phone icon; screenHeight is the reported screen height less 30 pixels,
	 * so the icon's bottom edge stays that far above the bottom.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Where the finger first went down, kept for the whole gesture so ACTION_UP can tell a tap
	 * from a drag.
	 */
	private int downX;
	private int downY;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.visa_detail);
		inflater = LayoutInflater.from(this);
		id = getIntent().getStringExtra("id");
		typeid = getIntent().getStringExtra("typeid");
		screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
		screenHeight = ScreenUtils.getScreenHeight(getApplicationContext()) - 30;
	}

	@Override
	protected void processLogic() {
		// getData rebuilds this same string and uses it as the cache key when storing, so both
		// must stay identical for the cache to hit.
		String url = getString(R.string.app_host).concat("goodsDetails").concat("?id=" + id + "&typeid=" + typeid);
		// Any cached text goes straight to manageData without a network call; only a value
		// StringUtil.isNull rejects triggers a fetch.
		String data = ConfigCacheUtil.getUrlCache(url);
		if (StringUtil.isNull(data)) {
			getData();
		} else {
			manageData(data);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		// This local title is the title-bar text and shadows the field; the product title field is
		// reached as this.title below.
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.visa_detail));
		findViewById(R.id.return_back).setOnClickListener(this);
		img = (CircleImageView) findViewById(R.id.visa_img);
		this.title = (TextView) findViewById(R.id.visa_title);
		area = (TextView) findViewById(R.id.visa_area);
		price_market = (TextView) findViewById(R.id.visa_price_market);
		price = (TextView) findViewById(R.id.visa_price);
		detail = (TextView) findViewById(R.id.visa_detail);
		morell = (LinearLayout) findViewById(R.id.detail_more);
		phone_call = (ImageView) findViewById(R.id.phone_call);
		// phoneTouch returns true for every event, so the phone_call case of onClick is not
		// reached by touch; taps are detected inside phoneTouch instead.
		phone_call.setOnTouchListener(phoneTouch);
		phone_call.setOnClickListener(this);
		findViewById(R.id.order_now).setOnClickListener(this);
		findViewById(R.id.to_travle_box).setOnClickListener(this);
		webview = (WebView) findViewById(R.id.wv_detail);
		// 设置支持javascript脚本
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		// 设置分辨率
		webSettings.setDefaultZoom(ZoomDensity.FAR);
		// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);
		// 隐藏原生的缩放控件
		webSettings.setDisplayZoomControls(false);
		webview.setWebViewClient(new LanveBexWebViewClient(getApplicationContext(), webview));
	}

	private void getData() {
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("goodsDetails").concat("?id=" + id + "&typeid=" + typeid);

		// The success flag is ignored; the result is always parsed, and it is cached only if it
		// produced info, so a reply that yields no info is not stored.
		getDataFromServer(vo, new DataCallback<String>() {
			@Override
			public void processData(String result, boolean success) {
				manageData(result);
				if (info != null)
					ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
			}
		});

	}

	@SuppressLint("InflateParams")
	private void showData(Gson gson, JSONObject obj) throws JsonSyntaxException, JSONException {
		// Needs info to be non-null; manageData calls this right after assigning it.
		ImageLoader.getInstance().displayImage(info.getImageurl(), img, DisplayOptions.getOptions());
		title.setText(info.getTitle());
		area.setText(info.getDescription());
		price_market.setText("市场价："+info.getPrice_max());
		price.setText("￥"+info.getPrice());
		detail.setText(Html.fromHtml(info.getDetails()));
		// The same details HTML is rendered a second time in the WebView, with JavaScript on and
		// no base URL.
		webview.loadDataWithBaseURL(null, info.getDetails(), "text/html", "utf-8", null);

		// Each aList element becomes a DetailMoreItem row whose tag holds the item; rows are
		// appended to morell, so a second call adds another set rather than replacing them.
		if (obj.has("aList")) {
			JSONArray array = obj.getJSONArray("aList");
			int s = array.length();
			for (int i = 0; i < s; i++) {
				DetailMoreItem item = gson.fromJson(array.get(i).toString(), DetailMoreItem.class);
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

	/**
	 * Opens the row's detail page with the row's item plus the image, title and both prices from
	 * info, which is set because rows exist only after info was parsed.
	 */
	OnClickListener moreItemClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			DetailMoreItem item = (DetailMoreItem) v.getTag();
			Intent intent = new Intent(VisaDetailActivity.this, DetailMoreItemDetailActivity.class);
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
		case R.id.return_back:
			finish();
			break;
		case R.id.phone_call:
			callphone();
			break;
		case R.id.order_now:
			// Ordering needs loaded details; with info null the tap is ignored.
			if (info == null)
				break;
			// A non-empty trip list wins and opens date selection; otherwise a non-empty package
			// list opens package selection with the visa flag; with neither, no screen is started.
			if (info.getTrip() != null && info.getTrip().size() > 0) {
				Intent intent = new Intent(this, TravelDateActivity.class);
				intent.putExtra("info", info);
				startActivity(intent);
			} else if (info.getPackages() != null && info.getPackages().size() > 0) {
				Intent intent = new Intent(this, SelectComboActivity.class);
				intent.putExtra("info", info).putExtra("visa", true);
				startActivity(intent);
			}
			// Runs whenever info is non-null, including when neither branch started an activity.
			toNextPage();
			break;
		case R.id.to_travle_box:
			// The application-wide isToBox flag is set before MainActivity is started.
			MyApplication.getInstance().isToBox = true;
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			break;
		default:
			break;
		}
	}

	private void callphone() {
		// The popup needs a loaded product whose phone value is not the empty string.
		if (info != null && !"".equals(info.getPhone())) {
			initPop();
		}
	}

	@SuppressLint("InflateParams")
	private void initPop() {
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_call, null);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// Full display width, height sized to its content.
		final PopupWindow popupWindow = new PopupWindow(null, width, LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(contentView);

		popupWindow.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0xff000000);
		popupWindow.setBackgroundDrawable(dw);

		// Dims the whole activity window to half opacity while the popup is shown.
		backgroundAlpha(0.5f);// 设置屏幕透明度
		// Dismissal calls onDismiss, which restores the alpha lowered above.
		popupWindow.setOnDismissListener(this);
		// Anchored at the bottom of the root view with id main.
		popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

		TextView tv_id = (TextView) contentView.findViewById(R.id.tv_id);
		tv_id.setText(info.getId());
		ImageView pop_close = (ImageView) contentView.findViewById(R.id.img_close);
		pop_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onDismiss();
				popupWindow.dismiss();
			}
		});
		Button pop_call = (Button) contentView.findViewById(R.id.pop_call);
		pop_call.setText(info.getPhone());
		pop_call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials immediately and needs the CALL_PHONE permission; without it
				// startActivity throws a SecurityException.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getPhone()));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDismiss() {
		backgroundAlpha(1f);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	private void backgroundAlpha(float bgAlpha) {
		// The window alpha runs from 0 to 1, where 1 is fully opaque; setAttributes must be called
		// again for the change to apply.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	OnTouchListener phoneTouch = new OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
				lastY = (int) event.getRawY();
				downX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves the icon by the change since the last event, then clamps each edge into
				// the screenWidth by screenHeight area while keeping its size; e.g. a
				// 60-pixel-wide icon at left 10 moved by dx -20 gets left -10, clamped to left 0
				// and right 60.
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;
				int left = v.getLeft() + dx;
				int top = v.getTop() + dy;
				int right = v.getRight() + dx;
				int bottom = v.getBottom() + dy;
				if (left < 0) {
					left = 0;
					right = left + v.getWidth();
				}
				if (right > screenWidth) {
					right = screenWidth;
					left = right - v.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - v.getHeight();
				}
				v.layout(left, top, right, bottom);
				v.postInvalidate();
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				// Total displacement since ACTION_DOWN: under 5 pixels on both axes counts as a
				// tap, e.g. down at (100,200) and up at (103,198) gives 3 and -2 and opens the
				// call popup.
				int ddx = (int) event.getRawX() - downX;
				int ddy = (int) event.getRawY() - downY;
				if (Math.abs(ddx) < 5 && Math.abs(ddy) < 5) {
					callphone();
				}
			}
			return true;
		}
	};

	/**
	 * Any ret other than "0" counts as success; a missing ret or malformed text raises
	 * JSONException, which is only logged. In that case info keeps its previous value, and the
	 * same holds for a reply without data, which also shows nothing.
	 */
	private void manageData(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if (!"0".equals(obj.getString("ret"))) {
				Gson gson = new Gson();
				if (obj.has("data")) {
					info = gson.fromJson(obj.getJSONObject("data").toString(), ProductDetailInfo.class);
					showData(gson, obj);

				}
			}
		} catch (JSONException e) {
			LogUtil.e("VisaDetailtActivity", e.toString());
		}
	}
}
