/*
 * Custom ViewGroup that wraps its first child, adds a text header above it and a text footer below
 * it, and shifts all three by the current pull offset. dispatchTouchEvent turns vertical drags
 * into pullDownY or pullUpY at half the finger distance and moves a small state machine from INIT
 * to RELEASE_TO_REFRESH or RELEASE_TO_LOAD, then to REFRESHING or LOADING on release, calling the
 * listener. The caller ends the work with refreshFinish or loadMoreFinish, which set DONE; one
 * second later the offsets and state are reset. Header and footer are created lazily on the first
 * measure, layout or public call.
 */
package com.lanvebex.lvcheng.common.views.pullviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多。内容是它的唯一子View（实现Pullable）。
 */
public class PullToRefreshLayout extends ViewGroup {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	/**
	 * DONE blocks new drags from a finish call until the delayed reset brings the state back to
	 * INIT.
	 */
	private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2,
			RELEASE_TO_LOAD = 3, LOADING = 4, DONE = 5;

	private int state = INIT;
	private OnRefreshListener listener;
	/**
	 * pullDownY is the header offset (zero or more) and pullUpY the footer offset (zero or less);
	 * a drag moves only one of them away from zero, and their sum is the content's top. lastY is
	 * the previous touch Y.
	 */
	private float pullDownY, pullUpY, lastY;
	private boolean pulling;
	private TextView headView, footView;
	private View contentView;
	/**
	 * Main-looper handler, so the delayed reset posted by finishLater runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		listener = l;
	}

	/**
	 * Runs once, guarded by headView: the first child becomes the content, and header and footer
	 * are appended after it, giving child order content, head, foot. The content must already be
	 * added by the first measure or layout. changeState is replayed so the labels match a state
	 * stored earlier.
	 */
	private void initViews() {
		if (headView != null) {
			return;
		}
		contentView = getChildAt(0);
		headView = new TextView(getContext());
		headView.setGravity(Gravity.CENTER);
		// The 120 px minimum equals the floor used by refreshDist and loadMoreDist.
		headView.setMinHeight(120);
		footView = new TextView(getContext());
		footView.setGravity(Gravity.CENTER);
		footView.setMinHeight(120);
		addView(headView);
		addView(footView);
		changeState(state);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		initViews();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// super.onMeasure fixes this layout's own size; the content then gets exactly that
			// height, while header and footer are measured UNSPECIFIED to their natural text
			// height, all at full width.
			int h = child == contentView ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		initViews();
		int w = r - l;
		// The content's top is pullDownY + pullUpY, with the header just above it and the footer
		// just below, so at rest both lie outside the visible area. Example: pullDownY 150 and a
		// 120 px header put the header at 30..150 and the content from 150.
		int top = (int) (pullDownY + pullUpY);
		int contentH = contentView == null ? 0 : contentView.getMeasuredHeight();
		headView.layout(0, top - headView.getMeasuredHeight(), w, top);
		if (contentView != null) {
			contentView.layout(0, top, w, top + contentH);
		}
		footView.layout(0, top + contentH, w, top + contentH + footView.getMeasuredHeight());
	}

	/**
	 * Pull distance that arms a refresh, and the offset held while refreshing: the header height,
	 * but at least 120 px.
	 */
	private float refreshDist() {
		return Math.max(headView.getMeasuredHeight(), 120);
	}

	private float loadMoreDist() {
		return Math.max(footView.getMeasuredHeight(), 120);
	}

	/**
	 * Before initViews the state is only stored. INIT resets both labels; other states change only
	 * their own view, and DONE changes none, so the finish text set by refreshFinish or
	 * loadMoreFinish stays.
	 */
	private void changeState(int to) {
		state = to;
		if (headView == null) {
			return;
		}
		switch (state) {
		case INIT:
			headView.setText("下拉刷新");
			footView.setText("上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			headView.setText("释放立即刷新");
			break;
		case REFRESHING:
			headView.setText("正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			footView.setText("释放立即加载");
			break;
		case LOADING:
			footView.setText("正在加载...");
			break;
		default:
			break;
		}
	}

	/**
	 * Only a content child that implements Pullable can start a pull; any other view disables both
	 * directions.
	 */
	private boolean canPullDown() {
		return contentView instanceof Pullable && ((Pullable) contentView).canPullDown();
	}

	private boolean canPullUp() {
		return contentView instanceof Pullable && ((Pullable) contentView).canPullUp();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture measures movement from its own down point and starts as not pulling.
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Halving the finger movement gives the pull its resistance: a 40 px move adds 20 px
			// to the offset.
			float dy = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			// While busy or waiting for the reset, moves go to the content unchanged.
			if (state == REFRESHING || state == LOADING || state == DONE) {
				break;
			}
			// Continues a pull already under way, or starts one only on a downward move while the
			// content can pull down. Math.max stops the offset at 0 when the finger goes back up.
			// With a 120 px header, pullDownY 130 arms RELEASE_TO_REFRESH and 110 stays INIT.
			if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && canPullDown()))) {
				pullDownY = Math.max(0, pullDownY + dy);
				pulling = true;
				changeState(pullDownY >= refreshDist() ? RELEASE_TO_REFRESH : INIT);
			} else if (pullUpY < 0 || (dy < 0 && canPullUp())) {
				pullUpY = Math.min(0, pullUpY + dy);
				pulling = true;
				changeState(-pullUpY >= loadMoreDist() ? RELEASE_TO_LOAD : INIT);
			}
			// Consuming the move while pulling keeps the content from scrolling at the same time;
			// requestLayout places all three children at the new offset.
			if (pulling) {
				requestLayout();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// An armed pull becomes REFRESHING or LOADING and parks at exactly refreshDist or
			// loadMoreDist so the header or footer stays fully shown; it stays so until
			// refreshFinish or loadMoreFinish. A pull released short of the threshold goes back at
			// once.
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				pullDownY = refreshDist();
				requestLayout();
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				pullUpY = -loadMoreDist();
				requestLayout();
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else if (state == INIT && pulling) {
				backToRest();
			}
			// The up or cancel that ends a pull is not passed on to the content.
			if (pulling) {
				pulling = false;
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 旧版首页用：part 1 首页、2 主题页；先加好头尾，子View依次为内容、头、尾 */
	public void setPart(int part) {
		initViews();
	}

	/** 不用手拉，直接开始刷新 */
	public void autoRefresh() {
		initViews();
		// Skips the drag: parks the header at refreshDist in REFRESHING and calls onRefresh at
		// once, without checking the current state.
		pullDownY = refreshDist();
		changeState(REFRESHING);
		requestLayout();
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	/** 刷新结束：SUCCEED 或 FAIL，稍后回到原位 */
	public void refreshFinish(int refreshResult) {
		// headView is null before the first measure; then only the reset is scheduled.
		if (headView != null) {
			headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		}
		finishLater();
	}

	/** 加载更多结束：SUCCEED 或 FAIL，稍后回到原位 */
	public void loadMoreFinish(int loadResult) {
		if (footView != null) {
			footView.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
		}
		finishLater();
	}

	/** 旧界面用的名字 */
	public void loadmoreFinish(int loadResult) {
		loadMoreFinish(loadResult);
	}

	/**
	 * state is set directly instead of through changeState, so the finish text stays on screen
	 * while drags are blocked. Each call posts its own reset after 1000 ms.
	 */
	private void finishLater() {
		state = DONE;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				backToRest();
			}
		}, 1000);
	}

	/**
	 * Zeroing both offsets and requesting layout returns the content to its resting place, since
	 * onLayout reads the offsets.
	 */
	private void backToRest() {
		pullDownY = 0;
		pullUpY = 0;
		changeState(INIT);
		requestLayout();
	}
}
