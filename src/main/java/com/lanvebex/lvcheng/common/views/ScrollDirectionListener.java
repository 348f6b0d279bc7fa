/*
 * A RecyclerView scroll listener that turns each scroll step into an up or down callback and
 * ignores steps whose vertical distance is at most the threshold.
 */
package com.lanvebex.lvcheng.common.views;

import android.support.v7.widget.RecyclerView;

public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {
	/**
	 * Measured in pixels per onScrolled call and 0 until set, so any nonzero dy fires; with 10,
	 * dy=-15 calls onScrolledUp and dy=10 calls nothing.
	 */
	private int threshold;
	
	public abstract void onScrolledUp();
	  public abstract void onScrolledDown();

	  @Override
	  public void onScrolled(RecyclerView view, int dx, int dy) {
	    if (Math.abs(dy) > threshold) {
	      if (dy > 0) {
	        // Scrolling down
	        onScrolledDown();
	      } else {
	        // Scrolling up
	        onScrolledUp();
	      }
	    }
	  }
	  public void setThreshold(int threshold) {
	    this.threshold = threshold;
	  }
}
