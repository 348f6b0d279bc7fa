package com.lanvebex.lvcheng.product.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Returning true cancels every navigation, so the detail WebViews only ever show the HTML loaded
 * into them.
 */
class DetailWebViewClient  extends WebViewClient{
	final DetailActivity activity;

    DetailWebViewClient(DetailActivity atv) {
        this.activity = atv;
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// links inside the detail content are not followed
		return true;
	}

}
