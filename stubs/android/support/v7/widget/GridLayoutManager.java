// Stand-in for android.support.v7.widget.GridLayoutManager: items in rows of spanCount cells (see RecyclerView stand-in).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
	private int spanCount;

	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		this.spanCount = spanCount;
	}

	@Override
	int spanCount() {
		return spanCount;
	}
}
