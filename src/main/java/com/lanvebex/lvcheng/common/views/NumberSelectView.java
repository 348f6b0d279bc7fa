/*
 * Lays out a minus button, an editable number and a plus button. Button clicks go to separate
 * increment and decrement click listeners, which change the text. After a click the view compares
 * the text before and after, and tells the NumberChangeListener only if it changed. The five
 * public button fields are aliases for just two buttons.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 数量选择：减号、数量、加号
 */
public class NumberSelectView extends LinearLayout implements View.OnClickListener {

	/**
	 * 数量变化的监听。各界面用的名字不同，未实现的方法依次转给下一个名字。
	 */
	public interface NumberChangeListener {
		/** 加减按钮改了数量 */
		default void onNumberChanged() {
		}

		/** 显示的数量变了（包括setText） */
		default void onTextChanged() {
		}

		/** 一次加减完成 */
		default void onNumberChangeFinished() {
			// Default chain: onNumberChangeFinished calls onValueConfirmed, which calls
			// onNumberDecreased, which does nothing. Overriding any one of them stops the chain
			// there.
			onValueConfirmed();
		}

		default void onValueConfirmed() {
			onNumberDecreased();
		}

		default void onNumberDecreased() {
		}

		/** 是否允许增加 */
		default boolean canIncrease() {
			// With nothing overridden, increasing is always allowed, because canChangeNumber
			// returns true.
			return canChangeNumber();
		}

		default boolean canChangeNumber() {
			return true;
		}
	}

	EditText numberText;
	NumberChangeListener numberListener;

	public final Button decreaseButton;
	public final Button minusButton;
	public final Button addButton;
	public final Button plusButton;
	public final Button increaseButton;

	private final IncrementClickListener incrementListener = new IncrementClickListener(this);
	private final DecrementClickListener decrementListener = new DecrementClickListener(this);

	public NumberSelectView(Context context) {
		this(context, null);
	}

	public NumberSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// decreaseButton and minusButton are the same Button, and addButton, plusButton and
		// increaseButton are one other Button.
		decreaseButton = minusButton = new Button(context);
		minusButton.setText("-");
		numberText = new EditText(context);
		numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
		numberText.setGravity(Gravity.CENTER);
		numberText.setText("0");
		addButton = plusButton = increaseButton = new Button(context);
		plusButton.setText("+");
		addView(minusButton);
		addView(numberText);
		addView(plusButton);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		// The watcher sees every text change, including ones made through setText.
		numberText.addTextChangedListener(new NumberSelectTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		String before = numberText.getText().toString();
		// Any view other than the plus button is handled as minus.
		if (v == plusButton) {
			incrementListener.onClick(v);
		} else {
			decrementListener.onClick(v);
		}
		// Compares strings, so a change from 01 to 1 counts as a change.
		if (numberListener != null && !before.equals(numberText.getText().toString())) {
			numberListener.onNumberChangeFinished();
		}
	}

	public void setTextChangedListener(NumberChangeListener listener) {
		numberListener = listener;
	}

	public void setText(String text) {
		numberText.setText(text);
	}

	public int getTextNumber() {
		try {
			return Integer.parseInt(numberText.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Empty or non-numeric text, or a value beyond int range, gives 0.
			return 0;
		}
	}
}
