/*
 * Passes the call straight to LocalDataLoader.request. A bean missing a getter fails here, before
 * any thread starts, and the reply reaches callback on the main thread.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Context;

import com.lanvebex.lvcheng.ticket.net.ResultCallback;

import java.lang.reflect.InvocationTargetException;

/**
 * 同程接口请求（参数对象的属性作为报文 body）
 */
public class TicketApi {

	public static void request(Context context, String url, String serviceName, Object params,
			ResultCallback callback) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		LocalDataLoader.request(context, url, serviceName, params, callback);
	}
}
