/*
 * Lists the travellers of an order, one row each with the traveller's name and ID-card number
 * taken from the list given at construction.
 */
package com.lanvebex.lvcheng.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

import greendao.Travels;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情中的出游人列表
 */
public class OrderPersonAdapter extends BaseAdapter {
	private final Context context;
	private final List<Travels> persons;

	public OrderPersonAdapter(Context context, List<Travels> persons) {
		this.context = context;
		// A null list becomes an empty one so getCount returns 0 instead of failing. A non-null
		// list is kept by reference, so changes to it appear after notifyDataSetChanged.
		this.persons = persons != null ? persons : new ArrayList<Travels>();
	}

	@Override
	public int getCount() {
		return persons.size();
	}

	@Override
	public Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled; both text fields are overwritten on every bind, so no old traveller
		// data remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_person_item, parent, false);
		}
		Travels person = persons.get(position);
		((TextView) convertView.findViewById(R.id.tv_person_name)).setText(person.getName());
		((TextView) convertView.findViewById(R.id.tv_person_idcard)).setText(person.getIcNo());
		return convertView;
	}
}
