/*
 * Keeps link navigation inside the app's WebView.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 详情页 WebView：链接在本 WebView 中打开 */
public class LanveBexWebViewClient extends WebViewClient {
	private WebView webView;

	public LanveBexWebViewClient(Context context, WebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads into the WebView given to the constructor, not the view argument. Returning true
		// marks the URL as handled, so the system does not open it elsewhere.
		webView.loadUrl(url);
		return true;
	}
}
