/*
 * Copies each animation frame's float value into LoadingView.progress; it only sets the field and
 * asks for no redraw itself.
 */
package com.lanvebex.lvcheng.common.views;

import com.nineoldandroids.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LoadingView loadingView;

    ProgressUpdateListener(LoadingView lv) {
        this.loadingView = lv;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.loadingView.progress = (Float) animation.getAnimatedValue();
    }
}
