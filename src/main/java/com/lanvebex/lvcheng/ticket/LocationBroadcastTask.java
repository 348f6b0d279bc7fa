/*
 * Fetches data through LocalDataLoader using its static URL and parameters, and parses the
 * response with LocalDataLoader.parseData. It then sends one of two location broadcasts, chosen by
 * the static TicketListActivity.locationRequested flag, and reports the outcome to the callback.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Context;
import android.content.Intent;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.ticket.net.ResultCallback;
import com.lanvebex.lvcheng.ticket.net.ResultModel;

import java.io.ByteArrayInputStream;

final class LocationBroadcastTask implements Runnable {
	final Context context;
	final ResultCallback callback;

	LocationBroadcastTask(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String strResponse = LocalDataLoader.requestData(
					LocalDataLoader.requestUrl, LocalDataLoader.requestParams);
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					strResponse.getBytes());
			LocalDataLoader.parseData(inputStream);
			// TicketListTabClickListener sets this flag, and LocationChangeReceiver clears it when
			// it handles the button broadcast. So this branch runs once after a tab tap; later
			// completions send the plain action.
			if (TicketListActivity.locationRequested) {
				LogUtils.logTagged("++++!!!!++++", "send btn broad");
				context.sendBroadcast(new Intent(
						"com.lvcheng.getlocationByBtn"));
			} else {
				Intent intent = new Intent("com.lvcheng.getlocation");
				LogUtils.logTagged("++++!!!!++++", "send broad");
				context.sendBroadcast(intent);
			}

			// onSuccess is reached only after parsing and the broadcast both finish without
			// throwing.
			callback.onSuccess(null);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a null response, lands here. The callback gets onResult
			// with code "1" and the exception text, and onSuccess is not called.
			callback.onResult(new ResultModel("1", "", e.toString()));
		}
	}
}
