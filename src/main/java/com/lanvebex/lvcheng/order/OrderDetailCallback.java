/*
 * Handles the order-detail reply for OrderDetailActivity. A ret of 1 stores data in orderDetail
 * and then shows it, any other ret toasts the server message, and every path, errors included,
 * hides the loading view.
 */
package com.lanvebex.lvcheng.order;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.order.model.JsonOrderDetailModel;

import okhttp3.Call;

class OrderDetailCallback extends OrderDetailActivity.JsonOrderDetailCallback {
    final OrderDetailActivity context;

    OrderDetailCallback(OrderDetailActivity context) {
        // A qualified superclass call, needed because JsonOrderDetailCallback is an inner class of
        // the activity.
        context.super();
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        context.hideLoading();
    }

    @Override
    public void onResponse(JsonOrderDetailModel response) {
        if (response != null) {
            LogUtils.log(response.toString());
            if (response.ret == 1) {
                // Assigned before showOrderDetail runs, because that method reads this field.
                context.orderDetail = response.data;
                context.showOrderDetail();
            } else {
                ToastUtils.showToast(response.msg);
            }
        }
        context.hideLoading();
    }
}
