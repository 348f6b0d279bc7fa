// Stand-in for android.support.v7.widget.LinearLayoutManager: a vertical or horizontal list (see RecyclerView stand-in).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	private int orientation;

	public LinearLayoutManager(Context context) {
		this(context, VERTICAL, false);
	}

	/**
	 * reverseLayout is ignored and setReverseLayout is empty, unlike the library, which then lays
	 * items out from the end.
	 */
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		this.orientation = orientation;
	}

	public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		this(context, VERTICAL, false);
	}

	@Override
	int orientation() {
		return orientation;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		if (recyclerView != null) {
			recyclerView.requestLayout();
		}
	}

	public void setReverseLayout(boolean reverseLayout) {
	}

	public void setSmoothScrollbarEnabled(boolean enabled) {
	}

	@Override
	public boolean canScrollVertically() {
		return orientation == VERTICAL;
	}
}
