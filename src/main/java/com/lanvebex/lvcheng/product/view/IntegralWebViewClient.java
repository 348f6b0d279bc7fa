/*
 * Steers navigation and resource loading for IntegralActivity's web view. URLs that start with
 * http are loaded in the same view, while other schemes go to an external app through an
 * ACTION_VIEW intent, with a toast when no app can open them. Requests whose URL contains
 * IntegralActivity.INJECTION_MARKER are answered from the app's assets, so pages can pull in local
 * scripts.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

class IntegralWebViewClient extends WebViewClient {
    IntegralActivity activity;
    IntegralWebViewClient(IntegralActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView mWebView, String url) {//非http地址交给外部应用（如微信）打开，打不开时给出提示
        LogUtils.info("new:" + url);
        // The prefix test also matches https, so both stay in the web view; a URL such as tel:123
        // takes the intent branch instead.
        if (url.startsWith("http")){
            mWebView.loadUrl(url);
        }else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With no component set, the system picks the handling app from the URI and the
                // browsable category.
                intent.setComponent(null);
                activity.startActivity(intent);// 启动微信
            } catch (ActivityNotFoundException e) {
                ToastUtils.show("请先安装最新版本微信");
            }
        }
        // Returns true on both branches because the URL was either loaded by hand or passed to
        // another app, so the WebView must not load it again.
        return true;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.info("start:" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        // The base response is what gets returned for any URL without the marker, or when the
        // asset cannot be opened.
        response = super.shouldInterceptRequest(view, url);
        if (url != null && url.contains(IntegralActivity.INJECTION_MARKER)) {
            // 标记之后的部分是要注入的本地assets脚本路径
            String assetPath = url.substring(url.indexOf(IntegralActivity.INJECTION_MARKER) + IntegralActivity.INJECTION_MARKER.length(), url.length());
            try {
                InputStream open = activity.getAssets().open(assetPath);
                // The response is labelled JavaScript with encoding UTF8 whatever the asset
                // actually holds.
                response = new WebResourceResponse("application/javascript", "UTF8", open);
            } catch (IOException e) {
                // On a missing or unreadable asset, only the stack trace is printed and the base
                // response is kept.
                e.printStackTrace();
            }
        }
        return response;
    }


}
