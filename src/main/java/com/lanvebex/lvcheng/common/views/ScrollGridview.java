/*
 * GridView that always measures its height against a huge AT_MOST bound, so it reports the height
 * of every row and does not scroll itself.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollGridview extends GridView {

	public ScrollGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使网格显示全部内容
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		// Width is passed through unchanged, so the column layout still follows the parent's
		// width.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
