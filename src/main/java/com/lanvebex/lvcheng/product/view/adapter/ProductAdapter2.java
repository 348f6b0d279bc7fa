/*
 * Feeds a list of ProductInfo into a RecyclerView through the refresh library's
 * BaseRecyclerAdapter, whose three hooks delegate to newViewHolder, inflateViewHolder and
 * bindViewHolder. Binding fills a pros_common_adapter row with up to three tags, the title, an
 * HTML price, sales text, place, category name and an image loaded by Glide. setProducts,
 * addProducts and removeItem edit the products list in place, each followed by the notify call its
 * change needs. clearProducts only empties the list and notifies nothing. Row clicks reach
 * OnItemClickListener through ProductClickListener2 and ProductLongClickListener2.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.views.roundview.RoundedImageView;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter2 extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter {
	public Context context;
	/**
	 * The two-argument constructor stores the given list by reference, so later clears, adds and
	 * removes change the caller's list as well.
	 */
	private List<ProductInfo> products;
	/**
	 * Package-private so the row listener classes can call it; when it is null at bind time, the
	 * row gets no click listeners.
	 */
	OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View v, int position);

		void onItemLongClick(View v, int position);
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View view) {
		return newViewHolder(view);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
		return inflateViewHolder(parent, viewType, isItem);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
		// The cast holds because getViewHolder and onCreateViewHolder both return a
		// ProductViewHolder.
		bindViewHolder((ProductViewHolder) holder, position, isItem);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public ProductAdapter2(Context context, List<ProductInfo> products) {
		this.context = context;
		this.products = products;
	}

	public ProductAdapter2(Context context) {
		this.context = context;
		products = new ArrayList<ProductInfo>();
	}

	class ProductViewHolder extends RecyclerView.ViewHolder {
		RoundedImageView productImage;
		TextView titleView;
		TextView placeView;
		TextView saleView;
		TextView markView;
		TextView priceView;

		LinearLayout tagsLayout;
		View rootView;

		public ProductViewHolder(View itemView) {
			super(itemView);
			productImage = (RoundedImageView) itemView
					.findViewById(R.id.pro_img);
			titleView = (TextView) itemView.findViewById(R.id.pro_title);
			placeView = (TextView) itemView.findViewById(R.id.pro_place);
			saleView = (TextView) itemView.findViewById(R.id.pro_sale);
			markView = (TextView) itemView.findViewById(R.id.pro_mark);
			priceView = (TextView) itemView.findViewById(R.id.pro_price);
			tagsLayout = (LinearLayout) itemView.findViewById(R.id.llt_tags);

			// Kept so the click listeners can be set on the whole row and can pass it back to
			// OnItemClickListener.
			this.rootView = itemView;
		}
	}

	public ProductViewHolder newViewHolder(View view) {
		return new ProductViewHolder(view);
	}

	public ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType,
			boolean isItem) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.pros_common_adapter, parent, false);
		return new ProductViewHolder(v);
	}

	public void bindViewHolder(ProductViewHolder holder, int position,
			boolean isItem) {
		LogUtils.log("onBindViewHolder:" + position);

		final ProductInfo product = products.get(position);

		// Old tag views are removed first because a recycled holder still carries the tags of its
		// previous product; "a,b,c,d" splits into four tags, of which addTagViews shows three.
		if (!StringUtils.isEmpty(product.getTagOne())) {
			holder.tagsLayout.removeAllViews();
			holder.tagsLayout.setVisibility(View.VISIBLE);
			String tagStrings = product.getTagOne();
			String tags[] = tagStrings.split(",");
			addTagViews(tags, holder.tagsLayout);
		}else{
			holder.tagsLayout.setVisibility(View.GONE);
		}
		holder.titleView.setText(StringUtils.formatText(product.getTitle()));
		// A price of 199 becomes "¥ <big>199</big> 起", so only the number is drawn larger.
		holder.priceView.setText(Html.fromHtml("¥ <big>" + product.getPrice()
				+ "</big> 起"));// 设置部分字体放大
		holder.saleView.setText(product.getSales() + "人已购买");
		holder.placeView.setText(product.getTagTwo());
		holder.markView.setText(ProductInfo.getTypeName(product.getCategory()));

		Glide.with(context).load(product.getImgUrl()).placeholder(R.drawable.default_img)
				.dontAnimate().into(holder.productImage);

		// Only rows bound after a listener was registered get click handlers.
		if (onItemClickListener != null) {
			holder.rootView.setOnClickListener(new ProductClickListener2(this,holder));
			holder.rootView.setOnLongClickListener(new ProductLongClickListener2(this,holder));
		}
	}

	public ProductInfo getProduct(int position) {
		return products.get(position);
	}

	/**
	 * A null argument just empties the list; either way the whole list is redrawn.
	 */
	public void setProducts(List<ProductInfo> products) {
		clearProducts();
		if (products != null) {
			this.products.addAll(products);
		}
		notifyDataSetChanged();
	}

	/**
	 * last is the old size and becomes the first inserted index: with 10 products, adding 5 calls
	 * notifyItemRangeInserted(10, 5). An empty adapter takes the full-refresh path instead, and a
	 * null list changes and notifies nothing.
	 */
	public void addProducts(List<ProductInfo> products) {
		int last = this.products.size();
		if (products != null) {
			if (last == 0) {
				setProducts(products);
			} else {
				this.products.addAll(products);
				this.notifyItemRangeInserted(last, products.size());
			}
		}
	}

	public void clearProducts() {
		this.products.clear();
	}

	@Override
	public int getAdapterItemCount() {
		return products.size();
	}

	/**
	 * Sends an insertion notice for position without touching products, so the item must already
	 * be in the list at that index.
	 */
	public void refreshItem(int position) {
		notifyItemInserted(position);
	}

	/**
	 * The item is removed before RecyclerView is told which index went away; an out-of-range
	 * position throws from List.remove.
	 */
	public void removeItem(int position) {
		products.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * Tags are inflated with no parent, so layout params are given explicitly. The loop stops
	 * after index 2, so at most three tags appear, and each tag after the first gets a 5dp left
	 * margin.
	 */
	public void addTagViews(String[] tags, LinearLayout parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < tags.length; i++) {
			// 最多显示三个标签
			if(i>2){
				break;
			}
			TextView tv = (TextView) inflater.inflate(
					R.layout.list_pro_item_tags, null);
			tv.setText(tags[i]);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			if (i > 0) {
				lp.leftMargin = DensityUtils.dpToPx(context, 5);
			}
			parent.addView(tv, lp);
		}
	}

}
