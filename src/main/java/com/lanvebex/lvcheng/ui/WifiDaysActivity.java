/*
 * Lets the user pick a device count and a number of days for a product passed in the launching
 * intent, shows the running total, and adds the order to the travel box. processLogic reads the
 * product and calls updateData. Every later change also goes through updateData: the minus and
 * plus buttons change deviceCount, and a "wifiday" broadcast changes days. Adding to the box
 * passes handler to TravelBoxMethod.add, and handler reacts to message 1 carrying a JSON reply.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.WifiDaysAdapter;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.ui.method.TravelBoxMethod;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiDaysActivity extends BaseActivity implements View.OnClickListener {

	private ProductDetailInfo pro;
	private Double total;
	private Double sPrice;
	/**
	 * Both start at 1, so the first total equals the unit price until a button press or a
	 * broadcast changes them.
	 */
	private int deviceCount = 1, days = 1;
	private ImageView img;
	/**
	 * Passed unchanged to TravelBoxMethod.add; nothing in this class assigns it another value.
	 */
	private String packid = "0";
	private TextView count, title, price_market, price, allP;
	private GridView gv;
	private WifiDaysAdapter adapter;
	private UserDao dao;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.wifi_days);
		dao = new UserDao(getApplicationContext());

		// Registered here and unregistered in onDestroy, so days follows "wifiday" broadcasts only
		// while this activity exists.
		IntentFilter filter = new IntentFilter("wifiday");
		this.registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("wifiday".equals(intent.getAction())) {
				// An intent without the "day" extra sets days to -1, and that value goes into the
				// total as is.
				days = intent.getIntExtra("day", -1);
				updateData();
			}
		}
	};

	@Override
	protected void findViewById() {
		TextView title = (TextView) this.findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.wifi_days_title));
		this.findViewById(R.id.return_back).setOnClickListener(this);

		img = (ImageView) this.findViewById(R.id.pro_img);
		this.title = (TextView) this.findViewById(R.id.pro_title);
		this.findViewById(R.id.lable).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.pro_item_line).setVisibility(View.INVISIBLE);

		price_market = (TextView) this.findViewById(R.id.pro_price_market);
		price = (TextView) this.findViewById(R.id.pro_price);
		allP = (TextView) this.findViewById(R.id.wifi_total_price);

		cut = this.findViewById(R.id.cut_count);
		add = this.findViewById(R.id.add_count);
		cut.setOnClickListener(this);
		add.setOnClickListener(this);

		count = (TextView) this.findViewById(R.id.wifi_count);

		gv = (GridView) this.findViewById(R.id.wifi_gv_days);
		adapter = new WifiDaysAdapter(getApplicationContext());
		gv.setAdapter(adapter);
		MeasureUtil.setGridViewHeight(gv, 5,
				getResources().getDimensionPixelSize(R.dimen.gv_8));
		this.findViewById(R.id.add_to_box).setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Requires the caller to put a ProductDetailInfo under "info", as WifiDetailActivity does;
		// img, title and the price views must already be bound by findViewById.
		pro = (ProductDetailInfo) getIntent().getSerializableExtra("info");
		ImageLoader.getInstance()
				.displayImage(pro.getImageurl(), img, DisplayOptions.getOptions());
		title.setText(pro.getTitle());
		price_market.setText("市场价：" + pro.getPrice_max());
		price.setText("￥" + pro.getPrice() + "起");
		updateData();
	}

	private void updateData() {
		// Disabling cut at one device keeps the button from taking deviceCount below 1; the add
		// button has no upper bound.
		if (deviceCount <= 1) {
			cut.setEnabled(false);
		} else {
			cut.setEnabled(true);
		}
		try {
			// Example: price "30", days 5 and deviceCount 2 give total 300.0, shown as "￥300.0".
			// If the price is not a number, the exception is swallowed and total keeps its
			// previous value.
			sPrice = Double.parseDouble(pro.getPrice());
			total = sPrice * days * deviceCount;
		} catch (NumberFormatException e) {

		}
		count.setText(deviceCount + "");
		allP.setText("￥" + total);
	}

	private View cut, add;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.add_to_box:
			startProgressDialog();
			Toast.makeText(getApplicationContext(), "正在加入旅行箱...",
					Toast.LENGTH_SHORT).show();
			String user;
			// Logged-in users are identified by their phone number, others by the deviceId
			// inherited from the base class.
			if (dao.isLogin()) {
				user = dao.getUserInfo().getPhone();
			} else {
				user = deviceId;
			}
			// total + "" sends the same Double text that is displayed, and deviceCount fills three
			// argument positions.
			new TravelBoxMethod().add(this, pro.getTypeid(), days + "", deviceCount + "",
					deviceCount + "", deviceCount + "", total + "", packid, "0", pro.getId(),
					pro.getDaycount(), user, pro.getPrice(), handler);
			break;
		case R.id.cut_count:
			deviceCount--;
			updateData();
			break;
		case R.id.add_count:
			deviceCount++;
			updateData();
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 加入旅行箱
				stopProgressDialog();
				JSONObject obj = (JSONObject) msg.obj;
				try {
					// Only ret "1" closes this screen; finish() does not end this method, so the
					// follow-up activity can still be started.
					if ("1".equals(obj.getString("ret"))) {
						finish();
						JSONArray array = obj.getJSONArray("data");
						// With a non-empty data array, ProRecommendActivity gets the array as JSON
						// text plus suitcaseid and adultcount; adultcount must parse as an int,
						// because a NumberFormatException is not caught by the JSONException
						// handler.
						if (array.length() > 0) {
							String travelId = obj.getString("suitcaseid");
							int adultcount = Integer.parseInt(obj.getString("adultcount"));
							startActivity(new Intent(WifiDaysActivity.this, ProRecommendActivity.class).putExtra(
									"str", array.toString()).putExtra(
									"travelId", travelId).putExtra("adultcount", adultcount));
						}
					}
					// The server's msg is shown for every ret value; a missing key throws
					// JSONException, which is only printed.
					Toast.makeText(getApplicationContext(),
							obj.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
}
