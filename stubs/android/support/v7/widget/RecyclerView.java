// Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7): creates, binds and lays out every item of its
// adapter as a child (no recycling, no scrolling), in a list or grid given by its layout manager.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
	private Adapter adapter;
	private LayoutManager layout;
	private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
	final Recycler recycler = new Recycler();
	final State state = new State();

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLayoutManager(LayoutManager layout) {
		this.layout = layout;
		if (layout != null) {
			layout.recyclerView = this;
		}
		requestLayout();
	}

	public LayoutManager getLayoutManager() {
		return layout;
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.views.remove(this);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.views.add(this);
		}
		dataChanged();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	// Kept only: this stand-in does not scroll, so no scroll events are sent
	public void addOnScrollListener(OnScrollListener listener) {
	}

	public void addItemDecoration(ItemDecoration decor) {
		decorations.add(decor);
		requestLayout();
	}

	// Rebuilds every item view from the adapter
	void dataChanged() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int n = adapter.getItemCount();
		for (int i = 0; i < n; i++) {
			int type = adapter.getItemViewType(i);
			ViewHolder holder = adapter.onCreateViewHolder(this, type);
			holder.position = i;
			holder.itemViewType = type;
			adapter.onBindViewHolder(holder, i);
			View v = holder.itemView;
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			addView(v, lp == null ? generateDefaultLayoutParams() : checkLayoutParams(lp) ? lp : generateLayoutParams(lp));
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (layout != null) {
			layout.onMeasure(recycler, state, widthSpec, heightSpec);
		} else {
			defaultOnMeasure(widthSpec, heightSpec);
		}
	}

	void defaultOnMeasure(int widthSpec, int heightSpec) {
		int[] size = arrange(widthSpec, heightSpec, false);
		setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthSpec),
				resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightSpec));
	}

	void setMeasured(int width, int height) {
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (layout != null) {
			layout.onLayoutChildren(recycler, state);
		}
	}

	// Measures the children and, if place, lays them out; returns the content size
	int[] arrange(int widthSpec, int heightSpec, boolean place) {
		boolean vertical = layout == null || layout.orientation() == LinearLayoutManager.VERTICAL;
		int span = layout == null ? 1 : Math.max(1, layout.spanCount());
		int crossSpec = vertical ? widthSpec : heightSpec;
		int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
		int cell = -1;
		if (span > 1 && MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED) {
			cell = (MeasureSpec.getSize(crossSpec) - crossPad) / span;
			crossSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
			crossPad = 0;
		}
		int mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int main = 0, line = 0, crossTotal = 0;
		Rect off = new Rect();
		Rect r = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			off.setEmpty();
			for (ItemDecoration d : decorations) {
				r.setEmpty();
				d.getItemOffsets(r, c, this, state);
				off.left += r.left;
				off.top += r.top;
				off.right += r.right;
				off.bottom += r.bottom;
			}
			int mh = lp.leftMargin + lp.rightMargin + off.left + off.right;
			int mv = lp.topMargin + lp.bottomMargin + off.top + off.bottom;
			if (vertical) {
				c.measure(getChildMeasureSpec(crossSpec, crossPad + mh, lp.width), getChildMeasureSpec(mainSpec, mv, lp.height));
			} else {
				c.measure(getChildMeasureSpec(mainSpec, mh, lp.width), getChildMeasureSpec(crossSpec, crossPad + mv, lp.height));
			}
			int itemMain = vertical ? c.getMeasuredHeight() + mv : c.getMeasuredWidth() + mh;
			int itemCross = vertical ? c.getMeasuredWidth() + mh : c.getMeasuredHeight() + mv;
			int column = i % span;
			if (column == 0 && i > 0) {
				main += line;
				line = 0;
			}
			line = Math.max(line, itemMain);
			int crossStart = column * (cell >= 0 ? cell : itemCross);
			crossTotal = Math.max(crossTotal, crossStart + itemCross);
			if (place) {
				int left = getPaddingLeft() + (vertical ? crossStart : main) + lp.leftMargin + off.left;
				int top = getPaddingTop() + (vertical ? main : crossStart) + lp.topMargin + off.top;
				c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
			}
		}
		main += line;
		return vertical ? new int[]{crossTotal, main} : new int[]{main, crossTotal};
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		final List<RecyclerView> views = new ArrayList<RecyclerView>();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public final void notifyDataSetChanged() {
			for (RecyclerView rv : new ArrayList<RecyclerView>(views)) {
				rv.dataChanged();
			}
		}

		/**
		 * Every item change rebuilds all item views through dataChanged, unlike the library, which
		 * updates and animates only the changed positions.
		 */
		public final void notifyItemInserted(int position) {
			notifyDataSetChanged();
		}

		public final void notifyItemRemoved(int position) {
			notifyDataSetChanged();
		}

		public final void notifyItemRangeInserted(int positionStart, int itemCount) {
			notifyDataSetChanged();
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position = -1;
		int itemViewType;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}

		public final int getLayoutPosition() {
			return position;
		}

		public final int getItemViewType() {
			return itemViewType;
		}
	}

	public abstract static class LayoutManager {
		RecyclerView recyclerView;

		int orientation() {
			return LinearLayoutManager.VERTICAL;
		}

		int spanCount() {
			return 1;
		}

		public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
			recyclerView.defaultOnMeasure(widthSpec, heightSpec);
		}

		/**
		 * The base LayoutManager here measures and places every child itself. In the library, this
		 * base onLayoutChildren places nothing and must be overridden.
		 */
		public void onLayoutChildren(Recycler recycler, State state) {
			recyclerView.arrange(MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY), true);
		}

		public void setMeasuredDimension(int width, int height) {
			recyclerView.setMeasured(width, height);
		}

		public int getItemCount() {
			Adapter a = recyclerView == null ? null : recyclerView.getAdapter();
			return a == null ? 0 : a.getItemCount();
		}

		public int getPaddingLeft() {
			return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
		}

		public int getPaddingTop() {
			return recyclerView == null ? 0 : recyclerView.getPaddingTop();
		}

		public int getPaddingRight() {
			return recyclerView == null ? 0 : recyclerView.getPaddingRight();
		}

		public int getPaddingBottom() {
			return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
		}

		public boolean canScrollVertically() {
			return false;
		}

		/**
		 * Empty in this stub, unlike the library, which lets the layout manager measure its
		 * children when this is enabled.
		 */
		public void setAutoMeasureEnabled(boolean enabled) {
		}
	}

	public final class Recycler {
		/**
		 * Returns the existing child at that index, unlike the library, which gets or creates a
		 * view for the adapter position and binds it.
		 */
		public View getViewForPosition(int position) {
			if (position < 0 || position >= getChildCount()) {
				throw new IndexOutOfBoundsException("Invalid item position " + position);
			}
			return getChildAt(position);
		}

		/**
		 * Empty in this stub, unlike the library, which puts the view back in its pool for reuse.
		 */
		public void recycleView(View view) {
		}
	}

	public static class State {
	}

	public abstract static class ItemDecoration {
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
		}
	}

	public abstract static class OnScrollListener {
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		}
	}
}
