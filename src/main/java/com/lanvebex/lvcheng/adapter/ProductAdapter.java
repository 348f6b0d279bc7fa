/*
 * Feeds a list widget with product rows. Each row shows an image, a title, a price and a market
 * price. For types other than "visa" or "cruise" it also shows a panel of start, destination, time
 * and category tags. The adapter owns its list: updateData replaces the contents and addMoreData
 * appends a page, and both notify the view so getCount and getView read the new list. getView
 * reuses recycled row views through a ViewHolder stored as the view's tag, so any visibility it
 * changes for one row must be set again for every row.
 */
package com.lanvebex.lvcheng.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
	/**
	 * Callers' lists are copied in with addAll, so changing a caller's list later has no effect
	 * until updateData or addMoreData is called again.
	 */
	private List<ProductInfo> datas;
	public ProductAdapter() {
		datas=new ArrayList<ProductInfo>();
	}
	//刷新数据
	public void updateData(List<ProductInfo> datas){
		// Clearing first means a null argument empties the list instead of keeping old rows; both
		// branches notify so the view redraws either way.
		this.datas.clear();
		if (datas==null) {
			notifyDataSetChanged();
		}else {
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
	}
	//上拉加载的时候追加数据
	public void addMoreData(List<ProductInfo> datas){
		
		// A null or empty page is ignored without notifying, so a final empty page from paging
		// leaves the rows as they are.
		if (datas!=null&&datas.size()!=0) {
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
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
		// The position doubles as the id, so ids shift whenever updateData replaces the list.
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// On the first use of a row view, the layout is inflated and its child lookups are cached
		// in the holder; recycled views take the else branch and skip findViewById.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_item, null);
			holder.img=(CircleImageView)convertView.findViewById(R.id.pro_img);
			holder.title=(TextView)convertView.findViewById(R.id.pro_title);
			holder.tag_start=(TextView)convertView.findViewById(R.id.pro_lable_1);
			holder.tag_dest=(TextView)convertView.findViewById(R.id.pro_lable_2);
			holder.tag_time=(TextView)convertView.findViewById(R.id.pro_lable_3);
			holder.tag_cate=(TextView)convertView.findViewById(R.id.pro_lable_4);
			holder.price=(TextView)convertView.findViewById(R.id.pro_price);
			holder.price_market=(TextView)convertView.findViewById(R.id.pro_price_market);
			holder.lable=convertView.findViewById(R.id.lable);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		ProductInfo vo = datas.get(position);
		
		// For visa and cruise the tag panel is INVISIBLE, not GONE, so it still takes its space in
		// the row and its tag views are left untouched.
		if ("visa".equals(vo.getType())||"cruise".equals(vo.getType())) {
			holder.lable.setVisibility(View.INVISIBLE);
		}else{
			holder.lable.setVisibility(View.VISIBLE);
			// Each optional tag is hidden when its field is null per StringUtil.isNull and made
			// VISIBLE again otherwise, because a recycled view may still carry GONE from an
			// earlier row.
			if (StringUtil.isNull(vo.getEnd())) {
				holder.tag_dest.setVisibility(View.GONE);
			}else {
				holder.tag_dest.setVisibility(View.VISIBLE);
			}
			if (StringUtil.isNull(vo.getWay_type())) {
				holder.tag_cate.setVisibility(View.GONE);
			}else {
				holder.tag_cate.setVisibility(View.VISIBLE);
			}
			// The time tag is hidden only when both month and date are missing; if either is
			// present it shows.
			if (StringUtil.isNull(vo.getMonth())&&(StringUtil.isNull(vo.getDate()))) {
				holder.tag_time.setVisibility(View.GONE);
			}else {
				holder.tag_time.setVisibility(View.VISIBLE);
			}
			// The start tag's visibility is never changed here, so it keeps whatever the layout
			// gives it.
			holder.tag_start.setText(vo.getStart());
			holder.tag_cate.setText(vo.getWay_type());
			holder.tag_dest.setText(vo.getEnd());
			// Month wins over date when both are set; the date is used only when the month is
			// missing.
			if (!StringUtil.isNull(vo.getMonth())) {
				holder.tag_time.setText(vo.getMonth());
			}else if (!StringUtil.isNull(vo.getDate())) {
				holder.tag_time.setText(vo.getDate());
				
			}
		}
		String url = vo.getImageurl();
		// Falls back to the image field when the image URL is null per StringUtil.isNull.
		if (StringUtil.isNull(url)) url = vo.getImage();
		// Loads the image into the recycled holder view with the shared display options.
		ImageLoader.getInstance().displayImage(url, holder.img, DisplayOptions.getOptions());
		holder.title.setText(vo.getTitle());
		// The currency sign is prefixed to the raw value, e.g. a price of 1999 shows "￥1999".
		holder.price.setText("￥"+vo.getPrice());
		holder.price_market.setText("市场价：￥"+vo.getPrice_max());
		return convertView;
	}
	
	/**
	 * Caches the row's child views so getView can fill a recycled row without repeated lookups.
	 */
	class ViewHolder{
		CircleImageView img;
		TextView title;
		TextView tag_start;
		TextView tag_dest;
		TextView tag_time;
		TextView tag_cate;
		TextView price;
		TextView price_market;
		View lable;//标签的面板
	}
}
