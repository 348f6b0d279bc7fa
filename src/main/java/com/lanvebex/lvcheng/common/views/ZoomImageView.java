/*
 * Draws its bitmap itself through a Matrix, with one-finger panning and two-finger pinch zoom, and
 * reports a swipe when a horizontal pan is stopped by the image's left or right edge. onTouchEvent
 * only updates shared fields (drawMode, scale, moveX/moveY, midpoint) and invalidates. onDraw then
 * picks a routine by drawMode, which builds the matrix and writes back transX, transY and the
 * drawn size for the next event. setImageBitmap resets to MODE_INIT, so the next draw fits the
 * image and sets minScale.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {

	public static final int MODE_ZOOM_IN = 2;
	public static final int MODE_ZOOM_OUT = 3;
	public static final int MODE_DRAG = 4;
	public static final int MODE_INIT = 1;

	ZoomPageListener listener;
	private int viewWidth, viewHeight; // 画布高度
	private float midX, midY; // 两手指之间的中点
	private float imageWidth, imageHeight; // 图片宽度和高度
	private float moveX, moveY; // 移动距离
	private float transX, transY; // 手指拖动时图像移动的距离和方向
	private double lastSpacing; // 最后一次两手指之间的距离
	private Matrix matrix = new Matrix();
	private float scale; // 图片缩放比例
	private float scaleRatio; // 每次缩放操作的增量比例
	/**
	 * Scale set by the initial fit. Zooming stays between it and four times it.
	 */
	private float minScale;
	/**
	 * lastX/lastY of -1 mean no previous point. downX is where the current one-finger drag began.
	 */
	private float downX, lastX = -1, lastY = -1;
	private Bitmap bitmap;
	private boolean firstTouch = true;
	/**
	 * Set when a second finger lifts, so that gesture never counts as a swipe.
	 */
	private boolean pointerLifted = false;
	/**
	 * Set when a horizontal pan is blocked by an image edge. Vertical edges never set it.
	 */
	private boolean edgeReached = false;
	private int drawMode = MODE_INIT;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		drawMode = MODE_INIT;
		invalidate();
	}
	public void setOnMoveEventFreshLisner(ZoomPageListener listener){
		this.listener=listener;
	}
	private void notifySwipeRight(){
		if(listener!=null){
			listener.onSwipeRight();
		}
	}
	private void notifySwipeLeft(){
		if(listener!=null){
			listener.onSwipeLeft();				
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The drawing routines read viewWidth/viewHeight, which stay 0 until the first layout with
		// changed bounds.
		if (changed) {
			// 获取控件的宽和高
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true, so this view receives the whole gesture.
		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_UP:

			lastX = -1;
			lastY = -1;
			if (edgeReached) {
				edgeReached = false;
				// At a blocked edge, a finger ending left of downX reports a left swipe and one
				// ending right reports a right swipe. An equal X reports nothing.
				if (downX - event.getX() > 0 && !pointerLifted) {
					notifySwipeLeft();
				} else if (downX - event.getX() < 0 && !pointerLifted) {
					notifySwipeRight();
				}
			}
			firstTouch = true;
			pointerLifted = false;
			break;

		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:

			// Stores the starting finger distance, so the first pinch move has a ratio base.
			if (event.getPointerCount() == 2) {
				lastSpacing = calculateSpacing(event);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:

			// The count still includes the lifting finger. Clearing lastX/lastY makes the
			// remaining finger start with a zero delta instead of a jump.
			if (event.getPointerCount() == 2) {
				lastX = -1;
				lastY = -1;
				pointerLifted = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (event.getPointerCount() == 1) {
				float currentX = event.getX();
				float currentY = event.getY();
				if (firstTouch) {
					downX = currentX;
					firstTouch = false;
				}
				// The first move after a reset uses the current point as last, giving a zero
				// delta.
				if (lastX == -1 && lastY == -1) {
					lastX = currentX;
					lastY = currentY;
				}
				drawMode = MODE_DRAG;
				moveX = currentX - lastX;
				moveY = currentY - lastY;
				// 对边缘位置进行判断：若图像一边位于view内，则不能向此方向移动
				if (transX + moveX > 0) {
					moveX = 0;
					edgeReached = true;
				} else if (viewWidth - (transX + moveX) > imageWidth) {
					moveX = 0;
					edgeReached = true;
				}
				if (transY + moveY > 0) {
					moveY = 0;
				} else if (viewHeight - (transY + moveY) > imageHeight) {
					moveY = 0;
				}

				invalidate();

				lastX = currentX;
				lastY = currentY;

			} else if (event.getPointerCount() == 2) {

				// 计算两指中心点坐标
				calculateMidPoint(event);

				double newSpacing = calculateSpacing(event);
				// Equal spacing counts as zoom out.
				if (newSpacing > lastSpacing) {
					drawMode = MODE_ZOOM_IN;
				} else {
					drawMode = MODE_ZOOM_OUT;
				}
				// Spacing 150 after 100 gives a ratio of 1.5, so scale 1.0 becomes 1.5 before
				// clamping. A blocked step leaves lastSpacing unchanged.
				if ((drawMode == MODE_ZOOM_IN && scale < minScale * 4)
						|| (drawMode == MODE_ZOOM_OUT && scale > minScale)) {
					scaleRatio = (float) (newSpacing / lastSpacing);
					scale *= scaleRatio;
					
					if (scale > minScale * 4) {
						scale = minScale * 4;
						
					} else if (scale < minScale) {
						scale = minScale;
					}
					invalidate();
					lastSpacing = newSpacing;
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Any mode not listed redraws with the matrix as last built.
		switch (drawMode) {
		case MODE_INIT:
			drawFitCenter(canvas);
			break;
		default:
			canvas.drawBitmap(bitmap, matrix, null);
			break;
		case MODE_ZOOM_IN:
		case MODE_ZOOM_OUT:
			drawScaled(canvas);
			break;
		case MODE_DRAG:
			drawDragged(canvas);
			break;
		}
	}

	/**
	 * 按当前缩放比例绘制
	 */
	private void drawScaled(Canvas canvas) {
		// Scale is applied before translate, so tx/ty are in view pixels.
		matrix.reset();
		// 以当前比例进行放缩
		matrix.postScale(scale, scale);
		// 计算放缩后的图像宽度和高度
		float sw = bitmap.getWidth() * scale;
		float sh = bitmap.getHeight() * scale;

		float tx;
		// imageWidth is still the previous draw's width, so this branch follows the size before
		// this step. For the focus formula, transX -100, midX 200 and ratio 2 give tx = -200 - 200
		// = -400, and the image point under the fingers stays at 200.
		if (imageWidth < viewWidth) {
			// 若小于View宽度，按剩余宽度的1/3偏移显示
			tx = (viewWidth - sw) / 3;
		} else {
			// 放缩后两手指焦点位置不变
			tx = transX * scaleRatio + midX * (1 - scaleRatio);
			if (tx > 0) {
				// 当左边在View内时，左边对齐
				tx = 0;
			} else if (viewWidth - tx > sw) {
				// 当右边在View内时，右边对齐
				tx = viewWidth - sw;
			}
		}
		float ty;
		if (imageHeight < viewHeight) {
			// 若小于View高度，缩放后居中显示
			ty = (viewHeight - sh) / 2;
		} else {
			// 放缩后两手指焦点位置不变
			ty = transY * scaleRatio + midY * (1 - scaleRatio);
			if (ty > 0) {
				// 当上边在View内时，上边对齐
				ty = 0;
			} else if (viewHeight - ty > sh) {
				// 当下边在View内时，下边对齐
				ty = viewHeight - sh;
			}
		}
		matrix.postTranslate(tx, ty);

		// 更新图像坐标和实际宽高值
		transX = tx;
		transY = ty;
		imageWidth = sw;
		imageHeight = sh;

		canvas.drawBitmap(bitmap, matrix, null);
	}

	/**
	 * 拖动
	 */
	private void drawDragged(Canvas canvas) {
		// Applies the deltas clamped in onTouchEvent at the current scale. imageWidth/Height stay
		// unchanged because a drag does not resize.
		matrix.reset();

		float tx, ty;
		tx = transX + moveX;
		ty = transY + moveY;
		matrix.postScale(scale, scale);
		matrix.postTranslate(tx, ty);

		transX = tx;
		transY = ty;
		canvas.drawBitmap(bitmap, matrix, null);
	}

	// 图像比例适应控件大小显示
	private void drawFitCenter(Canvas canvas) {
		// With no bitmap set, nothing is drawn.
		if (bitmap != null) {
			matrix.reset();

			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();

			float tx, ty;
			// Every branch scales by viewWidth / bitmapWidth, so the image fills the view's width.
			// A 540-wide bitmap in a 1080-wide view gets 2.0 and is then centered vertically. The
			// local scale shadows the field, which is set through this.scale.
			if (bitmapWidth <= viewWidth && bitmapHeight <= viewHeight) {
				// 当图像宽高均小于View宽高时，按宽度比例放大后居中显示
				float scale = viewWidth / (bitmapWidth * 1.0f);
				matrix.postScale(scale, scale);

				tx = (viewWidth - bitmap.getWidth() * scale) / 2;
				ty = (viewHeight - bitmap.getHeight() * scale) / 2;
				matrix.postTranslate(tx, ty);

				transX = tx;
				transY = ty;
				minScale = scale;
				this.scale = scale;

			} else {
				if (bitmapWidth - viewWidth > bitmapHeight - viewHeight) {
					// 图像宽度超出View范围较大时，按宽度比例缩放后居中显示
					float scale = viewWidth / (bitmapWidth * 1.0f);
					matrix.postScale(scale, scale);
					ty = (viewHeight - bitmapHeight * scale) / 2;
					matrix.postTranslate(0, ty);

					transX = 0;
					transY = ty;
					minScale = scale;
					this.scale = scale;
				} else {
					// 图像高度超出View范围较大，同样按宽度比例缩放后显示
					float scale = viewWidth / (bitmapWidth * 1.0f);
					matrix.postScale(scale, scale);

					tx = (viewWidth - bitmapWidth * scale) / 2;
					ty = (viewHeight - bitmap.getHeight() * scale) / 2;
					matrix.postTranslate(tx, ty);

					transX = tx;
					transY = ty;
					minScale = scale;
					this.scale = scale;
				}
			}

			// The edge checks in onTouchEvent compare these drawn sizes with the view size.
			imageWidth = bitmapWidth * minScale;
			imageHeight = bitmapHeight * minScale;

			canvas.drawBitmap(bitmap, matrix, null);
		}
	}

	// 计算两指之间距离
	private double calculateSpacing(MotionEvent event) {
		// Straight-line distance between pointers 0 and 1. Offsets of 30 and 40 give 50.
		float x = Math.abs(event.getX(0) - event.getX(1));
		float y = Math.abs(event.getY(0) - event.getY(1));
		return Math.sqrt(x * x + y * y);
	}

	// 计算两指中心点坐标
	private void calculateMidPoint(MotionEvent event) {
		// drawScaled uses this midpoint as the fixed focus of the zoom.
		float x1 = event.getX(0);
		float y1 = event.getY(0);
		float x2 = event.getX(1);
		float y2 = event.getY(1);
		midX = (x1 + x2) / 2;
		midY = (y1 + y2) / 2;
	}

	/**
	 * Called when a horizontal drag ends against an image edge. Left means the finger moved
	 * leftward.
	 */
	public interface ZoomPageListener {
		void onSwipeRight();
		void onSwipeLeft();
	}
}
