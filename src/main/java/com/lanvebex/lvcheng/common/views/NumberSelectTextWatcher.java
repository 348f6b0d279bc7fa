package com.lanvebex.lvcheng.common.views;

import android.text.Editable;
import android.text.TextWatcher;

class NumberSelectTextWatcher implements TextWatcher {
	NumberSelectTextWatcher(NumberSelectView richText){
		richTextOwner = richText;
	}
	
	final NumberSelectView richTextOwner;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (richTextOwner.numberListener != null) {
			richTextOwner.numberListener.onTextChanged();
		}
	}

}
