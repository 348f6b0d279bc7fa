/*
 * Posts suitcase (saved travel item) data and insurance updates to the server in the background.
 * Each public method stores the caller's Handler in the shared field, builds a RequestVo for its
 * endpoint and starts its own AsyncTask. Each task hands the whole parsed JSON reply to the
 * handler, with a fixed what code identifying which request finished.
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
 * 收藏箱业务类
 * 
 */
public class TravelBoxMethod {

	/**
	 * 异步类
	 * 
	 * 
	 */
	class AddAsync extends AsyncTask<RequestVo, Integer, String> {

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
				// Code 1 marks an add result, as opposed to 2 for insurance, so one handler can
				// tell the two replies apart; msg.obj is the full parsed JSONObject.
				msg.what = 1;
				msg.obj = obj;
				msg.sendToTarget();
			} catch (JSONException e) {
				// Unparseable replies are only printed, so no message is sent.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 异步类
	 * 
	 * 
	 */
	class InsuranceAsync extends AsyncTask<RequestVo, Integer, String> {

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
				// Code 2 marks an insurance update result.
				msg.what = 2;
				msg.obj = obj;
				msg.sendToTarget();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Overwritten by each call and read when a task completes, so the latest caller's handler
	 * receives the results of every pending task.
	 */
	private Handler handler;

	/**
	 * 添加提交收藏箱数据
	 * 
	 */

	public void add(Context context, String typeid, String endtime,
			String adultcount, String childrencount, String roomcount,
			String total, String packid, String traveltime, String goodsid,
			String daycount, String user, String price, Handler handler) {

		this.handler = handler;

		RequestVo vo = new RequestVo();
		vo.context = context;
		vo.requestUrl = context.getString(R.string.app_host).concat(
				Constant.URL_SAVESUITCASE);

		// Every argument is sent as a string form field whose key matches the parameter name,
		// twelve fields in all.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("typeid", typeid);
		map.put("endtime", endtime);
		map.put("adultcount", adultcount);
		map.put("childrencount", childrencount);
		map.put("roomcount", roomcount);
		map.put("total", total);
		map.put("packid", packid);
		map.put("traveltime", traveltime);
		map.put("goodsid", goodsid);
		map.put("daycount", daycount);
		map.put("user", user);
		map.put("price", price);

		vo.requestDataMap = map;

		new AddAsync().execute(vo);
	}

	/**
	 * 添加保险
	 * 
	 */

	public void addInsurance(Context context, String insuranceid, String total,
			String id, Handler handler) {
		this.handler = handler;

		RequestVo vo = new RequestVo();
		vo.context = context;
		vo.requestUrl = context.getString(R.string.app_host).concat(
				Constant.URL_UPDATESUITCASE);

		// Only insuranceid and the suitcase id are sent to updateSuitcase; the total and context
		// arguments are not put in the form.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("insuranceid", insuranceid);
		map.put("id", id);
		vo.requestDataMap = map;

		new InsuranceAsync().execute(vo);
	}
}
