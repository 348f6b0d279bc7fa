/*
 * Shows hot destinations in a grid. They are loaded from the subscribeDestinationList endpoint,
 * using the URL cache when present and otherwise fetching, caching and parsing. Each element of
 * the response's data array becomes a HotAddrInfo given to HotAddrAdapter. Tapping a cell opens
 * AddrListActivity with that item's id, and its end value as the title.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.HotAddrAdapter;
import com.lanvebex.lvcheng.bean.HotAddrInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddrHotFragment extends ParentFragment{
	
	private List<HotAddrInfo> addrs;
	
	private GridView gv;
	private HotAddrAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.addr_hot;
	}

	@Override
	protected void setupViews(View view) {
		gv=(GridView) view.findViewById(R.id.addr_hot_gv);
		adapter= new HotAddrAdapter(getActivity(), gv);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				HotAddrInfo ai = (HotAddrInfo) adapter.getItem(position);
              // The item's end value is passed as the title of the next screen.
              startActivity(new Intent(getActivity(), AddrListActivity.class).
						putExtra("id", ai.getId()).
						putExtra("title", ai.getEnd()));
              gotoNextPage();
				
			}
		});
	}

	@Override
	protected void initialized() {
		// This URL is the same cache key that AddrActivity and getHotAddr use, so data fetched by
		// any of them is reused.
		String url= getString(R.string.app_host).concat("subscribeDestinationList");
		
		String jsonCache=ConfigCacheUtil.getUrlCache(url);
		
		if(StringUtil.isNull(jsonCache)){
			getHotAddr();		
		}else{
			manageData(jsonCache);
		}

	}
	

	private void getHotAddr(){
		RequestVo vo =new RequestVo();
		vo.context=getActivity();
		vo.requestUrl=getString(R.string.app_host)+"subscribeDestinationList";
		
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				
				// success is not read. The result is cached under vo.requestUrl and then parsed.
				ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
				manageData(result);
				
				
			}
			
		});
	}
	
	private void manageData(String result){
		
		try {
			JSONObject jo =new JSONObject(result);
			// Only a ret of "1" updates the grid. Otherwise the grid keeps its current data.
			if("1".equals(jo.getString("ret"))){
				
			}else{
				return;
			}
			JSONArray ja = jo.getJSONArray("data");
			
			int s=ja.length();
			// A new list is built on each parse and replaces the adapter's data rather than adding
			// to it.
			addrs= new ArrayList<HotAddrInfo>();
			
			Gson g =new Gson();
			for(int i=0;i<s;i++){
				HotAddrInfo ha=g.fromJson(ja.get(i).toString(), HotAddrInfo.class);
				addrs.add(ha);
			}
			
			adapter.updateData(addrs);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
