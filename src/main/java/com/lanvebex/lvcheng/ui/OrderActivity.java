/*
 * Shows the signed-in user's orders in three tabs: awaiting confirmation (0), awaiting payment (1)
 * and completed (2). Each tab keeps its own cached list. Checking a radio button sets curState,
 * shows that tab's cached list and asks the pull layout to refresh. A refresh clears that tab's
 * list, and getOrder refills it from the orderList endpoint, keeping only the reply to the newest
 * request. cancelOrder deletes an order on the server and drops it from the list that matches the
 * order's state, and tapping a row opens the order detail page.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.OrderAdapter;
import com.lanvebex.lvcheng.bean.OrderInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：订单页
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private PullableListView lv;
	private PullToRefreshLayout refresh;
	private UserInfo user;
	private OrderAdapter adapter;
	private int curState; // 0：待确认 1：待付款 2：已完成
	private RadioButton rb_com, rb_con, rb_no;
	private boolean isFirstIn = true;
	/**
	 * One list per tab, kept across tab switches so the last loaded rows show at once; only
	 * onRefresh clears them.
	 */
	private List<OrderInfo> confirms;
	private List<OrderInfo> nopays;
	private List<OrderInfo> completes;
	private int orderRequest; // 最近一次订单请求的序号，只用它的回复

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs the first load once, when the window first gains focus; the flag stops later focus
		// gains from reloading.
		if (isFirstIn) {
			refresh.autoRefresh();
			isFirstIn = false;
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.order);
		user = new UserDao(getApplicationContext()).getUserInfo();
		confirms = new ArrayList<OrderInfo>();
		nopays = new ArrayList<OrderInfo>();
		completes = new ArrayList<OrderInfo>();
		// The state comes from the caller's intent and defaults to 1 (awaiting payment); a value
		// outside 0 to 2 leaves every radio button unchecked.
		curState = getIntent().getIntExtra("state", 1);
		rb_com = (RadioButton) findViewById(R.id.order_rb_complete);
		rb_con = (RadioButton) findViewById(R.id.order_rb_confirm);
		rb_no = (RadioButton) findViewById(R.id.order_rb_nopay);
		switch (curState) {
			case 0:
				rb_con.setChecked(true);
				break;
			case 1:
				rb_no.setChecked(true);
				break;
			case 2:
				rb_com.setChecked(true);
				break;

			default:
				break;
		}
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.order_manage_title));
		findViewById(R.id.return_back).setOnClickListener(this);
		refresh = (PullToRefreshLayout) findViewById(R.id.refresh_view_pro);
		refresh.setOnRefreshListener(refreshListener);
		lv = (PullableListView) findViewById(R.id.order_list);
		adapter = new OrderAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OrderInfo info = (OrderInfo) adapter.getItem(position);
				startActivity(new Intent(getApplicationContext(), OrderDetailActivity.class).putExtra("orderId", info.getOrder_id()));
			}
		});
		rb_com.setOnCheckedChangeListener(this);
		rb_con.setOnCheckedChangeListener(this);
		rb_no.setOnCheckedChangeListener(this);
		// Only pull-to-refresh is used; load-more is turned off, and onLoadMore just finishes at
		// once.
		lv.setIsLoadMore(false);
	}

	private void getOrder() {
		// 接口调用
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("orderList");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", user.getUid());
		// curState is sent as the server's state filter, so the selected tab decides which orders
		// come back.
		map.put("state", curState + "");
		vo.requestDataMap = map;
		// Each request takes the next number, and its reply is kept only if no newer request
		// started in the meantime. Example: request 3 is pending on the confirm tab when the user
		// switches to completed and request 4 starts; reply 3 then arrives, 3 != 4, and it is
		// dropped, so it cannot fill the wrong list.
		final int request = ++orderRequest;
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				if (request != orderRequest) {
					return;
				}
				try {
					JSONObject obj = new JSONObject(result);
					String ret = obj.getString("ret");
					if ("1".equals(ret)) {
						refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
						JSONArray array = obj.getJSONArray("data");
						int s = array.length();
						// With no orders the adapter gets a fresh empty list; the tab's own list
						// is already empty because onRefresh cleared it.
						if (s == 0) {
							adapter.updateData(new ArrayList<OrderInfo>());
						}
						Gson gson = new Gson();
						for (int i = 0; i < s; i++) {
							OrderInfo info = gson.fromJson(array.get(i).toString(), OrderInfo.class);
							// Rows go to the list of the tab selected when the reply arrives, and
							// the adapter is given that list again after every row.
							switch (curState) {
								case 0:
									confirms.add(info);
									adapter.updateData(confirms);
									break;
								case 1:
									nopays.add(info);
									adapter.updateData(nopays);
									break;
								case 2:
									completes.add(info);
									adapter.updateData(completes);
									break;

								default:
									break;
							}
						}
					} else {
						// Any ret other than "1" ends the pull in the failure state and adds no
						// rows.
						refresh.refreshFinish(PullToRefreshLayout.FAIL);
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

			default:
				break;
		}
	}

	/**
	 * 刷新
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Only the current tab's cache is cleared before reloading, so other tabs keep their
			// rows and the reply does not duplicate old ones.
			switch (curState) {
				case 0:
					confirms.clear();
					break;
				case 1:
					nopays.clear();
					break;
				case 2:
					completes.clear();
					break;
				default:
					break;
			}
			getOrder();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}

	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a button fires this listener too, with isChecked false; only the newly
		// checked button switches the tab. The cached list is shown first so the tab is not blank
		// while the refresh runs.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.order_rb_confirm:
					curState = 0;
					adapter.updateData(confirms);
					break;
				case R.id.order_rb_nopay:
					curState = 1;
					adapter.updateData(nopays);
					break;
				case R.id.order_rb_complete:
					curState = 2;
					adapter.updateData(completes);
					break;

				default:
					break;
			}
			refresh.autoRefresh();
		}
	}

	/**
	 * 取消订单
	 * 
	 * @param info
	 * @param index
	 */
	public void cancelOrder(final OrderInfo info, final int index) {
		// 接口调用
		startProgressDialog();
		RequestVo vo = new RequestVo();
		vo.context = this;
		// The order id goes in the query string, unlike getOrder, which passes its parameters
		// through requestDataMap.
		vo.requestUrl = getString(R.string.app_host).concat("deleteOrder").concat("?id=" + info.getOrder_id());
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				try {
					// The dialog closes before parsing, so a malformed reply still dismisses it;
					// the server's msg is shown whether or not the delete succeeded.
					stopProgressDialog();
					JSONObject obj = new JSONObject(result);
					showShortToast(obj.getString("msg"));
					String ret = obj.getString("ret");
					if ("1".equals(ret)) {
						// The list is picked from the order's own state string, not from curState.
						// index must be the order's position in that list, and a state outside "0"
						// to "2" removes nothing locally.
						if ("0".equals(info.getOrder_state())) {
							confirms.remove(index);
							adapter.updateData(confirms);
						} else if ("1".equals(info.getOrder_state())) {
							nopays.remove(index);
							adapter.updateData(nopays);
						} else if ("2".equals(info.getOrder_state())) {
							completes.remove(index);
							adapter.updateData(completes);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 拨打电话
	 * 
	 * @param phone
	 */
	public void call(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/**
	 * 待付款去支付
	 * 
	 * @param info
	 */
	public void toPay(OrderInfo info) {
		Intent intent = new Intent(this, PayActivity.class);
		// The whole OrderInfo travels as an extra, so it must be Serializable or Parcelable for
		// putExtra to accept it; the pay page slides in from the bottom.
		intent.putExtra("info", info);
		startActivity(intent);
		this.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_null);
	}
}
