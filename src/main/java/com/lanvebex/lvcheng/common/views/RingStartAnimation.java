/*
 * Over one run, moves the ring's end trim from its starting end trim to its starting start trim,
 * turns its rotation up to the next whole step and shrinks the arrow from full size to zero.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RingStartAnimation extends Animation {
    final CircularProgressDrawable drawable;
    final CircularProgressDrawable.ProgressRing ring;

    RingStartAnimation(CircularProgressDrawable drawable, CircularProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float startingRotation = this.ring.getStartingRotation();
        // The target is floor(r / 0.8) + 1; a starting rotation of 0.5 gives floor(0.625) + 1 =
        // 1.0, so rotation goes from 0.5 to 1.0.
        float floor = (float) (Math.floor(this.ring.getStartingRotation() / 0.8f) + 1.0);
        float endTrim = this.ring.getStartingEndTrim() +
                ((this.ring.getStartingStartTrim() - this.ring.getStartingEndTrim()) * interpolatedTime);
        this.ring.setEndTrim(endTrim);
        this.ring.setRotation(startingRotation +
                ((floor - startingRotation) * interpolatedTime));
        this.ring.setArrowScale(1.0f - interpolatedTime);
    }
}
