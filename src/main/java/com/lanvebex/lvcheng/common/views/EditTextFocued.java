/*
 * An EditText that hides one bound view while it is focused or holds text, and shows the view
 * otherwise. The check runs only on focus changes, so text edits alone do not update the view.
 * Nothing happens until bindView is called.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/** 输入框：获得焦点时隐藏绑定的提示View，失去焦点且为空时再显示 */
public class EditTextFocued extends EditText {
	private View boundView;

	public EditTextFocued(Context context) {
		super(context);
	}

	public EditTextFocued(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindView(View view) {
		boundView = view;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (boundView != null) {
			boundView.setVisibility(focused || getText().length() > 0 ? GONE : VISIBLE);
		}
	}
}
