/*
 * List adapter for orders that forwards row button taps to the owning OrderActivity. updateData
 * replaces the list. getView binds the order number, both prices, creation time, state label and
 * the titles of all products in the order, and shows or hides the cancel and pay buttons by order
 * state. Each button carries its row position as a tag. The click handlers read that tag against
 * the shared datas list, so they act on the order the row currently shows even after the view is
 * recycled.
 */
package com.lanvebex.lvcheng.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.OrderInfo;
import com.lanvebex.lvcheng.bean.OrderPro;
import com.lanvebex.lvcheng.ui.OrderActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private List<OrderInfo> datas;
	private OrderActivity orderActivity;

	public OrderAdapter(OrderActivity orderActivity){
		this.orderActivity = orderActivity;
		datas = new ArrayList<OrderInfo>();
	}
	
	public void updateData(List<OrderInfo> data){
		datas.clear();
		if(data!=null){
			datas.addAll(data);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.order_pro_name);
			holder.state = (TextView) convertView.findViewById(R.id.order_state);
			holder.time = (TextView) convertView.findViewById(R.id.order_time);
			holder.paymon = (TextView) convertView.findViewById(R.id.order_money_payed);
			holder.money = (TextView) convertView.findViewById(R.id.order_money);
			holder.num = (TextView) convertView.findViewById(R.id.order_number);
			holder.cancel = (TextView) convertView.findViewById(R.id.order_cancel);
			holder.contact = (TextView) convertView.findViewById(R.id.order_contact);
			holder.pay = (TextView) convertView.findViewById(R.id.order_confrimpay);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		OrderInfo info = datas.get(position);
		// States "0" and "1" show both cancel and pay, and "2" hides both; any other state keeps
		// whatever visibility the recycled view last had.
		if("0".equals(info.getOrder_state())){
			holder.cancel.setVisibility(View.VISIBLE);
			holder.pay.setVisibility(View.VISIBLE);
		}else if("1".equals(info.getOrder_state())){
			holder.cancel.setVisibility(View.VISIBLE);
			holder.pay.setVisibility(View.VISIBLE);
		}else if("2".equals(info.getOrder_state())){
			holder.cancel.setVisibility(View.GONE);
			holder.pay.setVisibility(View.GONE);
		}

		holder.num.setText(info.getOrder_num());
		holder.money.setText("￥"+info.getOrder_price());
		holder.paymon.setText("￥"+info.getAmount_paid());
		holder.time.setText(info.getCreate_time());
		holder.state.setText(info.getOrder_state_label());
		// Product titles are joined one per line, each followed by a newline, so the text ends
		// with a line break; getProduct must not return null, or the loop throws.
		StringBuffer sb = new StringBuffer();
		for(OrderPro pro:info.getProduct()){
			sb.append(pro.getTitle()).append("\n");
		}
		holder.name.setText(sb.toString());
		
		// Positions are tagged again on every bind because convertView may now belong to a
		// different row.
		holder.cancel.setTag(position);
		holder.contact.setTag(position);
		holder.pay.setTag(position);
		
		// New listeners are attached on every bind. Contact passes the order's tel label to call,
		// cancel passes the order and its position, and pay passes the order.
		holder.contact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pst = (Integer) v.getTag();
				String phone = datas.get(pst).getTel_label();
				orderActivity.call(phone);
			}
		});
		
		holder.cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pst = (Integer) v.getTag();
				orderActivity.cancelOrder(datas.get(pst),pst);
			}
		});
		
		holder.pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pst = (Integer) v.getTag();
				orderActivity.toPay(datas.get(pst));
			}
		});
		
		return convertView;
	}
	class ViewHolder{
		TextView name,state,time,paymon,money,num,cancel,contact,pay;
	}

}
