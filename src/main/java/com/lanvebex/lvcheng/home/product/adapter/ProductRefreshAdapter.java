/*
 * Feeds a refreshable RecyclerView from the andview refreshview library with product cards from
 * the pros_common_adapter layout. bind fills in the title, price, sales count, up to three tags
 * and a Glide image. The library's two holder hooks, getViewHolder for a given view and
 * onCreateViewHolder for an inflated one, both build a RecyclerViewHolder. getAdapterItemCount
 * reports the product count. When a listener is set, it receives clicks and long clicks with the
 * row's current position.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductRefreshAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter {
    private List<ProductInfo> products;
    public Context context;
    /**
     * Read by ProductItemClickListener and ProductItemLongClickListener at the moment a row is
     * tapped.
     */
    OnItemEventListener listener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return createHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return createHolder(parent, viewType, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Both holder hooks build RecyclerViewHolder, so this cast holds; bind does not read
        // isItem.
        bind((RecyclerViewHolder) holder, position, isItem);
    }

    public interface OnItemEventListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }

    public void setListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    public ProductRefreshAdapter(Context ctx, List<ProductInfo> products) {
        this.context = ctx;
        this.products = products;
    }

    public ProductRefreshAdapter(Context ctx) {
        this.context = ctx;
        products = new ArrayList<ProductInfo>();
    }

    public RecyclerViewHolder createHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType, boolean isItem) {
        // With attachToRoot false, the parent's layout params are applied while leaving attachment
        // to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.pros_common_adapter, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    public void bind(RecyclerViewHolder holder, final int position, boolean isItem) {
        LogUtils.debug("onBindViewHolder:" + position);
        ProductInfo p = products.get(position);

        // Clearing first drops the tags of whatever product this recycled holder showed before.
        holder.tagsLayout.removeAllViews();
        if (!StringUtils.isEmpty(p.getTags()) && holder.tagsLayout.getChildCount()==0) {
            addTags(p.getTags().split(","), holder.tagsLayout);
        }

        holder.title.setText(StringUtils.nullToEmpty(p.getTitle()));
        holder.price.setText("¥ " + p.getPrice());
        holder.marketPrice.setText("已售" + p.getSales() + "份");
        Glide.
                with(context).
                load(p.getImgUrl()).
                placeholder(R.drawable.default_img).
                dontAnimate().
                into(holder.image);

        // Only rows bound after setListener get listeners. Each bind makes new ones, which read
        // the position at tap time.
        if (listener != null){
            holder.rootView.setOnClickListener(new ProductItemClickListener(this, holder));
            holder.rootView.setOnLongClickListener(new ProductItemLongClickListener(this, holder));
        }

    }


    public View getViewById(int viewId){
        // Searches the inherited customHeaderView for the given id.
        return customHeaderView.findViewById(viewId);
    }

    public ProductInfo getProduct(int position) {
        return products.get(position);
    }

    public void setProducts(List<ProductInfo> list) {
        clearProducts();
        if (list != null) {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void appendProducts(List<ProductInfo> list) {
        // Example: with 8 products and 4 appended, items 8 to 11 are announced as inserted. An
        // empty adapter refreshes the whole list through setProducts instead. A null list changes
        // nothing.
        int pre = products.size();
        if (list != null){
            if (pre == 0){
                setProducts(list);
            } else {
                products.addAll(list);
                notifyItemRangeInserted(pre, list.size());
            }
        }
    }

    /**
     * 清除所有数据
     */
    public void clearProducts() {
        // No notice is sent here; setProducts follows it with notifyDataSetChanged.
        products.clear();
    }

    @Override
    public int getAdapterItemCount() {
        return products.size();
    }

    public void addTags(String[] tags, LinearLayout layout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // The loop breaks at index 3, so at most three tags are shown. All tags share one params
        // object, whose left margin becomes 5 dp from the second tag on.
        for (int i = 0; i < tags.length; i++) {
            if (i > 2) {
                break;
            }
            TextView tag = (TextView) inflater.inflate(R.layout.list_pro_item_tags, null); // 加载item项布局
            tag.setText(tags[i]);
            if (i > 0) {
                params.leftMargin = DensityUtils.dipToPx(context, 5);
            }

            layout.addView(tag, params);// 动态加载item项
        }
    }//组合Tag


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, price, marketPrice;
        LinearLayout tagsLayout;
        View rootView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so each bind only sets values.
            image = (ImageView) itemView.findViewById(R.id.pro_img);
            title = (TextView) itemView.findViewById(R.id.pro_title);
            price = (TextView) itemView.findViewById(R.id.pro_price);
            marketPrice = (TextView) itemView.findViewById(R.id.pro_price_market);
            tagsLayout = (LinearLayout) itemView.findViewById(R.id.list_tags);
            rootView = itemView;
        }
    }
}
