/*
 * RecyclerView adapter for home destination entries, where each row shows a Glide-loaded image
 * plus the destination name and a title. Creating and binding go through the public
 * inflateViewHolder and bindItem. The view holder caches its three child views from the shared
 * item layout. When an item listener is set before binding, each row gets a click handler that
 * reports its current layout position.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationViewHolder> {
    public Context context;
    private List<HomeModel.DestinationEntity> destinations;
    private LayoutInflater inflater;
    /**
     * Read by the click handler in this package. It stays null until setOnItemClickListener is
     * called, and rows bound while it is null get no click handler.
     */
    DestinationItemClickListener listener;

    public interface DestinationItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(DestinationItemClickListener listener) {
        this.listener = listener;
    }

    public DestinationAdapter(Context context, List<HomeModel.DestinationEntity> destinations) {
        this.inflater = LayoutInflater.from(context);
        this.destinations = destinations;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor and must not be null.
        return destinations.size();
    }

    @Override
    public DestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final DestinationViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public DestinationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.around_dest_adapter, parent, false);
        return new DestinationViewHolder(view);
    }

    public void bindItem(final DestinationViewHolder holder, final int position) {
        HomeModel.DestinationEntity dest = destinations.get(position);
        com.bumptech.glide.Glide.with(context)
                .load(dest.getImgUrl())
                .placeholder(R.drawable.default_img)
                .dontAnimate()
                .into(holder.imageView);

        // The destination name goes to nameView, while the entry's name field goes to titleView.
        holder.nameView.setText(dest.getDestName());
        holder.titleView.setText(dest.getName());

        if (listener != null) {
            // A handler is created on each bind and reads the position at click time, so moved
            // rows still report their current index.
            holder.itemView.setOnClickListener(new DestinationClickListener( this,holder));
        }

    }

    class DestinationViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView titleView;

        public DestinationViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
            nameView = (TextView) itemView.findViewById(R.id.dest_name);
            titleView = (TextView) itemView.findViewById(R.id.dest_title);

        }
    }
}
