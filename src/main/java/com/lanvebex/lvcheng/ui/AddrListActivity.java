/*
 * Shows one destination: a header image, a subscribe/unsubscribe pair of buttons and four product
 * sections (itinerary, visa, cruise and wifi arrays). On the first window focus it reads a cached
 * response for the destination. If none is cached it asks the refresh layout to refresh, and
 * MyListener.onRefresh then runs getList. getList fetches the data, caches it and passes the JSON
 * to manageData, which fills the sections and records each section's first typeid for the "more"
 * links. Subscribe taps go through SubscribeMethod, which replies to handler with what 1 for
 * success or 2 for failure; isAdd records which of the two requests is pending.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.ProductHListAdapter;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.ui.method.SubscribeMethod;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.HorizontalListView;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.view.PullableScrollView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目的地详情
 */
public class AddrListActivity extends BaseActivity implements View.OnClickListener {
	private Button add;
	private Button cancel;
	private PullToRefreshLayout refresh;
	private ImageView img;
	private PullableScrollView pullablescrollview;
	// 商品分类
	private LinearLayout ll_line;
	private LinearLayout ll_visa;
	private LinearLayout ll_local;
	private LinearLayout ll_wifi;
	// 更多
	private LinearLayout more_line;
	private LinearLayout more_visa;
	private LinearLayout more_local;
	private LinearLayout more_wifi;
	// 单独的布局
	private View one_line;
	private View one_visa;
	private View one_local;
	private View one_wifi;
	// 分类列表
	private HorizontalListView list_line;
	private HorizontalListView list_visa;
	private HorizontalListView list_local;
	private HorizontalListView list_wifi;
	/**
	 * Each adapter backs one horizontal list and only receives data when its category has two or
	 * more products.
	 */
	private ProductHListAdapter adapter_line;
	private ProductHListAdapter adapter_visa;
	private ProductHListAdapter adapter_local;
	private ProductHListAdapter adapter_wifi;
	// 产品数据
	private List<ProductInfo> lines;
	private List<ProductInfo> visas;
	private List<ProductInfo> locals;
	private List<ProductInfo> wifis;

	/**
	 * Each holds the raw JSON array text of its category from the last successful manageData.
	 */
	private String lineStr;
	private String visaStr;
	private String wifiStr;
	private String localStr;
	// 订阅
	private boolean isAdd;
	private UserDao dao;
	private String id; // 目的地ID
	private String title;
	// 订阅数据 判断是否显示取消
	private String subscribeID;
	// 广播 判断pullablescrollview是否滑动
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The sender decides with the "isScroll" extra (default true) whether the outer scroll
			// view must stop intercepting touches, so a horizontal list can scroll sideways inside
			// it.
			if ("lanvebex.onScroll".equals(intent.getAction())) {
				pullablescrollview
						.requestDisallowInterceptTouchEvent(intent
								.getBooleanExtra("isScroll", true));
			}
		}
	};
	/**
	 * typeid of the first product in each category, sent to ProductListActivity by the "more"
	 * buttons; each stays null until its category has had at least two items.
	 */
	private String lineid;
	private String visaid;
	private String localid;
	private String wifiid;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销广播
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.addr_list);
		dao = new UserDao(getApplicationContext());
		id = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		// This must run before findViewById, which calls setIsLoadMore on this view.
		pullablescrollview = (PullableScrollView) findViewById(R.id.pullablescrollview);
		// 注册广播
		IntentFilter filter = new IntentFilter("lanvebex.onScroll");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void processLogic() {
		// 初始化图片高度
		MeasureUtil.setHeight(getApplicationContext(), img, 400, 264);
	}

	/**
	 * onWindowFocusChanged can fire many times, so this flag limits the cache check and first load
	 * to the first call.
	 */
	private boolean isFirstIn = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (isFirstIn) {
			// The cache key here is the destination URL with only endid, while getList stores its
			// response under a URL that also carries &user=.
			String url = getString(R.string.app_host).concat("dest")
					.concat("?endid=" + id);
			String data = ConfigCacheUtil.getUrlCache(url);
			if (StringUtil.isNull(data)) {
				// With no cached data, the refresh layout's listener (MyListener) is what ends up
				// calling getList.
				refresh.autoRefresh();
			} else {
				// 处理数据
				manageData(data);
			}
			isFirstIn = false;
		}
	}

	@Override
	protected void findViewById() {
		TextView tvtitle = (TextView) findViewById(R.id.tv_title_text);
		tvtitle.setText(title);
		findViewById(R.id.return_back).setOnClickListener(this);
		refresh = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refresh.setOnRefreshListener(new MyListener());
		add = (Button) findViewById(R.id.addr_list_sub_add);
		cancel = (Button) findViewById(R.id.addr_list_sub_cancel);
		img = (ImageView) findViewById(R.id.addr_list_img);
		ll_line = (LinearLayout) findViewById(R.id.ll_line);
		ll_visa = (LinearLayout) findViewById(R.id.ll_visa);
		ll_local = (LinearLayout) findViewById(R.id.ll_local);
		ll_wifi = (LinearLayout) findViewById(R.id.ll_wifi);
		// 更多布局
		more_line = (LinearLayout) findViewById(R.id.ll_more_line);
		more_visa = (LinearLayout) findViewById(R.id.ll_more_visa);
		more_local = (LinearLayout) findViewById(R.id.ll_more_local);
		more_wifi = (LinearLayout) findViewById(R.id.ll_more_wifi);
		// 单独布局
		one_line = findViewById(R.id.one_line);
		one_visa = findViewById(R.id.one_visa);
		one_local = findViewById(R.id.one_local);
		one_wifi = findViewById(R.id.one_wifi);
		// 分类列表
		list_line = (HorizontalListView) findViewById(R.id.hlist_line);
		list_visa = (HorizontalListView) findViewById(R.id.hlist_visa);
		list_local = (HorizontalListView) findViewById(R.id.hlist_local);
		list_wifi = (HorizontalListView) findViewById(R.id.hlist_wifi);
		// The list adapters are bound once here; manageData later only swaps their data through
		// updateData.
		adapter_line = new ProductHListAdapter(1);
		adapter_visa = new ProductHListAdapter(2);
		adapter_local = new ProductHListAdapter(3);
		adapter_wifi = new ProductHListAdapter(4);
		list_line.setAdapter(adapter_line);
		list_visa.setAdapter(adapter_visa);
		list_local.setAdapter(adapter_local);
		list_wifi.setAdapter(adapter_wifi);
		// 事件监听
		add.setOnClickListener(this);
		cancel.setOnClickListener(this);
		findViewById(R.id.more_line).setOnClickListener(this);
		findViewById(R.id.more_visa).setOnClickListener(this);
		findViewById(R.id.more_local).setOnClickListener(this);
		findViewById(R.id.more_wifi).setOnClickListener(this);
		list_line.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				toDetail(adapter_line, position);
			}
		});
		list_visa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				toDetail(adapter_visa, position);
			}
		});

		list_local.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				toDetail(adapter_local, position);
			}
		});

		list_wifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				toDetail(adapter_wifi, position);
			}
		});

		// Load-more is turned off here; MyListener.onLoadMore also finishes at once without
		// loading anything.
		pullablescrollview.setIsLoadMore(false);
	}

	/*
	 * 跳转到对于的分类
	 */
	private void toDetail(Adapter adapter, int position) {
		// Items in these adapters are ProductInfo objects, so the cast holds for any valid
		// position.
		ProductInfo info = (ProductInfo) adapter.getItem(position);
		toDetail(info);
	}

	private void toDetail(ProductInfo info) {
		// Products of type "visa" and "wifi" open their own detail screens; every other type,
		// including a null type, opens DetailActivity, which also receives the type.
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

	private void getList() {
		RequestVo vo = new RequestVo();
		vo.context = this;
		// Users who are not logged in are sent as "0"; logged-in users are sent by phone number.
		String user = "0";
		if (dao.isLogin()) {
			user = dao.getUserInfo().getPhone();
		}
		vo.requestUrl = getString(R.string.app_host).concat("dest")
				.concat("?endid=" + id).concat("&user=" + user);
		getDataFromServer(vo, new DataCallback<String>() {
			@Override
			public void processData(String result, boolean success) {
				// The result is cached and parsed whatever the success flag says.
				ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
				// 处理数据
				manageData(result);
			}
		});
	}

	private void manageData(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			// Only ret "1" counts as success. Any other value just ends the refresh as failed and
			// leaves the screen as it was.
			if (!"1".equals(obj.getString("ret"))) {
				refresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				if (obj.has("data")) {
					// 显示目的地数据
					JSONObject info = obj.getJSONObject("data");
					// 防止返回数据中没有订阅信息
					if (info.has("SubscribeID")) {
						subscribeID = info.getString("SubscribeID");
					}
					// A subscribeID still null because nothing was ever received falls to the else
					// branch and shows the cancel button.
					if ("0".equals(subscribeID)) {
						this.add.setVisibility(View.VISIBLE);
						cancel.setVisibility(View.GONE);
					} else {
						this.add.setVisibility(View.GONE);
						cancel.setVisibility(View.VISIBLE);
					}
					ImageLoader.getInstance().displayImage(
							info.getString("head_img"), img,
							DisplayOptions.getOptions());
				}
				// 显示分类列表数据
				Gson gson = new Gson();
				// Each category follows the same rule on its array length: 0 hides the whole
				// section; 1 hides the horizontal list and its "more" link and fills the single
				// card instead; 2 or more fills the adapter. A missing array throws JSONException,
				// which skips every later category.
				JSONArray array = obj.getJSONArray("itinerary");
				lineStr = array.toString();
				int s = array.length();
				if (s == 0) {
					ll_line.setVisibility(View.GONE);
				} else if (s == 1) {
					list_line.setVisibility(View.GONE);
					more_line.setVisibility(View.GONE);
					ll_line.setVisibility(View.VISIBLE);
					ProductInfo next = gson.fromJson(array.get(0).toString(),
							ProductInfo.class);
					oneDatashow(one_line, next);
				} else {
					one_line.setVisibility(View.GONE);
					ll_line.setVisibility(View.VISIBLE);
					lines = new ArrayList<ProductInfo>();
					for (int i = 0; i < s; i++) {
						lines.add(gson.fromJson(array.get(i).toString(),
								ProductInfo.class));
					}
					adapter_line.updateData(lines);
					// The measured height of the first item becomes the height of all four lists;
					// isHeightSet makes only the first category with several items set it.
					setHeight(adapter_line.getView(0, null, list_line));
					isHeightSet = true;
				}
				// 获取分类的typeid
				if (s > 1) {
					lineid = lines.get(0).getTypeid();
				}
				array = obj.getJSONArray("visa");
				visaStr = array.toString();
				s = array.length();
				if (s == 0) {
					ll_visa.setVisibility(View.GONE);
				} else if (s == 1) {
					list_visa.setVisibility(View.GONE);
					more_visa.setVisibility(View.GONE);
					ll_visa.setVisibility(View.VISIBLE);
					ProductInfo next = gson.fromJson(array.get(0).toString(),
							ProductInfo.class);
					oneDatashow(one_visa, next);
				} else {
					one_visa.setVisibility(View.GONE);
					ll_visa.setVisibility(View.VISIBLE);
					visas = new ArrayList<ProductInfo>();
					for (int i = 0; i < s; i++) {
						visas.add(gson.fromJson(array.get(i).toString(),
								ProductInfo.class));
					}
					adapter_visa.updateData(visas);
					// If itinerary had two or more items the height is already set; otherwise the
					// first visa item sets it. For example, itinerary with 1 item and visa with 3
					// gives lineid unchanged and visaid from the first of those 3 visas.
					if (!isHeightSet) {
						setHeight(adapter_visa.getView(0, null, list_line));
						isHeightSet = true;
					}
				}
				// s now holds the visa count, so this matches the branch that built visas.
				if (s > 1) {
					visaid = visas.get(0).getTypeid();
				}
				// The cruise array feeds the section held in the *_local fields.
				array = obj.getJSONArray("cruise");
				localStr = array.toString();
				s = array.length();
				if (s == 0) {
					ll_local.setVisibility(View.GONE);
				} else if (s == 1) {
					list_local.setVisibility(View.GONE);
					more_local.setVisibility(View.GONE);
					ll_local.setVisibility(View.VISIBLE);
					ProductInfo next = gson.fromJson(array.get(0).toString(),
							ProductInfo.class);
					oneDatashow(one_local, next);
				} else {
					one_local.setVisibility(View.GONE);
					ll_local.setVisibility(View.VISIBLE);
					locals = new ArrayList<ProductInfo>();
					for (int i = 0; i < s; i++) {
						locals.add(gson.fromJson(array.get(i).toString(),
								ProductInfo.class));
					}
					adapter_local.updateData(locals);
					if (!isHeightSet) {
						setHeight(adapter_local.getView(0, null, list_line));
						isHeightSet = true;
					}
				}
				if (s > 1) {
					localid = locals.get(0).getTypeid();
				}
				array = obj.getJSONArray("wifi");
				wifiStr = array.toString();
				s = array.length();
				if (s == 0) {
					ll_wifi.setVisibility(View.GONE);
				} else if (s == 1) {
					list_wifi.setVisibility(View.GONE);
					more_wifi.setVisibility(View.GONE);
					ll_wifi.setVisibility(View.VISIBLE);
					ProductInfo next = gson.fromJson(array.get(0).toString(),
							ProductInfo.class);
					oneDatashow(one_wifi, next);
				} else {
					one_wifi.setVisibility(View.GONE);
					ll_wifi.setVisibility(View.VISIBLE);
					wifis = new ArrayList<ProductInfo>();
					for (int i = 0; i < s; i++) {
						wifis.add(gson.fromJson(array.get(i).toString(),
								ProductInfo.class));
					}
					adapter_wifi.updateData(wifis);
					if (!isHeightSet) {
						setHeight(adapter_wifi.getView(0, null, list_line));
					}
					// Unlike the other categories, the flag is set outside the if, which gives the
					// same result since it is only ever set to true.
					isHeightSet = true;
				}
				if (s > 1) {
					wifiid = wifis.get(0).getTypeid();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 只有一条数据时显示在上面
	 */
	private void oneDatashow(View view, ProductInfo next) {
		// The product is stored as the view's tag so the click listener below can read it back
		// from the clicked view.
		view.setTag(next);
		ImageView img = (ImageView) view.findViewById(R.id.pro_img);
		String url = next.getImageurl();
		// Falls back to the image field when StringUtil.isNull reports imageurl as empty.
		if (StringUtil.isNull(url)) {
			url = next.getImage();
		}
		ImageLoader.getInstance().displayImage(url, img,
				DisplayOptions.getOptions());
		// The label and item separator are hidden for the single-card layout.
		view.findViewById(R.id.lable).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.pro_item_line).setVisibility(View.INVISIBLE);
		TextView title = (TextView) view.findViewById(R.id.pro_title);
		TextView price_market = (TextView) view
				.findViewById(R.id.pro_price_market);
		TextView price = (TextView) view.findViewById(R.id.pro_price);
		title.setText(next.getTitle());
		price_market.setText("市场价：" + next.getPrice_max());
		price.setText("￥" + next.getPrice());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProductInfo info = (ProductInfo) v.getTag();
				toDetail(info);
			}
		});
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 为列表动态更改高度
	 */
	private void setHeight(View view) {
		// Measuring with 0, 0 passes MeasureSpec.UNSPECIFIED, so the item reports its natural
		// height without parent limits.
		view.measure(0, 0);
		int totalHeight = view.getMeasuredHeight();
		// Only the layout params are changed; the new height takes effect at the next layout pass.
		list_line.getLayoutParams().height = totalHeight;
		list_visa.getLayoutParams().height = totalHeight;
		list_local.getLayoutParams().height = totalHeight;
		list_wifi.getLayoutParams().height = totalHeight;

	}

	public class MyListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			getList();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addr_list_sub_add:
			// Each button is disabled until the request ends, which blocks repeat taps; subscribe
			// and handler turn it back on.
			add.setEnabled(false);
			isAdd = true;
			subscribe("1");
			break;
		case R.id.addr_list_sub_cancel:
			cancel.setEnabled(false);
			isAdd = false;
			subscribe("0");
			break;
		case R.id.more_line:
			// A category whose list was never filled passes a null typeid here.
			toMore(lineid);
			break;
		case R.id.more_visa:
			toMore(visaid);
			break;
		case R.id.more_local:
			toMore(localid);
			break;
		case R.id.more_wifi:
			toMore(wifiid);
			break;
		case R.id.return_back:
			finish();
			break;
		default:
			break;
		}
	}

	/*
	 * 更多
	 */
	private void toMore(String typeid) {
		startActivity(new Intent(this, ProductListActivity.class).putExtra(
				"endid", id).putExtra("typeid", typeid));
		toNextPage();
	}

	private void subscribe(String state) {
		// Without a login no request is sent, so both buttons are enabled again right away.
		if (!dao.isLogin()) {
			add.setEnabled(true);
			cancel.setEnabled(true);
			Toast.makeText(getApplicationContext(), "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
		} else {
			startProgressDialog();
			if ("1".equals(state)) {
				// Subscribing sends the destination id and the user's phone, while cancelling
				// sends the stored subscribeID instead.
				new SubscribeMethod().subscribe(this, id, dao.getUserInfo()
						.getPhone(), handler);
			} else {
				new SubscribeMethod().delSubscribe(this, subscribeID, handler);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply, whatever its what value, re-enables both buttons and closes the
			// progress dialog started in subscribe.
			add.setEnabled(true);
			cancel.setEnabled(true);
			stopProgressDialog();
			switch (msg.what) {
			case 1:
				// 代表执行成功
				AddrActivity.isRefresh = true;
				if (isAdd) {
					List<String> tags = new ArrayList<String>();
					// The destination id is the tag added to or removed from the application on
					// subscribe or cancel.
					tags.add(id);
					MyApplication.getInstance().setTag(tags);
					Toast.makeText(getApplicationContext(), "订阅成功", Toast.LENGTH_SHORT).show();
					// msg.obj may carry the new subscription id; an empty one keeps the old
					// subscribeID, which a later cancel then sends.
					String newId = (String) msg.obj;
					if (!StringUtil.isNull(newId)) {
						subscribeID = newId;
					}
					add.setVisibility(View.GONE);
					cancel.setVisibility(View.VISIBLE);
				} else {
					List<String> tags = new ArrayList<String>();
					tags.add(id);
					MyApplication.getInstance().delTag(tags);
					Toast.makeText(getApplicationContext(), "已取消订阅", Toast.LENGTH_SHORT).show();
					add.setVisibility(View.VISIBLE);
					cancel.setVisibility(View.GONE);
				}
				break;
			case 2:
				// 执行失败
				if (isAdd) {
					Toast.makeText(getApplicationContext(), "订阅失败，请稍候重试", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "取消订阅失败，请稍候重试",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	// 列表高度是否已设置
	private boolean isHeightSet;
}
