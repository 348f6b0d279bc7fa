/*
 * Handles a product list response: ret 1 appends the returned products and redraws the list, any
 * other ret shows model.msg as a toast, and a failure prints the stack trace.
 */
package com.lanvebex.lvcheng.product;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.product.model.JsonProModel;

class ProCommonProductCallback extends ProCommonActivity.ProCommonProductCallbackBase {
    final ProCommonActivity activity;

    ProCommonProductCallback(ProCommonActivity activity) {
        // activity.super() supplies the enclosing ProCommonActivity instance that the inner base
        // class ProCommonProductCallbackBase needs before its constructor can run.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        // 稍后关闭Loadding View
        activity.refreshView.stopRefresh();
    }

    @Override
    public void onSuccess(JsonProModel model) {
        if (model != null) {
            LogUtils.debug(model.toString());
            if (model.ret == 1) {
                activity.addProducts(model);
                activity.refreshProductList();
            } else {
                ToastUtils.show(model.msg);
            }
        }

        // stopRefresh runs after every success, including a null model or a ret other than 1, so
        // the refresh spinner closes whatever the response held.
        activity.refreshView.stopRefresh();

    }
}
