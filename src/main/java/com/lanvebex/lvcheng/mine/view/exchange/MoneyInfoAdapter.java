/*
 * Backs a currency Spinner: each MoneyInfo in the list becomes one exchange_spinner_item row
 * showing its name, and the list position serves as both the item id and the lookup index.
 */
package com.lanvebex.lvcheng.mine.view.exchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.mine.bean.MoneyInfo;

import java.util.ArrayList;

/**
 * 汇率换算货币信息的适配器
 */
public class MoneyInfoAdapter extends BaseAdapter implements SpinnerAdapter {
	/* 上下文 */
	private Context context;
	/* 货币信息集合 */
	private ArrayList<MoneyInfo> items;

	public MoneyInfoAdapter(Context context, ArrayList<MoneyInfo> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// The list must be non-null; unlike the exchange adapter there is no empty fallback here.
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint({"InflateParams", "ViewHolder"})
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// A new row is inflated on every call, so the convertView handed in by the Spinner is not
		// reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.exchange_spinner_item, null);
		if (convertView != null) {
			TextView tv = (TextView) convertView.findViewById(R.id.item);
			tv.setText(items.get(i).getName());
		}
		return convertView;
	}

}
