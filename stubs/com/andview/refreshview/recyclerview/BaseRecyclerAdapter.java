// Stand-in for XRefreshView 3.2/3.3 com.andview.refreshview.recyclerview.BaseRecyclerAdapter: an adapter with an
// optional header view before the app's items.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	private static final int TYPE_HEADER = -3;
	protected View customHeaderView;

	public abstract VH getViewHolder(View view);

	public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

	public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

	public abstract int getAdapterItemCount();

	public View setHeaderView(int id, RecyclerView recyclerView) {
		customHeaderView = LayoutInflater.from(recyclerView.getContext()).inflate(id, recyclerView, false);
		notifyDataSetChanged();
		return customHeaderView;
	}

	public int getStart() {
		return customHeaderView == null ? 0 : 1;
	}

	@Override
	public int getItemCount() {
		return getAdapterItemCount() + getStart();
	}

	@Override
	public int getItemViewType(int position) {
		// Every app item gets view type 0 in this stub, while the library lets the subclass choose
		// item view types.
		return position < getStart() ? TYPE_HEADER : 0;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		return viewType == TYPE_HEADER ? getViewHolder(customHeaderView) : onCreateViewHolder(parent, viewType, true);
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		if (position >= getStart()) {
			onBindViewHolder(holder, position - getStart(), true);
		}
	}
}
