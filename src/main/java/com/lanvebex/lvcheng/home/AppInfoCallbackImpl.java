/*
 * Handles the app-version response for WelcomeActivity. It stores the parsed model on the
 * activity, which later hands it to MainActivity, and shows the returned image in the welcome
 * screen's ad view.
 */
package com.lanvebex.lvcheng.home;

import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.home.bean.JsonAppModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.Call;

class AppInfoCallbackImpl extends WelcomeActivity.AppInfoCallback {
    final WelcomeActivity activity;

    AppInfoCallbackImpl(WelcomeActivity activity) {
        // The base callback is an inner class of WelcomeActivity, so its constructor needs the
        // enclosing activity as qualifier.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(JsonAppModel response) {
        if (null == response) {
            return;
        }

        // The model is stored even when ret is not 1, so MainActivity can still receive it.
        activity.appModel = response;
        LogUtils.log(response.toString());
        if (response.ret == 1) {
            if (!StringUtils.isEmpty(response.getAppUrl())) {
                ImageLoader.getInstance().displayImage(response.getAppUrl(), activity.adImage,
                        ImageOptions.getDefaultOptions());
            }
        } else {
            ToastUtils.show(response.msg);
        }
    }
}
