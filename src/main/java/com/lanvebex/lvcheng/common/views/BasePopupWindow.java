/*
 * Wraps a second PopupWindow that holds an inflated layout, and forwards show, dismiss,
 * dismiss-listener and isShowing calls to it. Eight of the nine constructors reach createPopup,
 * either through setupWithAnimation and setupContent or directly. createPopup inflates the layout
 * into contentView and builds the inner popup. That popup is full-screen (MATCH_PARENT) or a given
 * size, with a transparent background, focus and outside-touch dismissal. The show and dismiss
 * overrides act on the inner popup first and then on the superclass, so both windows change
 * together, while showExpanded and showAbove touch only the inner one. The constructor taking just
 * a width and height builds an inner popup with no content view.
 */
package com.lanvebex.lvcheng.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvebex.lvcheng.R;

@SuppressLint("InflateParams")
public class BasePopupWindow extends PopupWindow {
	// Inner popup that actually shows the inflated content
	public PopupWindow popupWindow;
	public View contentView;
	    /**
	     * This is a stored default only: constructors pass their own animation flag to createPopup
	     * and never write this field.
	     */
	    boolean animationEnabled = true;

		public BasePopupWindow(Context context, int contentViewId, boolean animationEnabled) {
            super(context);
            setupContent(context, contentViewId, animationEnabled);
        }


	    public BasePopupWindow(Context context, int contentViewId) {
	        super(context);
	        setupWithAnimation(context, contentViewId);
	    }


		@SuppressWarnings("deprecation")
		public BasePopupWindow(View contentView, int contentViewId) {
	        super(contentView);
	        setupWithAnimation(contentView.getContext(), contentViewId);
	    }

	    public BasePopupWindow(Context context, AttributeSet attrs, int contentViewId) {
	        super(context, attrs);
	        setupWithAnimation(context, contentViewId);
	    }


	    public BasePopupWindow(Context context, int contentViewId, int width, int height, boolean animationEnabled) {
	        super(context);
	        createPopup(context, contentViewId, width, height, animationEnabled);
	    }


	    public BasePopupWindow(View contentView, int width, int height, int contentViewId) {
	        super(contentView, width, height);
	        setupWithAnimation(contentView.getContext(), contentViewId);
	    }

		public BasePopupWindow(int width, int height) {
			super(width, height);
			popupWindow = new PopupWindow(width, height);
		}


		public BasePopupWindow(View contentView, int width, int height, boolean focusable, int contentViewId) {
	        super(contentView, width, height, focusable);
	        setupWithAnimation(contentView.getContext(), contentViewId);
	    }

	    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int contentViewId) {
	        super(context, attrs, defStyleAttr);
	        setupWithAnimation(context, contentViewId);
	    }
	    
	    /**
	     * Used by every constructor that takes a layout id but no animation flag, so the animation
	     * style is always applied for them.
	     */
	    public void setupWithAnimation(Context context, int contentViewId) {
	        setupContent(context, contentViewId, true);
	    }

		public void createPopup(Context context, int contentViewId, int width, int height,boolean animationEnabled) {
			// With a null root, no parent layout params are applied to the inflated view; the
			// popup's size comes from width and height below.
			contentView = LayoutInflater.from(context).inflate(contentViewId, null);
			// The final true makes the popup focusable from creation; the focus and touch settings
			// below apply to this same instance.
			popupWindow = new PopupWindow(contentView, width, height, true);
			// A background drawable must be present for outside touches to dismiss a PopupWindow
			// on older platform versions, so a transparent one is set.
			ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
			popupWindow.setBackgroundDrawable(dw);
			if (animationEnabled) {
				popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			}
			popupWindow.setFocusable(true);
	        popupWindow.setOutsideTouchable(true);
	        popupWindow.setTouchable(true);

		}

		public void setupContent(Context context, int contentViewId, boolean animationEnabled) {
			// Both dimensions are MATCH_PARENT, so the inner popup covers the window unless
			// showExpanded later resets its height.
			createPopup(context, contentViewId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, animationEnabled);
	    }

		@Override
		public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
			// Only the inner popup receives the listener, so it fires when that window closes,
			// including by an outside touch.
			popupWindow.setOnDismissListener(onDismissListener);
		}


		@Override
		public void showAtLocation(View parent, int gravity, int x, int y) {
			// The inner popup is shown first and the superclass window second at the same place;
			// dismiss() closes them in the same order.
			popupWindow.showAtLocation(parent, gravity, x, y);
			super.showAtLocation(parent, gravity, x, y);
		}


		@Override
		public void showAsDropDown(View anchor) {
			// This overload centres the inner popup in the anchor's window rather than below the
			// anchor; only the superclass window is placed as a drop-down.
			popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
			super.showAsDropDown(anchor);
		}


		@Override
		public void showAsDropDown(View anchor, int xoff, int yoff) {
			popupWindow.showAsDropDown(anchor,xoff,yoff);
			super.showAsDropDown(anchor,xoff,yoff);
		}

		// Stretches the popup from the top of the screen down to the anchor's bottom, minus yoff
		@SuppressLint({ "RtlHardcoded", "NewApi" })
		public void showExpanded(View anchor, int xoff, int yoff) {
			// Example: an anchor whose top is at screen y=300, with height 100 and yoff 40, gives
			// a height of 360 pixels.
			int[] pos = new int[2];
			anchor.getLocationOnScreen(pos);
			popupWindow.setHeight(pos[1] - yoff + anchor.getHeight());
			
			popupWindow.showAtLocation(anchor, Gravity.LEFT|Gravity.TOP, 0, 0);
		}

		public void showAbove(View anchor) {
			// Example: an anchor top at y=500 and a popup height of 200 place the popup at y=300,
			// so its bottom meets the anchor's top; this needs a fixed height, such as one given
			// to the sized constructor.
			int[] pos = new int[2];
			anchor.getLocationOnScreen(pos);
			
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0], pos[1] - popupWindow.getHeight());
		}

		@Override
		public void dismiss() {
			// The inner popup closes before the superclass window, the same order used by the show
			// methods.
			popupWindow.dismiss();
			super.dismiss();
		}

		/**
		 * Only the inner popup's state is reported, so the superclass window showing on its own
		 * counts as not showing.
		 */
		@Override
		public boolean isShowing() {
			return popupWindow != null && popupWindow.isShowing(); // 父类构造时就会问，内层还没建
		}
}
