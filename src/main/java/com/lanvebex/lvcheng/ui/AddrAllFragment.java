/*
 * Shows all destinations grouped by category. A RadioGroup gets one button per top-level
 * DestinationOne, and the list shows the DestinationTwo items of the checked category. The data
 * comes from the queryTypeList endpoint: it is read from the URL cache if present, or otherwise
 * fetched and cached. Each parse also rewrites the KeyDbDao key table with the category names.
 * Tapping a list item opens AddrListActivity with that item's id and name as its title.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.AddrAllAdapter;
import com.lanvebex.lvcheng.bean.DestinationOne;
import com.lanvebex.lvcheng.bean.DestinationTwo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.db.KeyDbDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddrAllFragment extends ParentFragment implements View.OnClickListener {

	private TextView all_count;
	private RadioGroup rg;
	private ListView listview;
	private AddrAllAdapter adapter;
	/**
	 * Category names collected during parsing, then written to the key database.
	 */
	private List<String> autoList;
	private KeyDbDao db;
	/**
	 * Top-level categories in response order. A button's id equals its index in this list.
	 */
	private List<DestinationOne> destcates;

	@Override
	protected int getLayoutId() {
		return R.layout.addr_all;
	}

	@Override
	protected void setupViews(View view) {

		all_count = (TextView) view.findViewById(R.id.count_all);
		rg = (RadioGroup) view.findViewById(R.id.addr_all_rg);
		listview = (ListView) view.findViewById(R.id.addr_all_listview);
		adapter = new AddrAllAdapter();
		listview.setAdapter(adapter);

		view.findViewById(R.id.all).setOnClickListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				DestinationTwo dest = (DestinationTwo) adapter.getItem(position);
				startActivity(new Intent(getActivity(), AddrListActivity.class)
						.putExtra("id", dest.getId()).putExtra("title",
								dest.getName()));
				gotoNextPage();
			}
		});
	}

	@Override
	protected void initialized() {
		// Same URL string that getCate uses, so the lookup finds data that getCate stored.
		String url = getString(R.string.app_host).concat(
				"queryTypeList");
		String jsonCache = ConfigCacheUtil.getUrlCache(url);

		if (StringUtil.isNull(jsonCache)) {
			getCate();
		} else {
			manageData(jsonCache);
		}

	}

	private void getCate() {
		RequestVo vo = new RequestVo();
		vo.context = getActivity();
		vo.requestUrl = getString(R.string.app_host).concat(
				"queryTypeList");

		// success is not read. The result is cached under vo.requestUrl and then parsed.
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
				manageData(result);
			}
		});
	}

	private void manageData(String result) {

		try {
			JSONObject destination = new JSONObject(result);
			// Only a ret of "1" is processed. Any other value returns and leaves the views
			// unchanged.
			if ("1".equals(destination.getString("ret"))) {

			} else {
				return;
			}

			all_count.setText(destination.getString("all_pro_count"));
			autoList = new ArrayList<String>();
			db = new KeyDbDao(getActivity());
			Gson gson = new Gson();

			JSONArray da = destination.getJSONArray("destination");
			destcates = new ArrayList<DestinationOne>();
			int s = da.length();
			for (int i = 0; i < s; i++) {
				// Each array element becomes a DestinationOne, and its name is also added to
				// autoList for the key table.
				DestinationOne dc = gson.fromJson(da.get(i).toString(),
						DestinationOne.class);
				destcates.add(dc);

				DestinationOne nameSource = gson.fromJson(da.get(i).toString(),
						DestinationOne.class);
				autoList.add(nameSource.getName());

			}
			// The old keys are cleared before the insert, so the table holds only the current
			// category names.
			db.deleteKeyAll();
			db.insertKey(autoList);
			initData();

		} catch (Exception e) {
			LogUtil.e("ProductActivity", e.toString());
		}


	}

	@SuppressLint("InflateParams")
	private void initData() {

		int s = destcates.size();

		// Button ids are the list indices 0 to n-1. destCheckedListener finds the right button
		// with getChildAt(checkedId) only while these buttons are the group's only children, in
		// this order.
		for (int i = 0; i < s; i++) {
			DestinationOne dc = destcates.get(i);
			RadioButton btn = (RadioButton) inflater.inflate(
					R.layout.radiobtn_pro_cate_pop, null);
			setParams(btn);
			btn.setId(i);
			btn.setText(dc.getName());
			btn.setTag(dc);
			rg.addView(btn);
		}
		rg.setOnCheckedChangeListener(destCheckedListener);
		// Checking id 0 after the listener is attached fills the list with the first category's
		// items at once.
		rg.check(0);
	}

	RadioGroup.OnCheckedChangeListener destCheckedListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The tag holds the DestinationOne whose data list feeds the adapter.
			final DestinationOne dc = (DestinationOne) group.getChildAt(
					checkedId).getTag();
			adapter.updateData(dc.getData());

		};
	};

	private void setParams(View v) {
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all:
			break;

		}

	}

}
