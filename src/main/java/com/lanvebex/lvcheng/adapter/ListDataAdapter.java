/*
 * Base for list adapters, which implement only getView and read datas.
 */
package com.lanvebex.lvcheng.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** 持有一个数据列表的 BaseAdapter 基类：updateData、getCount、getItem、getItemId */
public abstract class ListDataAdapter<T> extends BaseAdapter {
	protected final List<T> datas = new ArrayList<T>();

	/**
	 * Copies items into the adapter's own list, so later edits to the caller's list stay hidden;
	 * null empties it.
	 */
	public void updateData(List<T> data) {
		datas.clear();
		if (data != null) {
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
}
