/*
 * Hosts a WebView that loads a fixed page URL under a title bar whose back button is wired to a
 * listener. onCreate inflates the layout and binds the WebView in initTitleBar. It then turns on
 * JavaScript, DOM and database storage, geolocation and the app cache before loading the page; the
 * base-class init hooks are left empty. The hardware back key walks the WebView's history before
 * closing the activity, and onDestroy tears the WebView down before the activity.
 */
package com.lanvebex.lvcheng.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class IntegralActivity extends BaseActivity {
    static final String INJECTION_MARKER = "**injection**";
    WebView webView;
    /**
     * Loaded once in onCreate; if it is empty, onCreate returns before configuring the WebView.
     */
    String url="https://msecure.elong.com/login/appembedded/lvcheng?redirecturl=http%3A%2F%2Fm.elong.com%2Fhotel%2Fnsearch%2F%3Fref%3Dlvcheng";
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must run before the settings below, because webView is only assigned inside
        // initTitleBar.
        initTitleBar();
        if(StringUtils.isEmpty(url))
            return;
        // Cache and history are cleared before loading, so back navigation cannot return to pages
        // from an earlier session of this view.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setSaveEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // getDir returns a private app directory named "database", creating it if needed, and that
        // directory is used as the geolocation database path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.requestFocus();
        // 1024*1024*8 = 8,388,608 bytes caps the app cache, which is stored under the
        // application's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebChromeClient(new IntegralChromeClient(this));
        webView.setWebViewClient(new IntegralWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOthers() {

    }
    
    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            // Stays 0 if the SDK string cannot be parsed as an integer.
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }


    public void initTitleBar() {
        ((TextView)findViewById(R.id.tv_title_text)).setText("国内酒店");
        webView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.return_back).setOnClickListener(new IntegralBackClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView is destroyed before super.onDestroy runs.
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous page in the WebView history when there is one and
            // otherwise finishes the activity. Returning true consumes the key in both cases.
            if (webView.canGoBack())
                webView.goBack();
            else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
