/*
 * Listens to the adult count: it disables the minus button at one and rechecks stock on each
 * change. It reprices when a change finishes, and lets a change go ahead only while checkStock
 * allows it.
 */
package com.lanvebex.lvcheng.order.view;

import com.lanvebex.lvcheng.common.views.NumberSelectView;

class AdultCountListener implements NumberSelectView.NumberChangeListener {
	final TravelDateFragment fragment;
	AdultCountListener(final TravelDateFragment frg){
		fragment=frg;
	}
	@Override
	public void onNumberChanged() {
		if(fragment.adultNumberView.getTextNumber()==1){
			fragment.adultNumberView.minusButton.setEnabled(false);
		}else{
			fragment.adultNumberView.minusButton.setEnabled(true);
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
