/*
 * Feeds a list widget with booked-trip rows. The part passed at construction picks how every row's
 * description is filled: 1 shows adult, child and room counts plus package and travel time, 2
 * shows the head count with departure and return, and 3 and 4 only hide the extra panel.
 * updateData replaces the internal list and addMoreData appends to it, and each notifies the view.
 * getView reuses row views through a ViewHolder kept in the view's tag, then fills the image,
 * title, total and unit price for every row.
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

/**
 * 查看成团游记
 */
public class TravelBoxAdapter extends BaseAdapter {

	/**
	 * Fixed for the adapter's lifetime and read only by the switch in getView; a value outside 1
	 * to 4 falls to default, which sets neither desc nor the extra panel.
	 */
	private int part;
	private List<ProductInfo> datas;
	public TravelBoxAdapter(int part) {
		this.part=part;
		datas = new ArrayList<ProductInfo>();
	}
	//刷新数据
	public void updateData(List<ProductInfo> datas){
		// Clearing first makes a null argument empty the list; both branches notify the view.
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
		// Null or empty pages are ignored without notifying the view.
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
		// The position serves as the id, so ids change when the list is replaced.
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_box_item, null);
			holder.img=(CircleImageView)convertView.findViewById(R.id.pro_img);
			holder.title=(TextView)convertView.findViewById(R.id.pro_title);
			holder.price=(TextView)convertView.findViewById(R.id.pro_price);
			holder.price_single=(TextView)convertView.findViewById(R.id.pro_price_market);
			holder.desc=(TextView)convertView.findViewById(R.id.pro_desc);
			holder.tv1=(TextView)convertView.findViewById(R.id.pro_tv1);
			holder.tv2=(TextView)convertView.findViewById(R.id.pro_tv2);
			holder.more=convertView.findViewById(R.id.ll);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		ProductInfo vo = datas.get(position);
		// Because part never changes, every row takes the same branch, so in cases 3 and 4 desc
		// keeps the text the layout starts with.
		switch (part) {
		case 1://跟团游
			holder.desc.setText("成人："+vo.getAdultcount()+"人  儿童："+vo.getChildrencount()+"人  房间："+vo.getRoomcount()+"间");
			holder.more.setVisibility(View.VISIBLE);
			// An empty package title clears tv1 so a recycled row does not show a previous row's
			// package.
			if(!StringUtil.isNull(vo.getPtitle()))
				holder.tv1.setText("套餐类型："+vo.getPtitle());
			else
				holder.tv1.setText("");
			holder.tv2.setText("出游时间："+vo.getTraveltime());
			break;
		case 2://自由行
			// substring(5) drops the first five characters, so a value in the form YYYY-MM-DD
			// shows as MM-DD; both times must be at least five characters long.
			holder.desc.setText("人数："+vo.getAdultcount()+"人   出发："+vo.getTraveltime().substring(5)+"  返回："+vo.getEndtime().substring(5));
			holder.more.setVisibility(View.GONE);
			break;
		case 3://邮轮
			holder.more.setVisibility(View.GONE);
			break;
		case 4://签证
			holder.more.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		String url = vo.getImageurl();
		// The URL is stored as the image view's tag; nothing in this adapter reads it back.
		holder.img.setTag(url);
		ImageLoader.getInstance().displayImage(url, holder.img, DisplayOptions.getOptions());
		holder.title.setText(vo.getTitle());
		// The large price is the order total, and the second line shows the unit price.
		holder.price.setText("￥"+vo.getTotal());
		holder.price_single.setText("单价：￥"+vo.getPrice());
		
		return convertView;
	}

	class ViewHolder {
		CircleImageView img;
		TextView title;
		TextView price;
		TextView price_single;
		TextView desc;
		TextView tv1,tv2;
		View more;
	}
}
