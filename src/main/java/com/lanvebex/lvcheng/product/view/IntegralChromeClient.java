/*
 * WebChromeClient for IntegralActivity's web view; three of its four overrides only defer to the
 * base class.
 */
package com.lanvebex.lvcheng.product.view;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IntegralChromeClient extends WebChromeClient {
    IntegralActivity activity;
    IntegralChromeClient(IntegralActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Answers every geolocation prompt by denying the origin, and the second false keeps that
        // answer from being retained, so the page is asked again next time.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
