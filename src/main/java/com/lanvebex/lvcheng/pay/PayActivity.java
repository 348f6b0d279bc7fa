/*
 * Takes an order number from the intent, fetches the order details, and shows the name and amount
 * before the pay button is enabled. Paying builds a payment string, runs the blocking SDK call on
 * a worker thread, and parses the result status back on the UI thread. Success broadcasts
 * com.lvcheng.payfinish and closes the screen. A pending result shows a waiting message. Any other
 * result lets the user pay again.
 */
package com.lanvebex.lvcheng.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.mmalipy.Keys;
import com.lanvebex.lvcheng.order.model.JsonOrderDetailModel;
import com.lanvebex.lvcheng.order.model.OrderDetailModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 支付订单：显示订单与金额，交给支付宝支付，支付成功后广播 com.lvcheng.payfinish
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
	private String orderNum;
	private OrderDetailModel order;
	private TextView payButton, resultText;

	@Override
	protected void initViews() {
		setContentView(R.layout.pay_activity);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.tv_title_text)).setText("订单支付");
		findViewById(R.id.return_back).setOnClickListener(this);
		payButton = (TextView) findViewById(R.id.btn_pay);
		resultText = (TextView) findViewById(R.id.tv_pay_result);
		payButton.setOnClickListener(this);
		// Kept disabled until showOrder stores the order, because orderInfo reads it.
		payButton.setEnabled(false);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initOthers() {
		orderNum = getIntent().getStringExtra("orderNum");
		((TextView) findViewById(R.id.tv_pay_order_num)).setText(orderNum);
		showLoading();
		OkHttpUtils.get().url("http://m.travel.example".concat("/Order/OrderDetails"))
				.addParams("orderCode", orderNum)
				.build().execute(new Callback<JsonOrderDetailModel>() {
					@Override
					public JsonOrderDetailModel parseNetworkResponse(Response response) throws Exception {
						// Runs before onResponse and turns the body text into the model handed to
						// it.
						return new Gson().fromJson(response.body().string(), JsonOrderDetailModel.class);
					}

					@Override
					public void onError(Call call, Exception e) {
						hideLoading();
						ToastUtils.showToast("获取订单失败");
					}

					@Override
					public void onResponse(JsonOrderDetailModel response) {
						hideLoading();
						// Only ret 1 with non-null data counts as success; anything else,
						// including a null parse, shows the failure toast and leaves the pay
						// button disabled.
						if (response != null && response.ret == 1 && response.data != null) {
							showOrder(response.data);
						} else {
							ToastUtils.showToast("获取订单失败");
						}
					}
				});
	}

	void showOrder(OrderDetailModel order) {
		this.order = order;
		((TextView) findViewById(R.id.tv_pay_order_name)).setText(order.getOrderName());
		((TextView) findViewById(R.id.tv_pay_amount)).setText("¥" + order.getOrderAmount());
		payButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.btn_pay:
			pay();
			break;
		}
	}

	/** 支付宝订单信息 */
	String orderInfo() {
		// Fields are joined as key="value" pairs separated by &, with every value wrapped in
		// double quotes.
		return "partner=\"" + Keys.DEFAULT_PARTNER + "\"&seller_id=\"" + Keys.DEFAULT_SELLER
				+ "\"&out_trade_no=\"" + orderNum + "\"&subject=\"" + order.getOrderName()
				+ "\"&body=\"" + order.getOrderName() + "\"&total_fee=\"" + order.getOrderAmount() + "\"";
	}

	private void pay() {
		// Disabled for the length of the call to block a second payment; showResult enables it
		// again only when the payment did not complete.
		payButton.setEnabled(false);
		final String info = orderInfo();
		// PayTask.pay blocks until the payment flow ends, so it runs off the UI thread and hands
		// its result back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(PayActivity.this).pay(info, true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showResult(result);
					}
				});
			}
		}).start();
	}

	void showResult(String result) {
		// Extracts the digits inside the braces when the string starts with resultStatus={…}; e.g.
		// "resultStatus={9000};memo={}" gives "9000". If the pattern doesn't match, the whole
		// string is kept and falls to the last branch.
		String status = result.replaceAll("^resultStatus=\\{(\\d*)\\}.*$", "$1");
		if ("9000".equals(status)) {
			resultText.setText("支付成功");
			ToastUtils.showToast("支付成功");
			sendBroadcast(new Intent("com.lvcheng.payfinish"));
			finish();
		} else if ("8000".equals(status)) {
			resultText.setText("支付结果确认中");
		} else {
			resultText.setText("支付未完成");
			payButton.setEnabled(true);
		}
	}
}
