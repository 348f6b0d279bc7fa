/*
 * Shows all items of a ListAdapter side by side in a horizontal scroll view, building every item
 * view at once. Setting an adapter registers an observer, and each data change rebuilds the row
 * from scratch. A tap on an item goes to the item click listener with that item's position and id.
 */
package com.lanvebex.lvcheng.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** 横向滚动的列表：子项由adapter给出，可点 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout itemsLayout;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		// A HorizontalScrollView may hold only one child, so the items go into this inner
		// LinearLayout.
		addView(itemsLayout);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The new adapter is used at once, so it must not be null.
		adapter.registerDataSetObserver(observer);
		fillItems();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		itemClickListener = l;
	}

	private void fillItems() {
		itemsLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View item = adapter.getView(i, null, itemsLayout);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						// The AdapterView argument is null, so listeners must not rely on it.
						itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
					}
				}
			});
			itemsLayout.addView(item);
		}
	}
}
