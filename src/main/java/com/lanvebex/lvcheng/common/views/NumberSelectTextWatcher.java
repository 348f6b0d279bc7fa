/*
 * A text watcher for a NumberSelectView's number field that forwards each finished edit to the
 * number listener's onTextChanged; the before and during callbacks do nothing.
 */
package com.lanvebex.lvcheng.common.views;

import android.text.Editable;
import android.text.TextWatcher;

class NumberSelectTextWatcher implements TextWatcher {
	NumberSelectTextWatcher(NumberSelectView view){
		numberSelectView = view;
	}
	
	final NumberSelectView numberSelectView;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The null check lets the text change before any listener is attached.
		if (numberSelectView.numberListener != null) {
			numberSelectView.numberListener.onTextChanged();
		}
	}

}
