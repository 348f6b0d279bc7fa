/*
 * Expands or collapses the insurance rows in the activity's safeLayout when the button is tapped.
 * Each tap flips hasInsurance and the button label.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;
import android.widget.Button;

class InsuranceToggleListener implements View.OnClickListener {

	final OrderChooseActivity activity;
	final Button button;
	
	InsuranceToggleListener(OrderChooseActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		int i = 1;
		int size = activity.insuranceList.size();
		if (activity.hasInsurance) { // 已显示
			button.setText("更多保险");
			// Child 0 is the title row, so insurance item k sits at child k+1. Collapsing hides
			// every item row except the selected one: with three items and selectedIndex 1,
			// children 1 and 3 are hidden and child 2 stays.
			for (; i < size + 1; i++) { // 第一列是保险标题,不做操作
				if (i != activity.selectedIndex + 1)
					activity.safeLayout.getChildAt(i).setVisibility(View.GONE);
			}
			activity.hasInsurance = false;
		} else {
			button.setText("收起保险");
			for (int j = 1; j < size + 1; j++) {
				activity.safeLayout.getChildAt(j).setVisibility(View.VISIBLE);
			}
			activity.hasInsurance = true;
		}
	}
}
