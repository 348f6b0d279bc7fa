/*
 * Supplies a ViewPager with pages from a list of prepared views. It attaches the view for the
 * requested position to the pager and returns that same view as the page key, so isViewFromObject
 * can match by identity. Positions past the end wrap with a modulo, and negative positions are
 * negated before use. No paging state is saved or restored.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	public List<View> views;
	/**
	 * List size taken at construction; getCount uses it to spot the empty and single-page cases.
	 */
	int count;

	public BannerPagerAdapter(List<View> views) {
		this.views = views;
		count = views.size();
		
		if (views.size() == 0)
			return;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		if (views.size() == 0)
			return;

		if (position >= views.size()) {
			position %= views.size();
		}
		if (position < 0) {
			position = -position;
		}
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		if (count == 0) {
			return 0;
		} else if (count == 1) {
			return 1;
		}

		return views.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {

		// The size check keeps the modulo away from zero. With 4 views, position 6 becomes 2.
		if (position >= views.size()&&views.size()!=0) {
			position %= views.size();
		}
		if (position < 0) {
			position = -position;
		}
		try {
			((ViewPager) view).addView(views.get(position), 0);
		} catch (Exception e) {
		}

		if (views.size() == 0) {
			return null;
		}
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
