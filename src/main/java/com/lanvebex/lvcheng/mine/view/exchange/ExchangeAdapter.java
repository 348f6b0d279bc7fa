/*
 * Feeds a ListView with exchange-rate rows. Each ExchangeMoney in the list fills one inflated
 * fragment_exchange_item view: its name and four prices are trimmed and written to five TextViews,
 * which are looked up once for each inflated row. Price text equal to the literal string "null" is
 * shown as "无" by bindText.
 */
package com.lanvebex.lvcheng.mine.view.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.mine.bean.ExchangeMoney;

import java.util.List;

/**
 * 汇率ListView的adapter
 */
public class ExchangeAdapter extends BaseAdapter {
	/* 上下文 */
	private Context context;
	/* 数据 */
	private List<ExchangeMoney> items;
	
	/**
	 * Reassigned at the start of every getView call, so it only refers to the holder of the row
	 * being bound at that moment.
	 */
	private ViewHolder holder;
	
	public ExchangeAdapter(Context context, List<ExchangeMoney> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null || convertView.getTag() == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_exchange_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.fBuyPriText = (TextView) convertView.findViewById(R.id.fBuyPri);
			holder.mBuyPriText = (TextView) convertView.findViewById(R.id.mBuyPri);
			holder.fSellPriText = (TextView) convertView.findViewById(R.id.fSellPri);
			holder.mSellPriText = (TextView) convertView.findViewById(R.id.mSellPri);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null list or a null entry skips binding, so the row keeps whatever text its views
		// already hold.
		if(items != null && items.get(position) != null){
			ExchangeMoney exchangeItem = items.get(position);
			bindText(holder.nameText, exchangeItem.getName().trim());
			bindText(holder.fBuyPriText, exchangeItem.getfBuyPri().trim());
			bindText(holder.mBuyPriText, exchangeItem.getmBuyPri().trim());
			bindText(holder.fSellPriText, exchangeItem.getfSellPri().trim());
			bindText(holder.mSellPriText, exchangeItem.getmSellPri().trim());
		}
		return convertView;
	}
	
	private void bindText(TextView tv, String param) {
		// Only the exact text "null", after the caller's trim, is replaced; an empty string is
		// written as it is.
		if ("null".equals(param)) {
			tv.setText("无");
		} else {
			tv.setText(param);
		}
	}

	/**
	 * 复用的ViewHolder
	 */
	static class ViewHolder{
		/* 货币名称 */
		TextView nameText;
		/* 现汇买入 */
		TextView fBuyPriText;
		TextView mBuyPriText;
		/* 现汇卖出 */
		TextView fSellPriText;
		/* 现钞卖出 */
		TextView mSellPriText;
	}

}
