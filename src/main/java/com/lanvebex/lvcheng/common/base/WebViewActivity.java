/*
 * Screen showing a WebView with JavaScript, DOM storage and pinch zoom turned on; initData loads
 * the url extra if it is non-empty, otherwise the str extra as HTML. The back key walks the page
 * history before closing the screen, and the title bar's back button finishes it.
 */
package com.lanvebex.lvcheng.common.base;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.Call;

/**
 * 加载网页：extra "url" 打开链接，或 "str" 显示一段HTML
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	/** 网页里发起的产品查询的结果 */
	public abstract class ProModelCallback {
		public abstract void onFailure(Call call, Exception exception);

		public abstract void onSuccess(JsonProModel model);
	}

	private WebView webView;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.app_name));
		webView = (WebView) findViewById(R.id.webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// 链接在本界面内打开
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		String html = getIntent().getStringExtra("str");
		if (url != null && url.length() > 0) {
			webView.loadUrl(url.startsWith("http") ? url : "http://" + url);
		} else if (html != null && html.length() > 0) {
			// Only &lt; and &gt; are unescaped; other entities are left for the WebView to render.
			webView.loadDataWithBaseURL(null, html.replace("&lt;", "<").replace("&gt;", ">"), "text/html", "utf-8", null);
		}
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.return_back).setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.return_back) {
			finish();
		}
	}

	/** 网页发起的查询失败 */
	void onRequestFailed() {
		// Dismisses the loading dialog before the toast, so the screen isn't left blocked.
		hideLoading();
		showToast("请求失败");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history; only when there is none does the key close
		// the screen normally.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
