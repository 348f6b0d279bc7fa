/*
 * Loads one order by the id passed in the intent, fills the header fields, and sorts the order's
 * child items into itinerary, visa, wifi and insurance lists. processLogic starts a single
 * orderDetails request. Its reply is parsed once into detail, the children go through manageData,
 * and then showDetail writes the text views. A section is set visible when it receives a row, and
 * tapping an itinerary, visa or wifi row opens that product's detail page.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.OrderDetailAdapter;
import com.lanvebex.lvcheng.bean.OrderDetail;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.lanvebex.lvcheng.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private String orderId;
	private TextView name, email, phone, num, time, state, paymon, money, ph;
	private View ll_line, ll_visa, ll_wifi, ll_insurance;
	private ListView lv_line, lv_visa, lv_wifi, lv_insurance;
	/**
	 * One adapter per section; the three clickable lists share onItemClick, which reads the
	 * adapter back from the tapped list.
	 */
	private OrderDetailAdapter adapter_line, adapter_visa, adapter_wifi, adapter_insurance;
	private List<ProductInfo> lines;
	private List<ProductInfo> visas;
	private List<ProductInfo> wifis;
	private List<ProductInfo> insurances;
	/**
	 * Null until the reply is parsed; onClick checks it before calling.
	 */
	private OrderDetail detail;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.order_detail);
	}

	@Override
	protected void processLogic() {
		orderId = getIntent().getStringExtra("orderId");
		lines = new ArrayList<ProductInfo>();
		visas = new ArrayList<ProductInfo>();
		wifis = new ArrayList<ProductInfo>();
		insurances = new ArrayList<ProductInfo>();
		// The dialog shown here is closed in the request callback.
		startProgressDialog();
		getOrderDetail();
	}

	/**
	 * 手动分组处理数据
	 * 
	 * @param array
	 */
	private void manageData(JSONArray array) {
		try {
			int s = array.length();
			Gson gson = new Gson();
			for (int i = 0; i < s; i++) {
				ProductInfo info = gson.fromJson(array.get(i).toString(), ProductInfo.class);
				// Items whose type passes StringUtil.isNull count as insurance; any type other
				// than itinerary, visa or wifi is dropped and not shown. Example: types ["visa",
				// "itinerary", "visa", "hotel"] give two visa rows and one itinerary row, and the
				// hotel item is lost.
				if (StringUtil.isNull(info.getType())) {
					ll_insurance.setVisibility(View.VISIBLE);
					insurances.add(info);
				} else {
					if ("itinerary".equals(info.getType())) {
						ll_line.setVisibility(View.VISIBLE);
						lines.add(info);
					} else if ("visa".equals(info.getType())) {
						ll_visa.setVisibility(View.VISIBLE);
						visas.add(info);
					} else if ("wifi".equals(info.getType())) {
						ll_wifi.setVisibility(View.VISIBLE);
						wifis.add(info);
					}
				}
			}
			// Adapters are fed once, after every item is grouped; the lists are never cleared, so
			// a second call would append duplicates.
			adapter_line.updateData(lines);
			adapter_visa.updateData(visas);
			adapter_wifi.updateData(wifis);
			adapter_insurance.updateData(insurances);
			// Heights are set after updateData so MeasureUtil works on the lists with their new
			// rows.
			MeasureUtil.setListHeight(lv_insurance);
			MeasureUtil.setListHeight(lv_line);
			MeasureUtil.setListHeight(lv_visa);
			MeasureUtil.setListHeight(lv_wifi);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.order_detail_title));
		findViewById(R.id.return_back).setOnClickListener(this);
		ll_line = findViewById(R.id.ll_line);
		ll_visa = findViewById(R.id.ll_visa);
		ll_wifi = findViewById(R.id.ll_wifi);
		ll_insurance = findViewById(R.id.ll_insurance);
		lv_line = (ListView) findViewById(R.id.lv_line);
		lv_visa = (ListView) findViewById(R.id.lv_visa);
		lv_wifi = (ListView) findViewById(R.id.lv_wifi);
		lv_insurance = (ListView) findViewById(R.id.lv_insurance);
		adapter_line = new OrderDetailAdapter();
		adapter_visa = new OrderDetailAdapter();
		adapter_wifi = new OrderDetailAdapter();
		adapter_insurance = new OrderDetailAdapter();
		lv_line.setAdapter(adapter_line);
		lv_visa.setAdapter(adapter_visa);
		lv_wifi.setAdapter(adapter_wifi);
		lv_insurance.setAdapter(adapter_insurance);
		lv_line.setOnItemClickListener(this);
		lv_visa.setOnItemClickListener(this);
		// lv_insurance gets no listener, so insurance rows do not open a page.
		lv_wifi.setOnItemClickListener(this);

		state = (TextView) findViewById(R.id.order_state);
		time = (TextView) findViewById(R.id.order_time);
		paymon = (TextView) findViewById(R.id.order_money_payed);
		money = (TextView) findViewById(R.id.order_money);
		num = (TextView) findViewById(R.id.order_number);

		name = (TextView) findViewById(R.id.order_name);
		email = (TextView) findViewById(R.id.order_email);
		phone = (TextView) findViewById(R.id.order_phone);
		ph = (TextView) findViewById(R.id.phone);
		findViewById(R.id.call_phone).setOnClickListener(this);
	}

	/**
	 * 初值填充
	 */
	private void showDetail() {
		num.setText(detail.getOrder_num());
		// Prices are shown as the server's value behind a ￥ sign, with no formatting here.
		money.setText("￥" + detail.getOrder_price());
		paymon.setText("￥" + detail.getAmount_paid());
		time.setText(detail.getCreate_time());
		state.setText(detail.getOrder_state_label());
		name.setText(detail.getContact_name());
		email.setText(detail.getContact_email());
		phone.setText(detail.getContact_phone());
		ph.setText(detail.getTel_label());
	}

	/**
	 * 获取订单详情
	 */
	private void getOrderDetail() {
		// 接口调用
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("orderDetails");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderid", orderId);
		vo.requestDataMap = map;
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				// Closed before parsing so the dialog also goes away on a malformed reply.
				stopProgressDialog();
				try {
					JSONObject obj = new JSONObject(result);
					String ret = obj.getString("ret");
					if ("1".equals(ret)) {
						JSONArray array = obj.getJSONArray("data");
						int s = array.length();
						Gson gson = new Gson();
						// Only the first element of data is used; it supplies both the OrderDetail
						// fields and its order_son array of child items. An empty data array
						// leaves the page blank.
						if (s > 0) {
							detail = gson.fromJson(array.get(0).toString(), OrderDetail.class);
							JSONArray jsonArray = array.getJSONObject(0).getJSONArray("order_son");
							manageData(jsonArray);
							showDetail();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.return_back:
				finish();
				break;
			case R.id.call_phone:
				// detail is null until the reply arrives, so a tap before then does nothing.
				// ACTION_CALL places the call directly with the tel label and needs the CALL_PHONE
				// permission.
				if (detail != null)
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detail.getTel_label())));
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter comes from the tapped list, so one handler serves the itinerary, visa and
		// wifi lists.
		OrderDetailAdapter adapter = (OrderDetailAdapter) parent.getAdapter();
		ProductInfo info = (ProductInfo) adapter.getItem(position);
		if ("visa".equals(info.getType())) {
			Intent intent = new Intent(this, VisaDetailActivity.class);
			intent.putExtra("id", info.getId());
			intent.putExtra("typeid", info.getTypeid());
			startActivity(intent);
			toNextPage();
		} else if ("wifi".equals(info.getType())) {
			Intent intent = new Intent(this, WifiDetailActivity.class);
			intent.putExtra("id", info.getId());
			intent.putExtra("typeid", info.getTypeid());
			startActivity(intent);
			toNextPage();
		} else {
			Intent detail = new Intent(this, DetailActivity.class);
			detail.putExtra("id", info.getId());
			detail.putExtra("typeid", info.getTypeid());
			detail.putExtra("type", info.getType());
			startActivity(detail);
			toNextPage();
		}
	}
}
