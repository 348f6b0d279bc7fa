/*
 * Sends subscribe and unsubscribe requests to the server in the background and reports the outcome
 * through a caller-supplied Handler. Each public method stores that Handler in the shared field,
 * builds a RequestVo from the app_host string plus an endpoint name, and starts one of the two
 * AsyncTask subclasses. Each task POSTs on a worker thread, then parses the JSON reply on the UI
 * thread and sends a Message whose what is the server's "ret" code.
 */
package com.lanvebex.lvcheng.ui.method;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.util.Constant;

import java.util.HashMap;

import org.lanvebex.https.JsonGetFromHttp;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅服务类
 * 
 */
public class SubscribeMethod {

	/**
	 * 异步请求类
	 */
	class Async extends AsyncTask<RequestVo, Integer, String> {

		@Override
		protected String doInBackground(RequestVo... params) {
			// Runs off the UI thread; the reply from JsonGetFromHttp.post is cast to String for
			// parsing in onPostExecute.
			return (String) JsonGetFromHttp.post(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A reply that is not a JSON object throws JSONException, which is only printed,
				// so the handler gets no message at all.
				JSONObject obj = new JSONObject(result);

				Message msg = handler.obtainMessage();
				// The server's "ret" string becomes the message code, so a reply of "1" arrives as
				// msg.what == 1 for the handler to switch on.
				msg.what = Integer.parseInt(obj.getString("ret"));
				if (obj.has("subscribeid")) {
					msg.obj = obj.getString("subscribeid");
				} else {
					// An empty string stands in when the reply has no subscribeid, so the receiver
					// can always cast msg.obj to String.
					msg.obj = "";
				}
				msg.sendToTarget();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 异步请求类
	 */
	class DelAsync extends AsyncTask<RequestVo, Integer, String> {

		@Override
		protected String doInBackground(RequestVo... params) {
			return (String) JsonGetFromHttp.post(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject obj = new JSONObject(result);

				Message msg = handler.obtainMessage();
				// Deletion reports only the ret code; msg.obj is left unset.
				msg.what = Integer.parseInt(obj.getString("ret"));
				msg.sendToTarget();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Shared by both tasks and read when a task finishes, so a later call replaces the target for
	 * any request still in flight.
	 */
	private Handler handler;

	/**
	 * 订阅目的地
	 * 
	 * @param context
	 * @param endid
	 * @param user
	 * @param handler
	 */
	public void subscribe(Context context, String endid, String user,
			Handler handler) {
		this.handler = handler;

		RequestVo vo = new RequestVo();
		vo.context = context;
		// The URL is the app_host resource followed by the endpoint name, so host plus
		// "subscribe".
		vo.requestUrl = context.getString(R.string.app_host).concat(
				Constant.URL_SUBSCRIBE);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("endid", endid);
		map.put("user", user);
		vo.requestDataMap = map;

		// Returns at once; the result reaches the caller only through the handler.
		new Async().execute(vo);
	}

	/**
	 * 删除订阅目的地
	 * 
	 * @param context
	 * @param id
	 *            订阅ID
	 * @param handler
	 */
	public void delSubscribe(Context context, String id, Handler handler) {
		this.handler = handler;

		RequestVo vo = new RequestVo();
		vo.context = context;
		vo.requestUrl = context.getString(R.string.app_host).concat(
				Constant.URL_DELETEUSERSUBSCRIBE);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		vo.requestDataMap = map;

		new DelAsync().execute(vo);
	}

}
