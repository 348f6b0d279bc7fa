/*
 * Draws one arc whose start, end and rotation are fractions of a turn held by ProgressRing, driven
 * by two view animations played on the parent view. The sweep animation repeats forever at 1333 ms
 * per cycle with a linear interpolator. If the arc is still open when start is called, the finish
 * animation runs first for half that time. The ring's setters ask its callback to invalidate, and
 * draw rotates the canvas by this drawable's own rotation before the ring draws.
 */
package com.lanvebex.lvcheng.common.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Material风格的转圈进度（一段伸缩的弧线）
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

	static final Interpolator START_INTERPOLATOR = new AccelerateDecelerateInterpolator();
	static final Interpolator END_INTERPOLATOR = new AccelerateDecelerateInterpolator();
	/**
	 * One cycle in milliseconds. The finish animation uses 1333 / 2 = 666 by integer division.
	 */
	private static final int DURATION = 1333;

	/** 弧线的当前与起始状态 */
	static class ProgressRing {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Drawable.Callback callback;
		private float startTrim, endTrim, rotation;
		private float startingStartTrim, startingEndTrim, startingRotation;
		private float strokeWidth = 6f, centerRadius = 20f, arrowScale;
		private boolean showArrow;

		ProgressRing(Drawable.Callback callback) {
			this.callback = callback;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(Color.parseColor("#00abec"));
		}

		void draw(Canvas c, RectF bounds) {
			// For example, startTrim 0.1, endTrim 0.35 and rotation 0.25 give a start of 126
			// degrees and a sweep of 90 degrees.
			float start = (startTrim + rotation) * 360;
			float sweep = (endTrim - startTrim) * 360;
			// A zero sweep is drawn as 1 degree, so a collapsed arc still shows a dot.
			c.drawArc(bounds, start, sweep == 0 ? 1 : sweep, false, paint);
		}

		private void invalidateSelf() {
			callback.invalidateDrawable(null);
		}

		/**
		 * Called from start so the animations read the arc's state at the moment it began.
		 */
		void storeOriginals() {
			startingStartTrim = startTrim;
			startingEndTrim = endTrim;
			startingRotation = rotation;
		}

		void advance() {
			// 单色，不换颜色
		}

		void setStartTrim(float v) {
			startTrim = v;
			invalidateSelf();
		}

		float getStartTrim() {
			return startTrim;
		}

		void setEndTrim(float v) {
			endTrim = v;
			invalidateSelf();
		}

		void setRotation(float v) {
			rotation = v;
			invalidateSelf();
		}

		void setShowArrow(boolean show) {
			showArrow = show;
		}

		void setArrowScale(float scale) {
			arrowScale = scale;
		}

		float getStartingStartTrim() {
			return startingStartTrim;
		}

		float getStartingEndTrim() {
			return startingEndTrim;
		}

		float getStartingRotation() {
			return startingRotation;
		}

		float getStrokeWidth() {
			return strokeWidth;
		}

		float getCenterRadius() {
			return centerRadius;
		}
	}

	final View parentView;
	final Animation animation;
	private final Animation finishAnimation;
	private final ProgressRing ring;
	float rotationCount;
	private float rotation;
	private final RectF tempBounds = new RectF();

	public CircularProgressDrawable(View parent) {
		parentView = parent;
		ring = new ProgressRing(new DrawableCallbackDelegate(this));
		animation = new RingSweepAnimation(this, ring);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(DURATION);
		animation.setAnimationListener(new RingRepeatListener(this, ring));
		finishAnimation = new RingStartAnimation(this, ring);
		finishAnimation.setInterpolator(START_INTERPOLATOR);
		finishAnimation.setDuration(DURATION / 2);
		finishAnimation.setAnimationListener(new RingRestartListener(this, ring));
	}

	void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		int save = canvas.save();
		// Rotates around the exact center of the bounds so the arc spins in place.
		canvas.rotate(rotation, getBounds().exactCenterX(), getBounds().exactCenterY());
		float inset = ring.getStrokeWidth();
		tempBounds.set(getBounds());
		// Insets by the stroke width so the stroke is not clipped at the edges.
		tempBounds.inset(inset, inset);
		ring.draw(canvas, tempBounds);
		// Restores to the saved count so the rotation does not carry into later drawing.
		canvas.restoreToCount(save);
	}

	@Override
	public void start() {
		// reset clears the ended state so the repeating animation can start again.
		animation.reset();
		ring.storeOriginals();
		if (ring.endTrim != ring.startTrim) {
			// 先把弧线收回，再开始转
			parentView.startAnimation(finishAnimation);
		} else {
			// The arc is already collapsed, so this goes straight to the repeating sweep.
			parentView.startAnimation(animation);
		}
	}

	@Override
	public void stop() {
		parentView.clearAnimation();
		// Zeroes the rotation and both trims, so the next start takes the direct path to the sweep
		// animation.
		setRotation(0);
		ring.setStartTrim(0);
		ring.setEndTrim(0);
	}

	@Override
	public boolean isRunning() {
		// True while either animation has started and not yet ended.
		return (animation.hasStarted() && !animation.hasEnded())
				|| (finishAnimation.hasStarted() && !finishAnimation.hasEnded());
	}

	@Override
	public void setAlpha(int alpha) {
		ring.paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		ring.paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Translucent because the arc covers only part of the bounds and its alpha can change.
		return PixelFormat.TRANSLUCENT;
	}
}
