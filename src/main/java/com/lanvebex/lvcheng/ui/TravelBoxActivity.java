/*
 * Shows the user's travel box. The box is a server-held list of chosen products, grouped into
 * line, visa, wifi and insurance sections, and the screen lets the user clear it or go on to
 * submit. Each onResume posts a request keyed by the user's phone when logged in, or by deviceId
 * otherwise. manageData rebuilds the four lists and the running total, then showList or showNull
 * switches between the filled and the empty layout. Both layouts push the item count to the
 * MainActivity hosting this screen, and clearing goes through the server before the empty layout
 * is shown.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.TravelBoxAdapter;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.tabhost.TabHostActivity;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons and as the item-click listener for the product lists.
 */
public class TravelBoxActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private View box_null, ll_line, ll_visa, ll_wifi, ll_insurance;
	private Button btn_subnow, btn_clear;
	private View box_list;
	private ListView lv_line, lv_visa, lv_wifi, lv_insurance;
	/**
	 * Set when any of the four response arrays has at least one entry; it decides between showList
	 * and showNull.
	 */
	private boolean hasList;
	private List<ProductInfo> lines, visas, wifis, insurances;
	private TravelBoxAdapter adapter_line, adapter_visa, adapter_wifi,
			adapter_insurance;
	private UserDao dao;
	/**
	 * Sum of the total field of every item in the last parsed response, shown rounded to two
	 * decimals.
	 */
	private double allMon;
	private TextView box_all_mon;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.travel_box);
		dao = new UserDao(this.getApplicationContext());
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void findViewById() {
		box_null = findViewById(R.id.box_null);
		box_list = findViewById(R.id.box_list);
		btn_subnow = (Button) findViewById(R.id.box_sub_now);
		btn_clear = (Button) findViewById(R.id.box_clear);

		ll_line = findViewById(R.id.ll_line);
		ll_visa = findViewById(R.id.ll_visa);
		ll_wifi = findViewById(R.id.ll_wifi);
		ll_insurance = findViewById(R.id.ll_insurance);

		lv_line = (ListView) findViewById(R.id.lv_line);
		lv_visa = (ListView) findViewById(R.id.lv_visa);
		lv_wifi = (ListView) findViewById(R.id.lv_wifi);
		lv_insurance = (ListView) findViewById(R.id.lv_insurance);

		// Each section gets its own adapter, fed its own list in showList.
		adapter_line = new TravelBoxAdapter(1);
		adapter_visa = new TravelBoxAdapter(2);
		adapter_wifi = new TravelBoxAdapter(3);
		adapter_insurance = new TravelBoxAdapter(4);

		lv_line.setAdapter(adapter_line);
		lv_visa.setAdapter(adapter_visa);
		lv_wifi.setAdapter(adapter_wifi);
		lv_insurance.setAdapter(adapter_insurance);

		box_all_mon = (TextView) findViewById(R.id.box_all_count);

		// One handler serves these lists; onItemClick reads the item from whichever list's adapter
		// raised the event.
		lv_line.setOnItemClickListener(this);
		lv_visa.setOnItemClickListener(this);
		lv_wifi.setOnItemClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The box is reloaded on every resume, so changes made on other screens show up when the
		// user returns; manageData stops the dialog.
		startProgressDialog();
		getBox();
	}

	private void getBox() {
		hasList = false;
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("suitcaseList");
		HashMap<String, String> map = new HashMap<String, String>();
		// clearBox builds the user key the same way, so both requests address the same box.
		if (dao.isLogin()) {
			map.put("user", dao.getUserInfo().getPhone());
		} else {
			map.put("user", deviceId);
		}
		vo.requestDataMap = map;

		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				// The success flag is not checked; manageData parses whatever string arrives.
				manageData(result);
			}
		});

	}

	private void manageData(String data) {
		// Stopped before parsing, so a malformed response or one whose ret is not "1" still
		// dismisses it; in that case the views keep their previous state.
		stopProgressDialog();
		try {
			Gson gson = new Gson();
			JSONObject json = new JSONObject(data);
			if ("1".equals(json.getString("ret"))) {
				ProductInfo info = null;
				// Reset before summing, so the total reflects only this response and not earlier
				// resumes.
				allMon = 0;
				JSONArray jsonArray = json.getJSONArray("line");
				int size = jsonArray.length();
				// A section's container is hidden when its array is empty, so only sections with
				// items show inside the list layout.
				if (size > 0) {
					hasList = true;
					ll_line.setVisibility(View.VISIBLE);
				} else {
					ll_line.setVisibility(View.GONE);
				}
				lines = new ArrayList<ProductInfo>();
				for (int i = 0; i < size; i++) {
					info = gson.fromJson(jsonArray.get(i).toString(),
							ProductInfo.class);
					lines.add(info);
					// total arrives as a string and is parsed per item; for example, totals "100"
					// and "25.5" add up to 125.5.
					allMon += Double.parseDouble(info.getTotal());
				}

				jsonArray = json.getJSONArray("visa");
				size = jsonArray.length();
				if (size > 0) {
					hasList = true;
					ll_visa.setVisibility(View.VISIBLE);
				} else {
					ll_visa.setVisibility(View.GONE);
				}
				visas = new ArrayList<ProductInfo>();
				for (int i = 0; i < size; i++) {
					info = gson.fromJson(jsonArray.get(i).toString(),
							ProductInfo.class);
					visas.add(info);
					allMon += Double.parseDouble(info.getTotal());
				}

				jsonArray = json.getJSONArray("wifi");
				size = jsonArray.length();
				if (size > 0) {
					hasList = true;
					ll_wifi.setVisibility(View.VISIBLE);
				} else {
					ll_wifi.setVisibility(View.GONE);
				}
				wifis = new ArrayList<ProductInfo>();
				for (int i = 0; i < size; i++) {
					info = gson.fromJson(jsonArray.get(i).toString(),
							ProductInfo.class);
					wifis.add(info);
					allMon += Double.parseDouble(info.getTotal());
				}

				// This key is capitalised, unlike the other three section keys.
				jsonArray = json.getJSONArray("Insurance");
				size = jsonArray.length();
				if (size > 0) {
					hasList = true;
					ll_insurance.setVisibility(View.VISIBLE);
				} else {
					ll_insurance.setVisibility(View.GONE);
				}
				insurances = new ArrayList<ProductInfo>();
				for (int i = 0; i < size; i++) {
					info = gson.fromJson(jsonArray.get(i).toString(),
							ProductInfo.class);
					insurances.add(info);
					allMon += Double.parseDouble(info.getTotal());

				}
				// All four lists are rebuilt even when empty, so showList always has four non-null
				// lists to count.
				if (hasList) {
					showList();
				} else {
					showNull();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showNull() {
		allMon = 0;
		box_null.setVisibility(View.VISIBLE);
		box_list.setVisibility(View.GONE);
		btn_clear.setVisibility(View.GONE);
		btn_subnow.setVisibility(View.GONE);
		// The listener for this view is attached here, when the empty layout is shown.
		findViewById(R.id.travel_box_look).setOnClickListener(this);
		((MainActivity) getParent()).setBoxNum(0);
	}

	private void showList() {
		box_null.setVisibility(View.GONE);
		box_list.setVisibility(View.VISIBLE);
		btn_clear.setVisibility(View.VISIBLE);
		btn_subnow.setVisibility(View.VISIBLE);
		adapter_line.updateData(lines);
		adapter_visa.updateData(visas);
		adapter_wifi.updateData(wifis);
		adapter_insurance.updateData(insurances);
		// Item count across all four sections; it is stored in MyApplication, read back, and
		// passed to the parent's setBoxNum, and the cast requires this activity to be hosted
		// inside MainActivity.
		int boxSize = lines.size() + visas.size() + wifis.size()
				+ insurances.size();
		MyApplication.getInstance().saveBoxNum(boxSize);
		((MainActivity) getParent()).setBoxNum(MyApplication.getInstance()
				.getBoxNum());
		// Called after updateData, so the heights are worked out against the new rows.
		MeasureUtil.setListHeight(lv_insurance);
		MeasureUtil.setListHeight(lv_line);
		MeasureUtil.setListHeight(lv_visa);
		MeasureUtil.setListHeight(lv_wifi);

		btn_clear.setOnClickListener(this);
		btn_subnow.setOnClickListener(this);

		// Rounds to two decimals by scaling: 1299.999 becomes 129999.9, rounds to 130000 and
		// prints as "￥1300.0". Trailing zeros are not padded, so 12.5 prints as "￥12.5".
		box_all_mon.setText("￥" + Math.round(allMon * 100) / 100.0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switches the hosting TabHostActivity to its tab 0.
		case R.id.travel_box_look:
			((TabHostActivity) getParent()).setCurTab(0);
			break;

		case R.id.box_clear:
			startProgressDialog();
			// Submit stays disabled while the delete request is in flight and is re-enabled in
			// clearBox's callback.
			btn_subnow.setEnabled(false);
			clearBox();
			break;
		case R.id.box_sub_now:
			startActivity(new Intent(this, ContactActivity.class));
			toNextPage();
			break;
		}
	}

	private void clearBox() {
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("deleteSuitcase");
		HashMap<String, String> map = new HashMap<String, String>();
		if (dao.isLogin()) {
			map.put("user", dao.getUserInfo().getPhone());
		} else {
			map.put("user", deviceId);
		}
		vo.requestDataMap = map;

		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				try {
					// The dialog and button are restored before parsing, so a bad response does
					// not leave the screen locked.
					stopProgressDialog();
					btn_subnow.setEnabled(true);
					JSONObject json = new JSONObject(result);
					// Only on ret "1" is the stored count zeroed and the empty layout shown;
					// otherwise the current list stays and a failure toast is shown.
					if ("1".equals(json.getString("ret"))) {
						MyApplication.getInstance().saveBoxNum(0);
						showNull();
						Toast.makeText(TravelBoxActivity.this
								.getApplicationContext(), "已清空旅行箱",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(TravelBoxActivity.this
								.getApplicationContext(), "清空旅行箱失败，请稍候重试",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		TravelBoxAdapter adapter = (TravelBoxAdapter) parent.getAdapter();
		ProductInfo info = (ProductInfo) adapter.getItem(position);
		// Routing is by the item's type string: visa and wifi open their own detail screens, and
		// anything else goes to DetailActivity, which also receives the type.
		if ("visa".equals(info.getType())) {
			Intent intent = new Intent(this, VisaDetailActivity.class);
			intent.putExtra("id", info.getGoodsid());
			intent.putExtra("typeid", info.getTypeid());
			startActivity(intent);
			toNextPage();
		} else if ("wifi".equals(info.getType())) {
			Intent intent = new Intent(this, WifiDetailActivity.class);
			intent.putExtra("id", info.getGoodsid());
			intent.putExtra("typeid", info.getTypeid());
			startActivity(intent);
			toNextPage();
		} else {
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("id", info.getGoodsid());
			intent.putExtra("typeid", info.getTypeid());
			intent.putExtra("type", info.getType());
			startActivity(intent);
			toNextPage();
		}
	}
}
