/*
 * Parses a list of push messages. The top-level object holds ret, msg and a data array, and each
 * array element becomes one PushMsg, added in array order.
 */
package com.lanvebex.lvcheng.parser;

import com.lanvebex.lvcheng.bean.PushMsg;
import com.lanvebex.lvcheng.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgParser extends BaseParser<List<PushMsg>> {

	@Override
	public List<PushMsg> parseJSON(String jsonResponse) throws JSONException {
		LogUtil.d("PushMsgParser", jsonResponse);
		List<PushMsg> pms = new ArrayList<PushMsg>();
		
		JSONObject jor = new JSONObject(jsonResponse);
		
		// getJSONArray throws if data is absent or is not an array. An empty array yields an empty
		// list.
		JSONArray jo = jor.getJSONArray("data");
		
		LogUtil.d("PushMsgParser", "推送消息数："+jo.length());
		
		for(int i=0;i<jo.length();i++){
			
			JSONObject joo = jo.getJSONObject(i);
					PushMsg pm = new PushMsg();
					// ret and msg come from the outer object, so every PushMsg in the list carries
					// the same two values.
					pm.ret=jor.getInt("ret");
					pm.msg=jor.getString("msg");
					pm.appUsername=joo.getString("appUsername");
					pm.content=joo.getString("content");
					pm.createtime=joo.getString("createTime");
					pm.device_type=joo.getInt("device_type");
					pm.id=joo.getInt("id");
					pm.status=joo.getInt("status");
					pm.title=joo.getString("title");
					pm.titleDescript=joo.getString("titleDescript");
					pm.users=joo.getString("users");
			pms.add(pm);
		}
		return pms;
	}

}
