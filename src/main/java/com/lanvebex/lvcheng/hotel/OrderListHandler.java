/*
 * Receives the parsed order list for one page and drops any order whose Status is D or whose id
 * DeleteDialogCallback marked as deleted in preferences. The remaining orders are appended to the
 * activity's adapter. Errors and empty results show a no-data toast.
 */
package com.lanvebex.lvcheng.hotel;

import android.widget.Toast;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.PrefUtil;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.hotel.bean.order.GetOrderListModel;

import okhttp3.Call;

/* 查询订单列表的回调接口 */
class OrderListHandler extends HotelOrderListActivity.OrderListCallback {
    final HotelOrderListActivity activity;

    OrderListHandler(HotelOrderListActivity activity) {
        // OrderListCallback is an inner class of the activity, so its constructor needs an
        // enclosing instance; this qualified super call supplies it.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        ToastUtils.show("暂无数据");
    }

    @Override
    public void onResponse(GetOrderListModel response) {
        if (response == null) {
            Toast.makeText(activity, "暂无数据", Toast.LENGTH_LONG).show();
        } else {
            LogUtils.log(response.toString());
            if (response.data == null || response.data.size() == 0) {
                Toast.makeText(activity, "暂无数据", Toast.LENGTH_LONG).show();
            } else {
                int length = response.data.size();
                // After a removal the next element shifts into index i, so i and length both drop
                // by one to re-check that slot. For example, with [D, B], removing index 0 leaves
                // i at -1, and the loop then checks B at index 0.
                for (int i = 0; i < length; i++) {
                    if ("D".equals(response.data.get(i).Status)
                            || PrefUtil.getBoolean(String.valueOf(response.data.get(i).OrderId), false)) {
                        response.data.remove(i);
                        i--;
                        length--;
                    }
                }
            }
            // Called even when data is null or empty; in that case addOrders only redraws.
            activity.orderAdapter.addOrders(response.data);
        }
    }
}
