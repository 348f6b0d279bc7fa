/*
 * Drives the ring between sweep cycles. Start resets the drawable's rotation counter. Each repeat
 * stores the ring's current values, advances it and sets the end trim equal to the start trim
 * before the next sweep.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.animation.Animation;

class RingRepeatListener implements Animation.AnimationListener {
    final CircularProgressDrawable drawable;
    final CircularProgressDrawable.ProgressRing ring;

    RingRepeatListener(CircularProgressDrawable drawable, CircularProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.drawable.rotationCount = 0.0f;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        this.ring.storeOriginals();
        this.ring.advance();
        this.ring.setEndTrim(this.ring.getStartTrim());
        // Counts 0 to 4 and wraps: 4 gives (4 + 1) % 5 = 0.
        this.drawable.rotationCount =
                (this.drawable.rotationCount + 1.0f) % 5.0f;
    }
}
