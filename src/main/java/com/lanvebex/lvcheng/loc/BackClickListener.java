/*
 * Closes the CityList screen it was built with when the view it is attached to is clicked.
 */
package com.lanvebex.lvcheng.loc;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CityList activity;

	BackClickListener(CityList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
