/*
 * RecyclerView adapter for product cards. Each row shows a rounded image, a title, a price, a
 * sales count, the company with start date and departure, and up to three tags from a
 * comma-separated string. setData replaces the list, while addData appends and announces only the
 * new range. When a listener is set before binding, rows get click and long-click handlers that
 * report the holder's layout position.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.views.RoundCornerTransform;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * Package-private so the click handlers can reach it. While it is null, rows get no handlers.
     */
    ProductItemListener listener;
    public Context context;
    /**
     * With the one-argument constructor the adapter owns this list. With the two-argument
     * constructor it is the caller's list, which setData and clear will empty.
     */
    private List<ProductInfo> products;

    public interface ProductItemListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }

    public void setListener(
            ProductItemListener listener) {
        this.listener = listener;
    }

    public ProductAdapter(Context context, List<ProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    public ProductAdapter(Context context) {
        this.context = context;
        this.products = new ArrayList<ProductInfo>();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        bindItem(holder, position);
    }

    public ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cruise_pros_adapter, parent, false);
        return new ProductViewHolder(view);
    }

    public void bindItem(final ProductViewHolder holder, final int position) {
        LogUtils.d("onBindViewHolder:" + position);
        ProductInfo product = products.get(position);

        // Recycled rows still hold the previous product's tags, so those are removed before the
        // new ones are added.
        holder.tagsLayout.removeAllViews();
        if(!StringUtils.isEmpty(product.getTags())
                && holder.tagsLayout.getChildCount() == 0)
            addTags(product.getTags().split(","), holder.tagsLayout);

        holder.titleView.setText(StringUtils.nullToEmpty(product.getTitle()));
        holder.priceView.setText("¥ " + product.getPrice());
        holder.salesView.setText("已售" + product.getSales() + "份");
        // The info text takes two lines: first the company, then the start date and departure
        // place followed by the departure suffix.
        holder.infoView.setText(product.getCompany() + "\n"
            + product.getStartDate() + " " +product.getDeparture() + "出发");

        // RoundCornerTransform rounds the image corners, and dontAnimate skips Glide's crossfade.
        com.bumptech.glide.Glide.with(context)
                .load(product.getImgUrl())
                .placeholder(R.drawable.default_img)
                .dontAnimate()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundCornerTransform(context, 8)})
                .into(holder.imageView);

        if (listener != null) {
            holder.itemView.setOnClickListener(new ProductClickListener( this,holder));
            holder.itemView.setOnLongClickListener(new ProductLongClickListener( this,holder));
        }
    }

    public ProductInfo getItem(int position) {
        return products.get(position);
    }

    /**
     * A null list leaves the adapter empty, and the whole list is redrawn.
     */
    public void setData(List<ProductInfo> pros) {
        clear();
        if (pros != null)
            products.addAll(pros);
        notifyDataSetChanged();
    }

    /**
     * Appends to a non-empty list and notifies only the inserted range; for example, adding 5
     * items to 10 reports positions 10 to 14. An empty list goes through setData for a full
     * refresh instead, and a null argument changes nothing.
     */
    public void addData(List<ProductInfo> pros) {
        final int oldSize = products.size();
        if (pros != null)
            if (oldSize == 0) {
                setData(pros);
            } else {
                products.addAll(pros);
                notifyItemRangeInserted(oldSize, pros.size());
            }
    }

    /**
     * Only empties the list and sends no change notification, so callers must notify, as setData
     * does.
     */
    public void clear() {
        products.clear();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView priceView;
        TextView salesView;
        TextView infoView;
        LinearLayout tagsLayout;
/**
 * Set from the constructor argument, which is the same view the base ViewHolder holds. The click
 * handlers pass it to the listener.
 */
View itemView;
        public ProductViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.pro_img);
            this.titleView = (TextView) itemView.findViewById(R.id.pro_title);
            this.priceView = (TextView) itemView.findViewById(R.id.pro_price);
            this.salesView = (TextView) itemView.findViewById(R.id.pro_price_num);
            this.infoView = (TextView) itemView.findViewById(R.id.pro_info);
            this.tagsLayout = (LinearLayout) itemView.findViewById(R.id.list_tags);
            this.itemView=itemView;
        }
    }

    public void refreshItem(int position) {
        // Announces an insert at the position without changing the list, so the list must already
        // hold the new item there.
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // Removes the item and notifies only that row, so later positions shift down by one.
        products.remove(position);
        notifyItemRemoved(position);
    }

    public void addTags(String[] tags, LinearLayout tagsLayout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView txtView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // at most three tags are shown
        for (int i = 0, len = tags.length; i < len; i++) {
            // With "a,b,c,d" the loop adds a, b and c, then returns when it reaches d.
            if (i > 2)
                return;
            txtView = (TextView) inflater.inflate(R.layout.list_pro_item_tags, null);
            txtView.setText(tags[i]);
            // Tags after the first get a 5dp left margin, converted to pixels for the device
            // density.
            if (i > 0)
                params.leftMargin = DensityUtils.dpToPx(context, 5.0F);
            tagsLayout.addView(txtView, params);
        }
    }
}
