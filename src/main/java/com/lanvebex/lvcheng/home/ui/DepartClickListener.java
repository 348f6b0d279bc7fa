/*
 * Click handler bound to one departure entry: each click opens ProCommonActivity and passes along
 * the departList string fixed when the listener was created.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.ProCommonActivity;

class DepartClickListener implements View.OnClickListener {

	final HomeFragment homePage;
	final String departList;
	
	DepartClickListener(HomeFragment homePage, String departList) {
		this.homePage = homePage;
		this.departList = departList;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homePage.getActivity(), ProCommonActivity.class);		
		intent.putExtra("departList", departList);	
		homePage.startActivity(intent);		
	}
}
