/*
 * Screen that reads the product, trip and optional package from its Intent, lets the user change
 * adult, child and room counts, and keeps a live total of count times unit price. Adding to the
 * box sends counts, total and trip data through TravelBoxMethod.add with a handler. The handler
 * closes the screen when ret is "1" and may open ProRecommendActivity with the returned
 * recommendations. findViewById uses product, trip and prices, so it must run after
 * loadViewLayout.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.Packages;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;
import com.lanvebex.lvcheng.bean.Trip;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.ui.method.TravelBoxMethod;
import com.lanvebex.lvcheng.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选了出发日期后选成人、儿童、单房差数量，加入旅行箱
 */
public class SelectCount extends BaseActivity implements View.OnClickListener {
	private ProductDetailInfo product;
	private Trip trip;
	/**
	 * Package id sent with the order; it stays "0" when no pack extra is passed.
	 */
	private String packid = "0";
	/**
	 * Counts indexed 0 adult, 1 child, 2 room; adults start at 1 and never go below it.
	 */
	private int[] counts = { 1, 0, 0 };
	/**
	 * Unit prices in the same index order, parsed from the trip.
	 */
	private double[] prices = new double[3];
	private TextView[] countViews = new TextView[3];
	private TextView totalView;
	/**
	 * Recomputed by updateData and sent as text with the order.
	 */
	private double total;
	private UserDao dao;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.select_count);
		product = (ProductDetailInfo) getIntent().getSerializableExtra("product");
		trip = (Trip) getIntent().getSerializableExtra("info");
		Packages pack = (Packages) getIntent().getSerializableExtra("pack");
		if (pack != null) {
			packid = pack.getId();
		}
		// The info extra is required: trip is used here without a null check.
		prices[0] = parse(trip.getAdultprice());
		prices[1] = parse(trip.getChildrenprice());
		prices[2] = parse(trip.getRoomsprice());
		dao = new UserDao(getApplicationContext());
	}

	/**
	 * Any unparseable or null price counts as 0 instead of stopping the screen, so "" and null
	 * both give 0.0.
	 */
	private static double parse(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.select_count_title));
		findViewById(R.id.return_back).setOnClickListener(this);
		((TextView) findViewById(R.id.pro_title)).setText(product.getTitle());
		((TextView) findViewById(R.id.count_date)).setText(trip.getTakeoffdate() + " " + trip.getTakeoffweek());
		countViews[0] = (TextView) findViewById(R.id.adult_count);
		countViews[1] = (TextView) findViewById(R.id.child_count);
		countViews[2] = (TextView) findViewById(R.id.room_count);
		totalView = (TextView) findViewById(R.id.count_total);
		// Every count button and add_to_box route their clicks to onClick.
		int[] buttons = { R.id.adult_cut, R.id.adult_add, R.id.child_cut, R.id.child_add, R.id.room_cut, R.id.room_add,
				R.id.add_to_box };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		// Fills the count views and total once before any click.
		updateData();
	}

	/**
	 * The total is rebuilt from zero on each change so it cannot drift: 2 adults at 1999, 1 child
	 * at 999 and 0 rooms give 4997.0, shown as "￥4997.0".
	 */
	private void updateData() {
		total = 0;
		for (int i = 0; i < 3; i++) {
			countViews[i].setText(String.valueOf(counts[i]));
			total += counts[i] * prices[i];
		}
		totalView.setText("￥" + total);
	}

	/**
	 * Clamps rather than rejects: adults stay at least 1, children and rooms at least 0, so a
	 * child count of 0 minus 1 stays 0; there is no upper limit.
	 */
	private void change(int which, int delta) {
		int min = which == 0 ? 1 : 0;
		counts[which] = Math.max(min, counts[which] + delta);
		updateData();
	}

	/**
	 * Bound to the looper of the thread that creates the activity; msg.obj is read as the
	 * JSONObject reply.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed first, for every reply.
			stopProgressDialog();
			JSONObject obj = (JSONObject) msg.obj;
			try {
				// ret is compared as the string "1". On success the screen finishes, and a
				// nonempty data array is passed on as a JSON string together with suitcaseid and
				// the adult count.
				if ("1".equals(obj.getString("ret"))) {
					finish();
					JSONArray array = obj.getJSONArray("data");
					if (array.length() > 0) {
						startActivity(new Intent(SelectCount.this, ProRecommendActivity.class)
								.putExtra("str", array.toString()).putExtra("travelId", obj.getString("suitcaseid"))
								.putExtra("adultcount", Integer.parseInt(obj.getString("adultcount"))));
					}
				}
				// msg is shown whether or not the add succeeded.
				showShortToast(obj.getString("msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.adult_cut:
			change(0, -1);
			break;
		case R.id.adult_add:
			change(0, 1);
			break;
		case R.id.child_cut:
			change(1, -1);
			break;
		case R.id.child_add:
			change(1, 1);
			break;
		case R.id.room_cut:
			change(2, -1);
			break;
		case R.id.room_add:
			change(2, 1);
			break;
		case R.id.add_to_box:
			// The dialog stays until the handler receives the reply.
			startProgressDialog();
			// Logged-in users are identified by phone, others by deviceId.
			String user = dao.isLogin() ? dao.getUserInfo().getPhone() : deviceId;
			// Counts, total and the adult unit price are sent as decimal strings; when
			// StringUtil.isNull reports daycount empty, "0" is sent.
			new TravelBoxMethod().add(this, product.getTypeid(), "", counts[0] + "", counts[1] + "", counts[2] + "",
					total + "", packid, trip.getTakeoffdate(), product.getId(),
					StringUtil.isNull(product.getDaycount()) ? "0" : product.getDaycount(), user, prices[0] + "", handler);
			break;
		default:
			break;
		}
	}
}
