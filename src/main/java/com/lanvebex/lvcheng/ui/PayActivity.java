/*
 * Adapts the older order screens to the newer payment activity by copying the order number into
 * the intent.
 */
package com.lanvebex.lvcheng.ui;

import com.lanvebex.lvcheng.bean.OrderInfo;

/**
 * 旧版订单的支付：取 info 的订单号，交给现版支付页
 */
public class PayActivity extends com.lanvebex.lvcheng.pay.PayActivity {

	@Override
	protected void initOthers() {
		OrderInfo info = (OrderInfo) getIntent().getSerializableExtra("info");
		if (info != null) {
			// Put before super.initOthers so the parent runs with "orderNum" already in the
			// intent. Without info the intent is left as it is.
			getIntent().putExtra("orderNum", info.getOrder_num());
		}
		super.initOthers();
	}
}
