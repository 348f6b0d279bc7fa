/*
 * Handles clicks on a NumberSelectView's plus control. It raises the shown number by one only when
 * a number listener is set and canIncrease() returns true, then calls onNumberChanged.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.View;

class IncrementClickListener implements View.OnClickListener  {
	IncrementClickListener(NumberSelectView view){
		numberSelectView = view;
	}
	
	final NumberSelectView numberSelectView;

	@Override
	public void onClick(View v) {
		// With no listener attached, the click does nothing, so the count cannot grow without one.
		if (numberSelectView.numberListener != null && numberSelectView.numberListener.canIncrease()) {
			String text = numberSelectView.numberText.getText().toString();
			int number = Integer.valueOf(text);
			numberSelectView.numberText.setText("" + (number + 1));
			if (numberSelectView.numberListener != null) {
				numberSelectView.numberListener.onNumberChanged();
			}
		}
	}
}
