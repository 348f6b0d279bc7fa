/*
 * Handles clicks on a NumberSelectView's minus control. It reads the number text, writes the value
 * one lower and notifies the view's number listener if one is set.
 */
package com.lanvebex.lvcheng.common.views;

import android.view.View;

class DecrementClickListener implements View.OnClickListener  {
	DecrementClickListener(NumberSelectView view){
		numberSelectView = view;
	}
	
	final NumberSelectView numberSelectView;

	@Override
	public void onClick(View v) {
		String text = numberSelectView.numberText.getText().toString();
		// The text must hold an integer, or valueOf throws NumberFormatException.
		int number = Integer.valueOf(text);
		numberSelectView.numberText.setText("" + (number - 1));
		if (numberSelectView.numberListener != null) {
			numberSelectView.numberListener.onNumberChanged();
		}
	}
}
