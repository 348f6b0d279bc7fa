/*
 * Custom view that paints the 26 letters in equal vertical bands and maps a touch's y position to
 * a band. While the finger stays down, the listener is told once each time it enters a new letter.
 * Lifting or cancelling resets the choice, so touching the same letter again reports it again.
 */
package com.lanvebex.lvcheng.loc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的A-Z索引条，按下或滑过字母时通知监听器
 */
public class MyLetterListView extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener listener;
	/**
	 * Index of the last reported letter, or -1 when no touch is active.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets height/26 and its baseline sits at the bottom of its band; e.g. on a
		// 520 px view h is 20, so the third letter (i=2) is drawn at y=60.
		float h = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			canvas.drawText(LETTERS[i], x, h * i + h, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Band index from the touch position; e.g. y=130 on a 520 px view gives 130/520*26 = 6.5,
		// truncated to 6, which is "G". Indexes outside 0..25 are ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		// Every event is consumed so the view keeps receiving the move and up events of the
		// gesture.
		return true;
	}
}
