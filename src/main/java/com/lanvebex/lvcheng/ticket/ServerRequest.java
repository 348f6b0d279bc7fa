/*
 * Starts the city-id lookup for MyApplication's current city. It builds a GetDivisionInfoByName
 * request with that name as divisionName and stores the request and url in LocalDataLoader's
 * static fields. It then runs LocationBroadcastTask with the context and callback on a new thread.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Context;

import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.ticket.net.ResultCallback;

import java.util.HashMap;

/**
 * 选定城市（MyApplication.city）后查询同程的城市ID，完成后广播定位变化并回调 onSuccess
 */
public class ServerRequest {

	public static void send(Context context, String url, ResultCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("divisionName", MyApplication.getInstance().city);
		try {
			LocalDataLoader.requestParams = LocalDataLoader.buildRequest("GetDivisionInfoByName", params);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		// Both static fields are set before the thread starts, so the task sees them.
		LocalDataLoader.requestUrl = url;
		new Thread(new LocationBroadcastTask(context, callback)).start();
	}
}
