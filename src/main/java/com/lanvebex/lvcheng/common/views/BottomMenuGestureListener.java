/*
 * Hides or shows a BottomMenuView from vertical scroll distance, using the view's context to load
 * slide animations and its handler to cancel pending messages. Only onScroll and onDown do
 * anything. Every callback returns false, so the detector never treats the gesture as consumed.
 */
package com.lanvebex.lvcheng.common.views;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lanvebex.lvcheng.R;

class BottomMenuGestureListener implements GestureDetector.OnGestureListener {

	final BottomMenuView menuView;

	BottomMenuGestureListener(BottomMenuView menu) {
		this.menuView = menu;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// Mostly horizontal moves (dx more than twice dy) and vertical jumps over 100 px are
		// ignored. Only moderate vertical scrolls reach the visibility logic.
		if (Math.abs(distanceX) > Math.abs(distanceY) * 2) {
			// 横向
		} else if (Math.abs(distanceY) > 100) {

		} else {
			Log.d("Size", "Size:" + distanceY);

			// distanceY is the previous Y minus the current Y, so a positive value means the
			// finger moved up. Above 10 hides the menu, below -10 shows it, and the band between
			// leaves it unchanged.
			if (distanceY > 10) {

				if (menuView.getVisibility() != View.GONE) {
					menuView.startAnimation(AnimationUtils.loadAnimation(
							menuView.context, R.anim.push_bottom_out));
					menuView.setVisibility(View.GONE);
				}
			} else if (distanceY < -10) {

				if (menuView.getVisibility() != View.VISIBLE) {
					menuView.setVisibility(View.VISIBLE);
					menuView.startAnimation(AnimationUtils.loadAnimation(
							menuView.context, R.anim.push_bottom_in));
				}
			}
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		return;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Drops queued messages with what 0 from the menu's handler, so a pending one cannot fire
		// during the new gesture.
		menuView.handler.removeMessages(0);
		return false;
	}
}
