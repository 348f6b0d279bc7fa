/*
 * Feeds a ListView of products; each row shows an image, title, price, sales count and up to three
 * tag labels. The adapter owns its product list. setProducts replaces the contents and
 * appendProducts adds to the end, and both then redraw the list. clearProducts empties the list
 * without a redraw. Rows are recycled through a holder kept in the view's tag.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {
	private Context context;
	private List<ProductInfo> products ;
	
	public ProductListAdapter(Context ctx){
		context= ctx;
		products = new ArrayList<ProductInfo>();
	}

	public void setProducts(List<ProductInfo> list){
		clearProducts();
		if (list != null){
			products.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 添加数据
	 */
	public void appendProducts(List<ProductInfo> list){
		if (list != null){
			products.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 清除数据
	 */
	public void clearProducts(){
		// No redraw here; setProducts triggers it after refilling.
		products.clear();
	}
	
	@Override
	public int getCount() {
		return products.size();
	}

	public ProductInfo getProduct(int position){
		return products.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// Read before the recycle check so the tags can be filled from it when a new row is
		// inflated.
		ProductInfo p = products.get(position);
		
		if (convertView == null){
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_pro_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.pro_img);
			holder.title = (TextView) convertView.findViewById(R.id.pro_title);
			holder.price = (TextView) convertView.findViewById(R.id.pro_price);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.pro_price_market);
			holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.list_tags);
			
			convertView.setTag(holder);
			
			//填充TAGS
			if (p.getTags() != null){
				// The tags are comma-separated, so "a,b" gives two labels.
				addTags(p.getTags().split(","), holder.tagsLayout);
			}
			
		} else {
			holder =(ItemViewHolder) convertView.getTag();
		}
		
		holder.title.setText(p.getTitle());
		// The price line is "¥ " followed by the price, and the sales line puts fixed text around
		// the sales count.
		holder.price.setText("¥ " + p.getPrice());
		holder.marketPrice.setText("已售"+ p.getSales() +"份");
		Glide.with(context)
			.load(p.getImgUrl()).error(R.drawable.default_img).into(holder.image);
		return convertView;
	}
	
	public void addTags(String[] tags, LinearLayout layout){
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.CENTER;
		
		// The loop breaks at index 3, so "a,b,c,d" adds a, b and c. All tags share one params
		// object, whose left margin is set to 5 dp once the second tag is reached.
		for(int i= 0; i < tags.length; i++){
			if (i > 2){
				break;
			}
			TextView tag = (TextView) inflater.inflate(R.layout.list_pro_item_tags, null); // 加载item项布局
			tag.setText(tags[i]);
			if (i > 0){
				params.leftMargin= DensityUtils.dipToPx(context,5);
			}
			
			layout.addView(tag,params);// 动态加载item项
		}
	}//组合Tag
	
	class ItemViewHolder {
		ImageView image;
		TextView title,price,marketPrice;
		LinearLayout tagsLayout;
	}
}
