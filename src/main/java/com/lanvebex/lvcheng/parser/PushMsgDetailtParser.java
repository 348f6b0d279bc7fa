/*
 * Parses one push message into a PushMsg. The response's top-level object carries ret and msg, and
 * a nested data object holds the message's own fields.
 */
package com.lanvebex.lvcheng.parser;

import com.lanvebex.lvcheng.bean.PushMsg;
import com.lanvebex.lvcheng.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgDetailtParser extends BaseParser<PushMsg> {

	@Override
	public PushMsg parseJSON(String jsonResponse) throws JSONException {
		LogUtil.d("PushMsgDetailtParser", jsonResponse);
		
		PushMsg pm = new PushMsg();
		
		// A missing or wrongly typed key anywhere below throws JSONException out of parseJSON; no
		// field gets a default.
		JSONObject jo = new JSONObject(jsonResponse);
		if(jo.getString("data")!=null){
			JSONObject joo = jo.getJSONObject("data");
					// ret and msg are read from the outer object, and every other field from data.
					pm.ret=jo.getInt("ret");
					pm.msg=jo.getString("msg");
					pm.appUsername=joo.getString("appUsername");
					pm.content=joo.getString("content");
					pm.createtime=joo.getString("createTime");
					pm.device_type=joo.getInt("device_type");
					pm.id=joo.getInt("id");
					pm.status=joo.getInt("status");
					pm.title=joo.getString("title");
					pm.titleDescript=joo.getString("titleDescript");
					pm.users=joo.getString("users");
		}
		return pm;
	}

}
