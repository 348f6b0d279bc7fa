/*
 * ListView that measures its height against a huge AT_MOST bound in every constructor path, so it
 * takes the height of all items and does not scroll internally.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListview extends ListView {

	public ScrollListview(Context context) {
		super(context);
	}

	public ScrollListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使列表显示全部内容
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		// Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's 30 size bits beside
		// its two mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
