/*
 * One sweep cycle of the ring. Start trim grows by 0.8 minus a small minimum and end trim by 0.8,
 * each through its own interpolator. The ring rotates by 0.25, and the whole drawable turns 144
 * degrees on top of a base set by rotationCount.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RingSweepAnimation extends Animation {
    final CircularProgressDrawable drawable;
    final CircularProgressDrawable.ProgressRing ring;

    RingSweepAnimation(CircularProgressDrawable drawable, CircularProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Stroke width over circumference; stroke 3 on radius 8.75 gives 3 / 54.98 ≈ 0.0546, about
        // 0.00095 after toRadians.
        final float minSweepAngle = (float) Math.toRadians(this.ring.getStrokeWidth() /
                (6.283185307179586 * this.ring.getCenterRadius()));
        float startTrim = this.ring.getStartingStartTrim();
        float endTrim = this.ring.getStartingEndTrim();
        float startingRotation = this.ring.getStartingRotation();
        float sweep = 0.8f - minSweepAngle;
        this.ring.setStartTrim(startTrim + (sweep
                * CircularProgressDrawable.START_INTERPOLATOR.getInterpolation(interpolatedTime)));
        this.ring.setEndTrim(endTrim + (0.8f
                * CircularProgressDrawable.END_INTERPOLATOR.getInterpolation(interpolatedTime)));
        this.ring.setRotation(
                (0.25f * interpolatedTime) + startingRotation);
        // rotationCount 0 to 4 gives bases of 0, 144, 288, 432 and 576 degrees; the last cycle
        // ends at 720, so wrapping to 0 continues without a jump.
        this.drawable.setRotation((720.0f * (this.drawable.rotationCount / 5.0f)) +
                (144.0f * interpolatedTime));
    }
}
