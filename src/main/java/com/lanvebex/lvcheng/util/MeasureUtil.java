/*
 * Sets view heights by hand. One helper scales a view to the screen width at a given ratio. The
 * others add up the measured heights of all adapter items so that a grid or list shows its whole
 * content inside a scrolling parent. Each result is written into the view's current layout params,
 * so those must already be set.
 */
package com.lanvebex.lvcheng.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 按屏宽和图片比例、或按内容设置控件高度
 */
public class MeasureUtil {

	/** 宽占满屏幕，高按 width:height 的比例 */
	public static void setHeight(Context context, View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Integer math: width 750 and height 400 on a 1080-pixel screen give 1080*400/750 = 576.
		// width must not be zero.
		params.height = ScreenUtils.getScreenWidth(context) * height / width;
		view.setLayoutParams(params);
	}

	/** 让 GridView 显示全部行（放在 ScrollView 里时） */
	public static void setGridViewHeight(GridView gridView, int numColumns, int spacing) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		int total = 0;
		// Ceiling division: 7 items in 3 columns give (7+2)/3 = 3 rows.
		int rows = (adapter.getCount() + numColumns - 1) / numColumns;
		for (int i = 0; i < rows; i++) {
			// Only the first item of each row is measured, and its height stands for the whole
			// row.
			total += getHeight(adapter.getView(i * numColumns, null, gridView));
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Spacing goes only between rows, so 3 rows add 2 spacings, and an empty grid adds none.
		params.height = total + spacing * Math.max(rows - 1, 0);
		gridView.setLayoutParams(params);
	}

	/** 让 ListView 显示全部条目（放在 ScrollView 里时） */
	public static void setListHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			total += getHeight(adapter.getView(i, null, listView));
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of items. With 0 items, max(...,0) keeps the total at
		// 0.
		params.height = total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	public static int getHeight(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The view is measured with no limits. A positive height set in its layout params wins
		// over the measured height.
		return view.getLayoutParams() != null && view.getLayoutParams().height > 0 ? view.getLayoutParams().height : view.getMeasuredHeight();
	}
}
