/*
 * Shows ticket info entries as title/content rows, reusing the ticket_notice_adapter layout with
 * each TicketInfoModel's name and content. addItems redraws even for a null list. appendItems
 * ignores null or empty lists. clearItems empties the list without notifying.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.ticket.model.TicketInfoModel;

import java.util.ArrayList;
import java.util.List;

public class TicketInfoAdapter extends BaseAdapter{

	private List<TicketInfoModel> items = new ArrayList<TicketInfoModel>();

	public void addItems(List<TicketInfoModel> ticketInfoList) {
		if (ticketInfoList == null) {
			notifyDataSetChanged();
		} else {
			items.addAll(ticketInfoList);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}
	
	/**
	 * The parameter shadows the field, so this.items is the adapter's list and items is the
	 * caller's.
	 */
	public void appendItems(List<TicketInfoModel> items) {
		if (items == null || items.size() == 0) {
			return;
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketInfoViewHolder holder;
		// A row is inflated and its holder stored as the tag only when nothing is recycled; later
		// calls read the holder back from the tag.
		if (convertView == null) {
			holder = new TicketInfoViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_notice_adapter, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_notice_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_notice_content);

			convertView.setTag(holder);
		} else {
			holder = (TicketInfoViewHolder) convertView.getTag();
		}

		final TicketInfoModel model = items.get(position);

		holder.titleView.setText(model.name);
		holder.contentView.setText(model.content);

		return convertView;
	}

	class TicketInfoViewHolder {
		TextView titleView;
		TextView contentView;
	}
}
