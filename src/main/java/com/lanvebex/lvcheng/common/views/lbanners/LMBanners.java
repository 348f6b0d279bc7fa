/*
 * Shows a list of page views in a ViewPager with a row of dot indicators laid over its bottom
 * edge, and can turn pages on a timer. setAdapter builds every page up front through a
 * BannerAdapter, keeps them in pages, makes one dot per page and hands the pages to a PagerAdapter
 * that only attaches and detaches those stored views. Dot size, dot images and the play interval
 * are read when setAdapter or the timer runs, so they should be set before setAdapter. Page
 * selections repaint the dots, and a main-thread Handler reposts playTask to advance pages.
 */
package com.lanvebex.lvcheng.common.views.lbanners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvebex.lvcheng.common.views.lbanners.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：翻页、自动播放、圆点指示器
 */
public class LMBanners extends FrameLayout implements ViewPager.OnPageChangeListener {

	/** 点击某页。各界面用的名字不同，未实现的方法依次转给下一个名字。 */
	public interface BannerItemListener {
		/**
		 * LMBanners only ever calls onBannerClick. With nothing overridden, a click passes from
		 * onBannerClick to onBannerItemClick to onBannerSelected, which does nothing, so an
		 * implementer overrides whichever one of these names it uses.
		 */
		default void onBannerClick(int position) {
			onBannerItemClick(position);
		}

		default void onBannerItemClick(int position) {
			onBannerSelected(position);
		}

		default void onBannerSelected(int position) {
		}
	}

	private final ViewPager viewPager;
	private final LinearLayout indicatorLayout;
	/**
	 * Page views in display order. The PagerAdapter reads this list directly, so it changes only
	 * inside setAdapter, which installs a new adapter afterwards.
	 */
	private final List<View> pages = new ArrayList<View>();
	/**
	 * Bound to the main looper so playTask runs on the UI thread, where the ViewPager may be
	 * touched.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BannerItemListener itemListener;
	private boolean autoPlay, vertical, canLoop = true;
	/**
	 * indicatorWidth is in dp and is turned into pixels in setAdapter; duration is the delay in
	 * milliseconds between automatic page turns.
	 */
	private int scrollDuration, selectRes, unSelectRes, indicatorWidth = 5, duration = 5000;

	/**
	 * Advances one page and reposts itself after duration. From the last page it wraps to 0 when
	 * canLoop is set; otherwise it returns without reposting, so automatic play ends there until
	 * startAutoPlay is called again.
	 */
	private final Runnable playTask = new Runnable() {
		@Override
		public void run() {
			int next = viewPager.getCurrentItem() + 1;
			if (next >= pages.size()) {
				if (!canLoop) {
					return;
				}
				next = 0;
			}
			viewPager.setCurrentItem(next, true);
			handler.postDelayed(this, duration);
		}
	};

	public LMBanners(Context context) {
		this(context, null);
	}

	public LMBanners(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		// Page changes come back to onPageSelected, which keeps the dots in step.
		viewPager.setOnPageChangeListener(this);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setGravity(Gravity.CENTER);
		// Added after the pager, so the dot row is drawn over it, pinned to the bottom.
		addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setScrollDurtion(int scrollDuration) {
		this.scrollDuration = scrollDuration;
	}

	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
	}

	public void setSelectIndicatorRes(int res) {
		selectRes = res;
	}

	public void setUnSelectUnIndicatorRes(int res) {
		unSelectRes = res;
	}

	/** 指示点的宽度，dp */
	public void setIndicatorWidth(int width) {
		indicatorWidth = width;
	}

	/** 自动播放的间隔，毫秒 */
	public void setDurtion(int duration) {
		this.duration = duration;
	}

	public void setOnBannerItemClickFreshLisner(BannerItemListener l) {
		itemListener = l;
	}

	/**
	 * Rebuilds everything for data: it stops the timer, drops old pages and dots, creates one page
	 * and one dot per item, installs a new PagerAdapter, marks page 0 and restarts play. For
	 * example, indicatorWidth 5 at density 2 gives 10 px dots with 5 px side margins and 10 px
	 * below. An empty list leaves no pages and a hidden dot row.
	 */
	public <T> void setAdapter(BannerAdapter<T> adapter, List<T> data) {
		stopAutoPlay();
		pages.clear();
		indicatorLayout.removeAllViews();
		int size = (int) (indicatorWidth * getResources().getDisplayMetrics().density);
		for (int i = 0; i < data.size(); i++) {
			View page = adapter.createView(this, getContext(), i, data.get(i));
			// Captured per page so a click reports that item's own index, not the loop's final
			// value.
			final int position = i;
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemListener != null) {
						itemListener.onBannerClick(position);
					}
				}
			});
			pages.add(page);
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, size);
			indicatorLayout.addView(dot, lp);
		}
		// A single page needs no indicator, so the row shows only for two or more pages.
		indicatorLayout.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Adds the stored view instead of creating a new one; destroyItem detaches it
				// again, so each page object lives as long as the pages list.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Marks page 0 in the dots so the indicator starts in step with the pager.
		onPageSelected(0);
		startAutoPlay();
	}

	@Override
	public void onPageSelected(int position) {
		// Every dot gets an image: selectRes for the index equal to position and unSelectRes for
		// the rest, so resources set after this only show at the next page change.
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == position ? selectRes : unSelectRes);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public void startAutoPlay() {
		// Skips play when it is off or there is no other page to move to. Removing before posting
		// keeps a single pending playTask even if this is called repeatedly.
		if (!autoPlay || pages.size() < 2) {
			return;
		}
		handler.removeCallbacks(playTask);
		handler.postDelayed(playTask, duration);
	}

	public void stopAutoPlay() {
		handler.removeCallbacks(playTask);
	}

	/**
	 * clearAutoPlay, releaseBanner, release, pause and destroy all just stop the timer; resume
	 * restarts it under the same conditions as startAutoPlay.
	 */
	public void clearAutoPlay() {
		stopAutoPlay();
	}

	public void releaseBanner() {
		stopAutoPlay();
	}

	public void release() {
		stopAutoPlay();
	}

	public void resume() {
		startAutoPlay();
	}

	public void pause() {
		stopAutoPlay();
	}

	public void destroy() {
		stopAutoPlay();
	}
}
