/*
 * Receives the order list for OrderActivity. On ret 1 the new list replaces orders and is handed
 * to the adapter; otherwise the server message is toasted. Errors end the pull refresh with FAIL,
 * and every response path, a null response included, hides loading and calls refreshFinish with
 * SUCCEED.
 */
package com.lanvebex.lvcheng.order;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.order.model.JsonOrderModel;

import okhttp3.Call;

class OrderListCallback extends OrderActivity.JsonOrderCallback {
    final OrderActivity context;

    OrderListCallback(OrderActivity context) {
        // A qualified super call that supplies the enclosing OrderActivity to the inner
        // JsonOrderCallback.
        context.super();
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        context.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        context.hideLoading();
    }

    @Override
    public void onResponse(JsonOrderModel response) {
        if (response != null) {
            LogUtils.log(response.toString());
            if (response.ret == 1) {
                context.orders = response.data;
                context.orderAdapter.setData(context.orders);
            } else {
                ToastUtils.showToast(response.msg);
                context.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }
        }
        context.hideLoading();
        context.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }
}
