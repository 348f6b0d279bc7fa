/*
 * Click handler bound to one product id: each click opens DetailActivity from the home fragment,
 * with that id converted to a string as an extra.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.product.view.DetailActivity;

class DetailClickListener implements View.OnClickListener {

		final HomeFragment homePage;
		final int productId;
		
		DetailClickListener(HomeFragment homePage, int productId) {
			this.homePage = homePage;
			this.productId = productId;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(homePage.getActivity(), DetailActivity.class);		
			intent.putExtra("", String.valueOf(productId));	
			homePage.startActivity(intent);
		}
}
