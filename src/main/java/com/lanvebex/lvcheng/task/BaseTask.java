/*
 * Performs one network request described by a RequestVo and reports the outcome to a Handler as a
 * single Message. With a parser set, it calls JsonGetFromHttp.post or get. Without one, it uses
 * the raw JSON download helpers. In both cases POST is chosen when requestDataMap is non-null.
 */
package com.lanvebex.lvcheng.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.util.Constant;
import com.lanvebex.lvcheng.util.LogUtil;

import org.lanvebex.https.HttpUtils;
import org.lanvebex.https.JsonGetFromHttp;

public class BaseTask implements Runnable {

	private Context context;

	private Handler handler;
	private RequestVo reqVo;

	public BaseTask(Context context, RequestVo reqVo, Handler handler) {
		this.context = context;
		this.reqVo = reqVo;
		this.handler = handler;
	}

	@Override
	public void run() {
		Object json = null;
		// A new Message is built on each run, and each branch below sends it exactly once.
		Message msg = new Message();
		if (HttpUtils.hasNetwork(context)) {
			// Example: a parser plus a form map goes to post(reqVo); a parser with no map goes to
			// get(reqVo).
			if (reqVo.jsonParser != null) {
				json = reqVo.requestDataMap != null ? JsonGetFromHttp
						.post(reqVo) : JsonGetFromHttp.get(reqVo);
			} else if (reqVo.requestDataMap != null) {
				LogUtil.v("BaseActivity", "send post url:" + reqVo.requestUrl);
				json = JsonGetFromHttp.PostLoadJson(reqVo.requestUrl,
						reqVo.requestDataMap);
			} else {
				LogUtil.v("BaseActivity", "send get url:" + reqVo.requestUrl);
				json = JsonGetFromHttp.GetDownloadJson(reqVo.requestUrl);
			}

			// 1: data fetched
			msg.what = Constant.SUCCESS;
			msg.obj = json;
			handler.sendMessage(msg);

		} else {
			// 2: no network
			msg.what = Constant.NET_FAILED;
			// json is still null here, so the receiver gets NET_FAILED in what and no payload.
			msg.obj = json;
			handler.sendMessage(msg);
		}
	}
}
