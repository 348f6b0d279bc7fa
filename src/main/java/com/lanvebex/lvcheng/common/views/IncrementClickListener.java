package com.lanvebex.lvcheng.common.views;

import android.view.View;

class IncrementClickListener implements View.OnClickListener  {
	IncrementClickListener(NumberSelectView richText){
		numberSelectView = richText;
	}
	
	final NumberSelectView numberSelectView;

	@Override
	public void onClick(View v) {
		if (numberSelectView.numberListener != null && numberSelectView.numberListener.canIncrease()) {
			String str = numberSelectView.numberText.getText().toString();
			int e = Integer.valueOf(str);
			numberSelectView.numberText.setText("" + (e + 1));
			if (numberSelectView.numberListener != null) {
				numberSelectView.numberListener.onNumberChanged();
			}
		}
	}
}
