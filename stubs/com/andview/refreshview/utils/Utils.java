// Stand-in for XRefreshView 3.2/3.3 com.andview.refreshview.utils.Utils: called members only.
package com.andview.refreshview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Utils {
	// True when the list's items reach the bottom of the list
	public static boolean isRecyclerViewFullscreen(RecyclerView recyclerView) {
		int n = recyclerView.getChildCount();
		if (n == 0) {
			return false;
		}
		View last = recyclerView.getChildAt(n - 1);
		return last.getBottom() >= recyclerView.getHeight() - recyclerView.getPaddingBottom();
	}
}
