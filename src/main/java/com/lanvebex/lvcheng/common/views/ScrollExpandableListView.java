/*
 * ExpandableListView that always measures its height with an AT_MOST bound of Integer.MAX_VALUE >>
 * 2, so it takes the full height of all its rows instead of a scrolling window.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ScrollExpandableListView extends ExpandableListView {
  
    public ScrollExpandableListView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    @Override  
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // 以最大高度测量，使列表显示全部内容
        int expandSpec = MeasureSpec.makeMeasureSpec(  
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        // The shift keeps the size inside the 30 bits a MeasureSpec holds beside its two mode
        // bits.
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}
