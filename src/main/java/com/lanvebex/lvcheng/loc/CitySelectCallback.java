/*
 * Handles a successful lookup by returning the application-wide city to the caller. It moves to
 * the UI thread, puts that city in a "city" extra with RESULT_OK, and closes CityList.
 */
package com.lanvebex.lvcheng.loc;

import android.app.Activity;
import android.content.Intent;

import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.ticket.net.ResultCallback;

/**
 * 选定城市并查过同程的城市ID之后（在请求线程上回调）：把城市交回打开本页的界面
 */
class CitySelectCallback extends ResultCallback {
	final CityList activity;
	final int type;
	final String previousCity;

	CitySelectCallback(CityList activity, int type, String previousCity) {
		this.activity = activity;
		this.type = type;
		this.previousCity = previousCity;
	}

	@Override
	public void onSuccess(Object data) {
		// setResult and finish must run on the UI thread, and this callback arrives on the request
		// thread, so the work is posted.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent result = new Intent();
				result.putExtra("city", MyApplication.getInstance().city);
				activity.setResult(Activity.RESULT_OK, result);
				activity.finish();
			}
		});
	}
}
