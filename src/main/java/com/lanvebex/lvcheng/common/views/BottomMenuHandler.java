/*
 * Shows or hides a BottomMenuView from message codes. A what of 0 slides the menu in and any other
 * value slides it out, each only when the visibility would actually change.
 */
package com.lanvebex.lvcheng.common.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanvebex.lvcheng.R;

class BottomMenuHandler extends Handler {

	final BottomMenuView menuView;

	BottomMenuHandler(BottomMenuView menu) {
		this.menuView = menu;
	}

	@Override
	public void handleMessage(Message msg) {
		synchronized (this) {
			if (msg.what == 0) {
				if (menuView.getVisibility() != View.VISIBLE) {
					menuView.setVisibility(View.VISIBLE);
					Animation anim = AnimationUtils.loadAnimation(
							menuView.context, R.anim.push_bottom_in);
					menuView.startAnimation(anim);
				}

			} else {
				// Hiding starts the animation before GONE, while showing sets VISIBLE first, so
				// the view is present when the enter slide plays.
				if (menuView.getVisibility() != View.GONE) {
					menuView.startAnimation(AnimationUtils.loadAnimation(
							menuView.context, R.anim.push_bottom_out));
					menuView.setVisibility(View.GONE);
				}
			}
		}

	}
}
