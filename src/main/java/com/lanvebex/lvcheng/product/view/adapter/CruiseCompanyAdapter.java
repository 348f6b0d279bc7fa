/*
 * RecyclerView adapter that shows each cruise company as an image loaded with Glide into a shared
 * item layout. onCreateViewHolder and onBindViewHolder hand off to the public inflateViewHolder
 * and bindItem. When an item click listener is set, binding attaches a handler that reports the
 * row's layout position to it. That listener must therefore be set before rows are bound.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.product.model.CruiseCompanyModel;

import java.util.List;

public class CruiseCompanyAdapter extends RecyclerView.Adapter<CruiseCompanyAdapter.CruiseCompanyViewHolder> {
    public Context context;
    private List<CruiseCompanyModel> companies;
    private LayoutInflater inflater;
    /**
     * Package-private so the click handler in this package can call it. While it is null, bound
     * rows get no click handler.
     */
    CruiseCompanyItemClickListener listener;

    public interface CruiseCompanyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(CruiseCompanyItemClickListener listener) {
        this.listener = listener;
    }

    public CruiseCompanyAdapter(Context context, List<CruiseCompanyModel> companies) {
        this.inflater = LayoutInflater.from(context);
        this.companies = companies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor and must not be null.
        return companies.size();
    }

    @Override
    public CruiseCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final CruiseCompanyViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public CruiseCompanyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.around_dest_adapter, parent, false);
        return new CruiseCompanyViewHolder(view);
    }

    public void bindItem(final CruiseCompanyViewHolder holder, final int position) {
        CruiseCompanyModel company = companies.get(position);
        // The placeholder shows while the image loads, and dontAnimate skips Glide's crossfade.
        com.bumptech.glide.Glide.with(context)
                .load(company.getImgUrl())
                .placeholder(R.drawable.default_img)
                .dontAnimate()
                .into(holder.imageView);


        if (listener != null) {
            // A new handler is made on every bind, and it reads the position when clicked, so it
            // stays correct after rows move.
            holder.itemView.setOnClickListener(new CruiseCompanyClickListener(this, holder));
        }

    }

    class CruiseCompanyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public CruiseCompanyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
        }


    }
}
