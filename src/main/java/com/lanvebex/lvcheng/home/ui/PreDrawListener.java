/*
 * Runs before each draw but acts only once: it pads the product list's top by the tag grid's
 * measured height and reshows a header that was hidden. It always returns true so drawing
 * proceeds.
 */
package com.lanvebex.lvcheng.home.ui;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final HomeListFragment fragment;

	PreDrawListener(HomeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		if (!fragment.preDrawDone) {
			fragment.productList.setPadding(0, fragment.tagGrid.getMeasuredHeight(), 0, 0);
			fragment.preDrawDone = true;
			if (!fragment.headerVisible)
				fragment.showHeader();
		}
		return true;
	}
}
