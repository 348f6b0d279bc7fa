/*
 * When the restart animation ends, advances the ring, stores its values, hides the arrow and
 * starts the drawable's main animation on its parent view, so parentView and animation must be set
 * before then.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.animation.Animation;

class RingRestartListener implements Animation.AnimationListener {
    final CircularProgressDrawable drawable;
    final CircularProgressDrawable.ProgressRing ring;

    RingRestartListener(CircularProgressDrawable drawable, CircularProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Advances before storing, the reverse of the order RingRepeatListener uses.
        this.ring.advance();
        this.ring.storeOriginals();
        this.ring.setShowArrow(false);
        this.drawable.parentView.startAnimation(this.drawable.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
