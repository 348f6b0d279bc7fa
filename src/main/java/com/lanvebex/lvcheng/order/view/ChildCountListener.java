/*
 * Listens to the child count: it disables the minus button at zero and rechecks stock on each
 * change. It reprices when a change finishes, and lets a change go ahead only while checkStock
 * allows it.
 */
package com.lanvebex.lvcheng.order.view;

import com.lanvebex.lvcheng.common.views.NumberSelectView;

class ChildCountListener implements NumberSelectView.NumberChangeListener {
	final TravelDateFragment fragment;
	ChildCountListener(final TravelDateFragment frg){
		fragment=frg;
	}
	@Override
	public void onNumberChanged() {
		if(fragment.childNumberView.getTextNumber()==0){
			fragment.childNumberView.minusButton.setEnabled(false);
		}else{
			fragment.childNumberView.minusButton.setEnabled(true);
		}
		fragment.checkStock();
	}
	
	@Override
	public void onNumberChangeFinished() {
		fragment.updatePrice();
	}
	
	@Override
	public boolean canChangeNumber() {
		return fragment.checkStock();
	}
}
