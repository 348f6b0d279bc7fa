/*
 * Measures a RecyclerView to fit its items instead of the space offered. onMeasure measures every
 * adapter item through measureChild, sums item sizes along the layout orientation and takes the
 * cross size from item 0 only. An EXACTLY spec can then replace either total, and 60dp is added to
 * the height. measureChild writes into the shared childSizes array, which onMeasure reads right
 * after each call. Vertical scrolling can be switched off with setScrollEnabled.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.common.utils.DensityUtils;

/**
 * 根据子项尺寸测量自身大小的LinearLayoutManager
 */
public class GridLayoutManagerCompat extends LinearLayoutManager {
	private static final String TAG = GridLayoutManagerCompat.class.getSimpleName();
	boolean scrollEnabled = true;
	/**
	 * Scratch [width, height] including margins; if measuring an item throws, it keeps the
	 * previous item's values and those are added again.
	 */
	private int[] childSizes = new int[2];

	public GridLayoutManagerCompat(Context context) {
		super(context);
	}

	public GridLayoutManagerCompat(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {
		final int widthMode = View.MeasureSpec.getMode(widthSpec);
		final int heightMode = View.MeasureSpec.getMode(heightSpec);
		final int widthSize = View.MeasureSpec.getSize(widthSpec);
		final int heightSize = View.MeasureSpec.getSize(heightSpec);
		int height = 0;
		int width = 0;
		// Example, vertical: items 100, 120 and 80 px tall, with item 0 being 300 px wide, give
		// width 300 and height 300 before the specs are applied.
		for (int i = 0; i < getItemCount(); i++) {
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i,
					View.MeasureSpec.UNSPECIFIED), childSizes);
			if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
				width = width + childSizes[0];
				if (i == 0) {
					height = childSizes[1];
				}
			}else {
				height = height + childSizes[1];
				if (i == 0) {
					width = childSizes[0];
				}
			}
		}
		// Only EXACTLY changes the result; AT_MOST and UNSPECIFIED keep the summed size even when
		// it is larger than the offered size.
		switch (widthMode) {
			case View.MeasureSpec.EXACTLY:
				width = widthSize;
			case View.MeasureSpec.AT_MOST:
			case View.MeasureSpec.UNSPECIFIED:
		}

		switch (heightMode) {
			case View.MeasureSpec.EXACTLY:
				height = heightSize;
			case View.MeasureSpec.AT_MOST:
			case View.MeasureSpec.UNSPECIFIED:
		}
		//高度加60【原因未找呜~~~】
		setMeasuredDimension(width, height+ DensityUtils.dipToPx(MyApplication.getInstance(),60.0F));
	}

	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
		try {
			View view = recycler.getViewForPosition(position);
			if (view != null) {
				RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view
						.getLayoutParams();
				int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
						getPaddingLeft() + getPaddingRight(), p.width);
				int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
						getPaddingTop() + getPaddingBottom(), p.height);
				view.measure(childWidthSpec, childHeightSpec);
				measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin
						+ p.rightMargin;
				measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin
						+ p.topMargin;
				// Returning the view lets the recycler reuse it for the real layout pass.
				recycler.recycleView(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setScrollEnabled(boolean flag) {
		this.scrollEnabled = flag;
	}

	@Override
	public boolean canScrollVertically() {
		 // Scrolls only when both this flag and the base manager allow it.
		 return scrollEnabled && super.canScrollVertically();
	}
}
