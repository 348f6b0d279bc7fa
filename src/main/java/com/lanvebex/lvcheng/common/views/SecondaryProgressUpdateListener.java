/*
 * Copies each animation frame's float value into LoadingView.secondaryProgress, the counterpart of
 * ProgressUpdateListener for the second progress value; no redraw is asked for here.
 */
package com.lanvebex.lvcheng.common.views;

import com.nineoldandroids.animation.ValueAnimator;

class SecondaryProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LoadingView loadingView;

    SecondaryProgressUpdateListener(LoadingView lv) {
        this.loadingView = lv;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.loadingView.secondaryProgress = (Float) animation.getAnimatedValue();
    }
}
