/*
 * Adapts an in-memory list of OrderModel rows to the order ListView. Loaded pages are appended to
 * orders through addOrders or appendOrders and are cleared on refresh. Each row shows the hotel
 * name, price, stay dates and a status label from getStateLabel. getView attaches a fresh
 * DeleteClickListener to each row's action button. The confirmation dialog it opens is kept in the
 * dialog field so DeleteDialogCallback can remove the order from orders and dismiss it.
 */
package com.lanvebex.lvcheng.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.DateUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;
import com.lanvebex.lvcheng.hotel.bean.order.OrderModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配
 */
public class OrderAdapter extends BaseAdapter {
    DecimalFormat priceFormat = new DecimalFormat("0.0");
    /**
     * Backing list shared with DeleteDialogCallback, which removes entries from it. getCount,
     * getItem and getView all read it by position.
     */
    List<OrderModel> orders = new ArrayList<OrderModel>();
    private LoadingDialog progressDialog;
    /**
     * Optional; notifyCleared calls it only when it has been set.
     */
    OnDataClearListener clearListener;

    public void setClearListener(OnDataClearListener clearListener) {
        this.clearListener = clearListener;
    }

    private void notifyCleared() {
        if (clearListener != null) {
            clearListener.onCleared();
        }
    }

    public static interface OnDataClearListener {
        void onCleared();
    }

    /**
     * 添加订单
     *
     * @param orderModels
     */
    public void addOrders(List<OrderModel> orderModels) {
        // A null page still triggers a redraw, so rows cleared beforehand by a refresh disappear
        // from the screen.
        if (orderModels == null) {
            LogUtils.log("null list");
            notifyDataSetChanged();
        } else {
            orders.addAll(orderModels);
            notifyDataSetChanged();
        }

    }

    /**
     * 清空订单列表
     */
    public void clearOrders() {
        // Does not redraw; callers such as OrderRefreshListener call notifyDataSetChanged
        // afterwards.
        if (orders != null) {
            orders.clear();
        }
    }

    /**
     * 加入订单列表
     *
     * @param orderModels
     */
    public void appendOrders(List<OrderModel> orderModels) {
        // Unlike addOrders, null or empty input returns without a redraw.
        if (orderModels == null || orderModels.size() == 0) {
            return;
        } else {
            orders.addAll(orderModels);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an order is removed.
        return position;
    }

    /**
     * Set by DeleteClickListener and dismissed by DeleteDialogCallback. Only one confirmation is
     * tracked at a time, and a new tap replaces the reference.
     */
    ConfirmDialog dialog;

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final OrderModel order = orders.get(position);
        final ViewHolder holder;
        // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hotel_order_list_adapter, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.arrivalView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.departureView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.actionView = (TextView) convertView.findViewById(R.id.btn_action);
            holder.cancelView = (TextView) convertView.findViewById(R.id.btn_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(order.HotelName);
        // TotalPrice is a string parsed as a double and shown with one decimal after the ¥ sign;
        // for example, "1234.56" becomes ¥1234.6. A non-numeric value throws
        // NumberFormatException.
        holder.priceView.setText("\u00A5"
                + priceFormat.format(Double.parseDouble(order.TotalPrice)));
        holder.arrivalView.setText("入住日期:" + DateUtils.formatDate(order.ArrivalDate));
        holder.departureView.setText("离店日期:" + DateUtils.formatDate(order.DepartureDate));
        // The status letter is mapped by getStateLabel, not by getStatusText.
        holder.stateView.setText(getStateLabel(order.Status));

        // A new listener is set on every bind, so a recycled row deletes the order now at this
        // position and not the one it showed before.
        holder.actionView.setOnClickListener(new DeleteClickListener(this, parent, order));

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView arrivalView;
        TextView departureView;
        TextView priceView;
        TextView stateView;
        TextView actionView;
        TextView cancelView;
    }

    /**
     * Maps the numeric codes 1 to 4 to labels. Any other code, zero or negative included, gets the
     * default label.
     */
    public String getStatusText(int statusCode) {
        String result;
        switch (statusCode) {
            case 1:
                result = "已预订";
                break;
            case 2:
                result = "已取消";
                break;
            case 3:
                result = "已完成";
                break;
            case 4:
                result = "未游玩";
                break;
            default:
                result = "已生成";
                break;
        }
        return result;
    }

    /**
     * 解析OrderBookingStatus
     */
    private String getStateLabel(String status) {
        // Starts empty, so a letter with no case leaves the label blank.
        String result = "";

        switch (status) {
            case "A":
                result = "已确认";
                break;

            case "B":
                result = "未确认";
                break;


            case "C":
                result = "已结账";
                break;

            case "D":
                result = "已删除";
                break;

            case "E":
                result = "已取消";
                break;

            case "F":
                result = "已入住";
                break;

            case "G":
                result = "已变价";
                break;

            case "H":
                result = "已变更";
                break;

            case "N":
                result = "已更新";
                break;

            // O and U share one label.
            case "O":
            case "U":
                result = "已满房";
                break;

            case "S":
                result = "特殊";
                break;

            case "V":
                result = "已审核";
                break;

            case "Z":
                result = "已更换";
                break;
        }
        return result;
    }

    /**
     * Creates the loading dialog lazily on first use and reuses it until dismissProgress clears
     * it.
     */
    protected void showProgress(Context ctx) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(ctx).createDialog(ctx);
        }
        progressDialog.show();
    }

    /**
     * Nulling the field makes the next showProgress build a fresh dialog, possibly for a different
     * context.
     */
    protected void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
