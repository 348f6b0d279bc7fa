/*
 * Shows a scenery introduction screen. On startup `initOthers` calls `loadDetail`, which shows the
 * loading indicator and sends a `GetSceneryDetail` request through `LocalDataLoader` with the
 * scenery id taken from the intent. `parseDetail` turns an XML response into `sceneryModel`. The
 * static `deliverDescription` lets a handler pass description text into `showDescription`, which
 * configures the `WebView`, optionally loads a url from the intent, and renders the description as
 * HTML.
 */
package com.lanvebex.lvcheng.ticket;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.ticket.model.GetTicketDetailModel;
import com.lanvebex.lvcheng.ticket.model.SceneryModel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TicketDetailActivity extends BaseActivity implements View.OnClickListener{

	WebView webView;
	SceneryModel sceneryModel;

	Handler handler = new TicketDetailHandler(this);
	PullToRefreshLayout.OnRefreshListener refreshListener = new TicketDetailRefreshListener(this);

	// 供Handler调用，显示景点介绍
	static void deliverDescription(TicketDetailActivity activity, String description) {
		activity.showDescription(description);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		setContentView(R.layout.ticket_detail_activity);
		webView = (WebView)findViewById(R.id.webview);
	}

	
	@Override
	protected void initData() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
		tvTitle.setText("景点简介");
		findViewById(R.id.return_back).setOnClickListener(this);
		
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {
		// 加载景点详情
		try {
			loadDetail();
		} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	// 加载景点详情
	private void loadDetail() throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		showLoading();
		// `Bundle.getInt` returns 0 when the "sceneryId" key is absent, so the request then asks
		// for scenery 0.
		Bundle extras = getIntent().getExtras();
		GetTicketDetailModel model = new GetTicketDetailModel();
		model.cs = 2;
		model.sceneryId = extras.getInt("sceneryId");
		// The callback is given this activity so that the response can be routed back to it.
		LocalDataLoader.request(this, TicketUrls.queryUrl, "GetSceneryDetail", model, new TicketDetailCallback(this));
	}

	// 解析详情XML数据
	public void parseDetail(InputStream xml) throws IOException {
		XmlPullParser parser = Xml.newPullParser();
		// Reset before parsing so that a response without a scenery element leaves null rather
		// than the previous result.
		sceneryModel = null;
		try {
			parser.setInput(xml, "UTF-8");
			// Only START_TAG events are acted on; every other event just advances the loop through
			// `parser.next()`.
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				LogUtils.print("main:" + eventType);
				switch (eventType) {
				case XmlPullParser.START_TAG:
					LogUtils.print("start:" + parser.getName());
					// The response header tags are read and discarded; `nextText` consumes their
					// text so it is not seen as a separate event.
					if ("rspType".equals(parser.getName())) {
						parser.nextText();
					} else if ("rspDesc".equals(parser.getName())) {
						parser.nextText();
					} else if ("rspCode".equals(parser.getName())) {
						parser.nextText();
					} else if ("scenery".equals(parser.getName())) {
						// The scenery element creates the model, so the field tags below must
						// follow it in the document.
						sceneryModel = new SceneryModel();
					} else if ("bookFlag".equals(parser.getName())) {
						// `Integer.parseInt` and `Double.parseDouble` throw
						// `NumberFormatException` on non-numeric text, which neither catch below
						// handles, so it propagates out of `parseDetail`.
						sceneryModel.bookFlag = Integer.parseInt(parser.nextText());// 是否可预订
					} else if ("lat".equals(parser.getName())) {
						sceneryModel.lat = Double.parseDouble(parser.nextText());// 纬度
					} else if ("lon".equals(parser.getName())) {
						sceneryModel.lon = Double.parseDouble(parser.nextText());// 经度
					} else if ("sceneryName".equals(parser.getName())) {
						sceneryModel.sceneryName = parser.nextText();// 景点名称
					} else if ("sceneryId".equals(parser.getName())) {
						sceneryModel.sceneryId = Integer.parseInt(parser.nextText());// 景点ID
					} else if ("address".equals(parser.getName())) {
						sceneryModel.sceneryAddress = parser.nextText();// 地址
					} else if ("scenerySummary".equals(parser.getName())) {
						sceneryModel.scenerySummary = parser.nextText();// 简介
					} else if ("imgPath".equals(parser.getName())) {
						sceneryModel.imgPath = parser.nextText();// 图片地址
					} else if ("grade".equals(parser.getName())) {
						sceneryModel.gradeId = parser.nextText();// 级别ID
					} else if ("intro".equals(parser.getName())) {
						sceneryModel.intro = parser.nextText();// 介绍
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			System.out.println(e);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(e);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void showDescription(String description) {
		WebSettings webSettings = webView.getSettings();
		// Single-column layout together with a wide viewport and overview mode fits the content to
		// the screen width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultFontSize(36);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		
		String url = getIntent().getStringExtra("url");
		LogUtils.show(description);
		// A non-empty "url" extra is loaded, and `DetailWebViewClient` keeps later navigation
		// inside this view.
		if(url!=null && !"".equals(url)){
			webView.loadUrl(url);
			webView.setWebViewClient(new DetailWebViewClient());
		}
		
		// When both a url and a description are present, the description load is issued second.
		if(description!=null && !"".equals(description)){
			// The service text arrives with its tags escaped. Only `&lt;` and `&gt;` are restored,
			// so for example `&lt;p&gt;Hi&lt;/p&gt;` becomes `<p>Hi</p>`, while `&amp;` stays as
			// it is.
			if(description.contains("&lt;")){
				description = description.replace("&lt;", "<");
			}
			if(description.contains("&gt;")){
				description = description.replace("&gt;", ">");
			}
			// A null mime type makes `WebView` treat the data as text/html.
			webView.loadDataWithBaseURL(null, description, null, "utf-8", null);
		}
	}
	
	/**
	 * 自定义WebViewClient ,在WebView内加载网页并显示加载状态
	 */
	private class DetailWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The loading indicator stays up from page start until `onPageFinished` hides it.
			showLoading();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideLoading();
		}
	}
}
