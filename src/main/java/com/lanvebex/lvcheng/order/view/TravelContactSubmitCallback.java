/*
 * Handles the reply to an order submission from TravelContactActivity. Every outcome hides the
 * loading indicator. A ret of 1 broadcasts com.lvcheng.orderfinish, opens OrderDetailActivity with
 * the returned order code and finishes the screen; any other ret shows a failure toast.
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.widget.Toast;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.order.OrderDetailActivity;
import com.lanvebex.lvcheng.order.model.JsonSendOrder;

class TravelContactSubmitCallback extends TravelContactActivity.JsonSendOrderCallback {

	final TravelContactActivity activity;
	
	TravelContactSubmitCallback(TravelContactActivity activity) {
		// The parent callback is an inner class of TravelContactActivity, so it needs this
		// enclosing instance.
		activity.super();
		this.activity = activity;
	}
	

	@Override
	public void onFailure(okhttp3.Call call, Exception e) {
		e.printStackTrace();
		activity.hideLoading();
	}

	@Override
	public void onSuccess(JsonSendOrder result) {

		// A null result only hides the loading indicator; no toast is shown.
		if(result==null) {
			activity.hideLoading();
			return;
		}
		
		LogUtils.debug(result.toString());
		
		activity.hideLoading();
		if (result.ret == 1) {
			Intent intent = new Intent();
			intent.setAction("com.lvcheng.orderfinish");
			activity.sendBroadcast(intent);
			 
			activity.startActivity(
					new Intent(activity.getApplicationContext(),
					OrderDetailActivity.class).putExtra(
					"orderId",	result.data.getOrderCode()));
			activity.finish();
			
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"提交订单信息失败，请稍候重试", Toast.LENGTH_SHORT).show();
		}

	}
}
