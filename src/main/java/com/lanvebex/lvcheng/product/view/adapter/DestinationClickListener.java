/*
 * Forwards a destination row click to the adapter's item listener, passing the row view and the
 * position it holds at click time, read through getLayoutPosition.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.view.View;

class DestinationClickListener implements View.OnClickListener {
    final DestinationAdapter adapter;
    final DestinationAdapter.DestinationViewHolder holder;

    DestinationClickListener(DestinationAdapter adapter, DestinationAdapter.DestinationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getLayoutPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
