/*
 * Hosts a TravelDateFragment for choosing a travel date, built from the product info and selected
 * trip passed in the intent. The extras are read in initViews, so they are set before initData
 * creates the fragment. initOthers registers the screen for the order-finish broadcast.
 */
package com.lanvebex.lvcheng.order.view;

import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.product.model.ProductInfo;

public class TravelDateActivity extends BaseActivity {

	TravelDateFragment dateFragment=null;
	private ProductInfo productInfo;
	private String selectTrip;

	@Override
	protected void initViews() {
		setContentView(R.layout.travel_date_activity);
		// When "pack" is present, the product is read from the "mon" extra. If neither "pack" nor
		// "info" is present, productInfo stays null and is passed to the fragment as null.
		if (getIntent().hasExtra("pack")) {
			this.productInfo = (ProductInfo) getIntent().getSerializableExtra("mon");
		} else if(getIntent().hasExtra("info")){
			this.productInfo = (ProductInfo) getIntent().getSerializableExtra("info");
		}
		if (getIntent().hasExtra("selectTrip")) {
			selectTrip=getIntent().getStringExtra("selectTrip");
		}

	}

	@Override
	protected void initData() {
		TextView tv = (TextView) findViewById(R.id.tv_title_text);
		tv.setText(getString(R.string.select_travel_date_title));
		findViewById(R.id.return_back).setOnClickListener(
				new TravelDateBackListener(this));
		dateFragment = TravelDateFragment.newInstance(productInfo, selectTrip);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.frameLayout, dateFragment).commit();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initOthers() {
		registerOrderFinishReceiver();
	}
}
