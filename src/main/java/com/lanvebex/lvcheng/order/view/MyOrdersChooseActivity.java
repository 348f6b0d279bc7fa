/*
 * Menu screen that opens one of three order lists: general orders, ticket orders or hotel orders.
 * It only starts the chosen screen and stays beneath it on the back stack.
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.hotel.HotelOrderListActivity;
import com.lanvebex.lvcheng.order.OrderActivity;
import com.lanvebex.lvcheng.ticket.TicketOrderListActivity;

public class MyOrdersChooseActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void initViews() {
		setContentView(R.layout.my_order_choose_activity);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.tv_title_text)).setText("我的订单");

		findViewById(R.id.return_back).setOnClickListener(this);
		findViewById(R.id.llt_common).setOnClickListener(this);
		findViewById(R.id.llt_ticket).setOnClickListener(this);
		findViewById(R.id.llt_hotel).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initOthers() {
	}

	/**
	 * Each row starts its list screen from the application context; the back arrow is the only
	 * path that finishes this screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.llt_common:
			startActivity(new Intent(getApplicationContext(),
					OrderActivity.class));
			break;
		case R.id.llt_ticket:
			startActivity(new Intent(getApplicationContext(),
					TicketOrderListActivity.class));
			break;
		case R.id.llt_hotel:
			startActivity(new Intent(getApplicationContext(),
					HotelOrderListActivity.class));
			break;
		default:
			break;
		}
	}

}
