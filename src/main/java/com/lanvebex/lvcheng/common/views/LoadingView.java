/*
 * Draws two arcs, of 90 and 60 degrees, on one circle with the second offset by 180 degrees. Their
 * start angles come from two repeating animators that take 1000 and 1500 ms per turn. Each attach
 * creates and starts the animators, and detach cancels them. While the first animator runs, onDraw
 * schedules its own next frame about every 16 ms.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 转圈的加载进度：两段弧线循环转动
 */
public class LoadingView extends View {

	/**
	 * Start angle of the first arc, in degrees from 0 to 360, set by its update listener.
	 */
	float progress;
	float secondaryProgress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private ValueAnimator progressAnimator, secondaryAnimator;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.parseColor("#00abec"));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		progressAnimator = ValueAnimator.ofFloat(0f, 360f);
		progressAnimator.setDuration(1000);
		progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
		progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
		progressAnimator.start();
		secondaryAnimator = ValueAnimator.ofFloat(0f, 360f);
		secondaryAnimator.setDuration(1500);
		secondaryAnimator.setRepeatCount(ValueAnimator.INFINITE);
		secondaryAnimator.addUpdateListener(new SecondaryProgressUpdateListener(this));
		secondaryAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the animators so they do not keep running after the view leaves the window.
		onTimerTick();
		super.onDetachedFromWindow();
	}

	/** 停止转动 */
	void onTimerTick() {
		// The two animators are created together, so checking one covers both.
		if (progressAnimator != null) {
			progressAnimator.cancel();
			secondaryAnimator.cancel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius leaves 4 px so the 4 px stroke stays inside. For example, a 100 by 60 view
		// gives r = 26.
		float r = Math.min(getWidth(), getHeight()) / 2f - 4;
		oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
		canvas.drawArc(oval, progress, 90, false, paint);
		// The second arc starts 180 degrees ahead of its animated angle.
		canvas.drawArc(oval, secondaryProgress + 180, 60, false, paint);
		if (progressAnimator != null && progressAnimator.isRunning()) {
			postInvalidateDelayed(16);
		}
	}
}
