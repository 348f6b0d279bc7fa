/*
 * Backs the ticket order list. Each row shows the scenery name, amount, travel date, ticket count
 * and status text, plus a delete button and a cancel button visible only for status 1. The adapter
 * holds the state its helper classes share: the order list, the current ConfirmDialog, the loading
 * dialog and an optional change listener. Cancelling runs from CancelReasonClickListener to
 * CancelReasonItemClickListener to cancelOrder, and CancelOrderCallback then updates the order and
 * closes both dialogs. Deleting runs through OrderDeleteClickListener and DeleteConfirmListener.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;
import com.lanvebex.lvcheng.ticket.LocalDataLoader;
import com.lanvebex.lvcheng.ticket.TicketUrls;
import com.lanvebex.lvcheng.ticket.model.GetOrderCancelModel;
import com.lanvebex.lvcheng.ticket.model.OrderListModel;
import com.lanvebex.lvcheng.ticket.model.OrderModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter{

	/**
	 * Package-private so DeleteConfirmListener can remove entries directly.
	 */
	List<OrderModel> orders = new ArrayList<OrderModel>();
	OrderListAdapterListener callback;
	/**
	 * Holds whichever dialog was shown last, either the reason picker or the delete prompt. The
	 * helper classes dismiss it through this field.
	 */
	ConfirmDialog dialog;
	public interface OrderListAdapterListener {
		public void onChanged();
	}
	private LoadingDialog loadingDialog;

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}
	
	public void setCallback(OrderListAdapterListener callback) {
		this.callback = callback;
	}
	
	/**
	 * Called by CancelOrderCallback after a successful cancel; does nothing if no listener is set.
	 */
	final void invokeCallback() {
		if (callback != null) {
			callback.onChanged();
		}
	}

	public void addOrders(OrderListModel orders) {
		// A null page still notifies, so the list redraws its current contents.
		if (orders.orderList == null) {
			LogUtils.log("null list");
			notifyDataSetChanged();
		} else {
			this.orders.addAll(orders.orderList);
			notifyDataSetChanged();
		}
	}

	public void clearOrders() {
		// Does not notify; the view reflects the clear at the next notifyDataSetChanged.
		if (orders != null) {
			orders.clear();
		}
	}

	public void appendOrders(OrderListModel ordersModel) {
		// A missing or empty page is ignored with no redraw.
		if (ordersModel.orderList == null || ordersModel.orderList.size() == 0) {
			return;
		}
		this.orders.addAll(ordersModel.orderList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}
	
	public OrderModel getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final OrderModel order = orders.get(position);
		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_order_list_adapter, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.count = (TextView) convertView.findViewById(R.id.tv_num);
			holder.status = (TextView) convertView.findViewById(R.id.tv_state);
			holder.actionButton = (TextView) convertView.findViewById(R.id.btn_action);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.btn_cancel);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		holder.name.setText(order.sceneryName);
		holder.price.setText("¥" + order.ticketAmount);
		holder.time.setText("游玩日期:" + order.travelDate);
		holder.count.setText("门票数量:" + String.valueOf(order.ticketQuantity) + "张");
		holder.status.setText(getStatusText(order.orderStatus));
		
		// New listeners are attached on each bind, so a recycled row's buttons act on the order
		// now at its position.
		holder.actionButton.setOnClickListener(new OrderDeleteClickListener(this, parent, order));

		// For other statuses the button is INVISIBLE, not GONE, so it keeps its layout space; its
		// listener is still attached below.
		if (order.orderStatus == 1) {// 已预订
			holder.cancelButton.setVisibility(View.VISIBLE);
		} else {
			holder.cancelButton.setVisibility(View.INVISIBLE);
		}
		holder.cancelButton.setOnClickListener(new CancelReasonClickListener(this, parent, order));

		return convertView;
	}

	/**
	 * Any status outside 1-4, including 0, falls through to the default text.
	 */
	public String getStatusText(int status) {
		String statusText;
		switch (status) {
		case 1:
			statusText = "已预订";
			break;
		case 2:
			statusText = "已取消";
			break;
		case 3:
			statusText = "已完成";
			break;
		case 4:
			statusText = "未游玩";
			break;
		default:
			statusText = "已生成";
			break;
		}
		return statusText;
	}

	class OrderViewHolder {
		TextView name;
		TextView price;
		TextView time;
		TextView count;
		TextView status;
		
		TextView actionButton;
		TextView cancelButton;
	}
	
	/**
	 * Sends CancelSceneryOrder to the order URL with the order's serialId and the reason code.
	 * Reflection exceptions from LocalDataLoader.request are printed and otherwise ignored.
	 */
	final void cancelOrder(final OrderModel order, Context context, int cancelReason) {
		GetOrderCancelModel model = new GetOrderCancelModel();
		model.serialId = order.serialId;
		model.cancelReason = cancelReason;
		try {
			LocalDataLoader.request(context, TicketUrls.orderUrl, "CancelSceneryOrder", model, new CancelOrderCallback(this, order));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	protected void showLoading(Context context) {
		// Reuses an existing loading dialog. hideLoading nulls the field, so the next call builds
		// a new dialog with the context passed then.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context).createDialog(context);
		}
		loadingDialog.show();
	}

	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
}
