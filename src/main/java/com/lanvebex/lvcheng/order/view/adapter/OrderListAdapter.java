/*
 * Adapter that holds its own copy of the order list. Each row shows name, code, creation time and
 * amount, plus a pay button and a call button that delegate back to OrderActivity.
 */
package com.lanvebex.lvcheng.order.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.config.AppConfig;
import com.lanvebex.lvcheng.order.OrderActivity;
import com.lanvebex.lvcheng.order.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */
public class OrderListAdapter extends BaseAdapter {
	private final OrderActivity context;
	private final List<OrderModel> orders = new ArrayList<OrderModel>();

	public OrderListAdapter(OrderActivity context) {
		this.context = context;
	}

	/**
	 * Copies the given list rather than keeping it, so later changes to the caller's list don't
	 * show until setData runs again; null simply empties the adapter.
	 */
	public void setData(List<OrderModel> data) {
		orders.clear();
		if (data != null) {
			orders.addAll(data);
		}
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every text, visibility and listener below is rewritten to keep a
		// reused row from showing a previous order.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
		}
		final OrderModel order = orders.get(position);
		((TextView) convertView.findViewById(R.id.tv_order_name)).setText(order.getOrderName());
		((TextView) convertView.findViewById(R.id.tv_order_code)).setText("订单号:" + order.getOrderCode());
		((TextView) convertView.findViewById(R.id.tv_order_time)).setText(order.getCreateTime());
		((TextView) convertView.findViewById(R.id.tv_order_price)).setText("¥" + order.getOrderAmount());
		View pay = convertView.findViewById(R.id.btn_order_pay);
		// The pay button is shown only when payStatus is below 2; e.g. status 1 shows it and
		// status 2 hides it.
		pay.setVisibility(order.getPayStatus() < 2 ? View.VISIBLE : View.GONE);
		// A fresh listener is set on each bind so it captures this row's order, replacing the one
		// left on a recycled view.
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.goToPay(order);
			}
		});
		convertView.findViewById(R.id.btn_order_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every row dials the same configured service number, not one tied to the order.
				context.callPhone(AppConfig.servicePhone);
			}
		});
		return convertView;
	}
}
