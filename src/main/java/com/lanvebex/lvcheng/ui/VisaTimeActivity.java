/*
 * Lets the user pick departure and return dates and a traveler count for the visa product passed
 * in as info, with an optional package passed in as pack, and shows a running total. The unit
 * price comes from the package when one is given, otherwise from the product. updateData
 * recomputes total from that price and personCount. Adding to the travel box sends these values
 * along with handler; a reply with ret "1" closes this screen and, when its data array is
 * non-empty, opens recommendations.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.Packages;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.ui.method.TravelBoxMethod;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisaTimeActivity extends BaseActivity implements OnClickListener {
	private ImageView img;
	private TextView title, price_market, price, timeS, timeR, allP;

	private String timeStart;
	private String timeReturn;
	private View cut, add;
	private TextView count;
	/**
	 * Starts at 1; the minus button is disabled at 1 or below, so the UI cannot take it under 1.
	 */
	private int personCount = 1;
	private ProductDetailInfo pro;
	/**
	 * Unit price times personCount, sent as text with the add request.
	 */
	private Double total;
	private Packages packages;
	/**
	 * Stays "0" when no pack extra was given.
	 */
	private String packid = "0";
	/**
	 * Left at 0.0 if the price text fails to parse, since that exception is swallowed, and then
	 * every total shows 0.0.
	 */
	private double sPrice;
	private UserDao dao;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.visa_time);
		dao = new UserDao(getApplicationContext());
	}

	@Override
	protected void processLogic() {
		// Uses img, title and the price views, so findViewById must have run before this.
		if (getIntent().hasExtra("pack")) {
			packages = (Packages) getIntent().getSerializableExtra("pack");
			packid = packages.getId();
		}
		pro = (ProductDetailInfo) getIntent().getSerializableExtra("info");
		ImageLoader.getInstance().displayImage(pro.getImageurl(), img, DisplayOptions.getOptions());
		title.setText(pro.getTitle());
		price_market.setText("市场价："+pro.getPrice_max());
		price.setText("￥"+pro.getPrice());
		try {
			if (getIntent().hasExtra("pack")) {
				sPrice = Double.parseDouble(packages.getPrice());
			} else {
				sPrice = Double.parseDouble(pro.getPrice());
			}
		} catch (NumberFormatException e) {
		}

		updateData();
	}

	private void updateData() {
		if (personCount <= 1) {
			cut.setEnabled(false);
		} else {
			cut.setEnabled(true);
		}
		// e.g. sPrice 299.0 and personCount 3 give total 897.0, shown as "￥897.0" because a Double
		// is concatenated.
		total = sPrice * personCount;
		count.setText(personCount + "");
		allP.setText("￥"+total);
	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.visa_time_title));
		findViewById(R.id.return_back).setOnClickListener(this);
		img = (ImageView) findViewById(R.id.pro_img);
		this.title = (TextView) findViewById(R.id.pro_title);
		findViewById(R.id.lable).setVisibility(View.INVISIBLE);
		findViewById(R.id.pro_item_line).setVisibility(View.INVISIBLE);
		price_market = (TextView) findViewById(R.id.pro_price_market);
		price = (TextView) findViewById(R.id.pro_price);
		allP = (TextView) findViewById(R.id.visa_price);
		cut = findViewById(R.id.cut_count);
		add = findViewById(R.id.add_count);
		cut.setOnClickListener(this);
		add.setOnClickListener(this);
		count = (TextView) findViewById(R.id.wifi_count);
		timeS = (TextView) findViewById(R.id.visa_time_start);
		timeR = (TextView) findViewById(R.id.visa_time_return);
		timeR.setOnClickListener(this);
		timeS.setOnClickListener(this);
		findViewById(R.id.add_to_box).setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// what 1 carries the reply as a JSONObject; the progress dialog is closed before it is
		// read.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				stopProgressDialog();
				JSONObject obj = (JSONObject) msg.obj;
				try {
					if ("1".equals(obj.getString("ret"))) {
						// finish only marks the activity to close, so the following startActivity
						// and toast still run.
						finish();
						JSONArray array = obj.getJSONArray("data");
						if (array.length() > 0) {
							// suitcaseid and adultcount are passed on to ProRecommendActivity
							// along with the raw data array as text.
							String travelId = obj.getString("suitcaseid");
							int adultcount = Integer.parseInt(obj.getString("adultcount"));
							Intent intent = new Intent(VisaTimeActivity.this, ProRecommendActivity.class)
									.putExtra("str", array.toString()).putExtra("travelId", travelId)
									.putExtra("adultcount", adultcount);
							startActivity(intent);
						}
					}
					// The msg text is shown on success and failure alike; a missing msg or other
					// field lands in the catch and only prints the trace.
					Toast.makeText(getApplicationContext(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

				default :
					break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.add_to_box:
			// The progress dialog and toast appear before validation; the date check below closes
			// the dialog again.
			startProgressDialog();
			Toast.makeText(getApplicationContext(), "正在加入旅行箱...", Toast.LENGTH_SHORT).show();
			String user;
			// Logged-in users are identified by their phone number, others by deviceId.
			if (dao.isLogin()) {
				user = dao.getUserInfo().getPhone();
			} else {
				user = deviceId;
			}
			if (StringUtil.isNull(timeStart) || StringUtil.isNull(timeReturn)) {
				showShortToast("您必须选择出发时间和返回时间");
				stopProgressDialog();
				break;
			}
			// personCount is passed three times as text and "0" as a fixed value; the reply is
			// expected on handler.
			new TravelBoxMethod().add(this, pro.getTypeid(), timeReturn, personCount + "", personCount + "", personCount + "", total + "", packid,
					timeStart, pro.getId(),"0", user, sPrice + "", handler);
			break;
		case R.id.cut_count:
			personCount--;
			updateData();
			break;
		case R.id.add_count:
			personCount++;
			updateData();
			break;
		case R.id.visa_time_start:
			// Request codes 10 and 20 route the returned date to start or return in
			// onActivityResult.
			selectdate(10);
			break;
		case R.id.visa_time_return:
			selectdate(20);
			break;
		default:
			break;
		}
	}

	private void selectdate(int requestCode) {
		startActivityForResult(new Intent(this, SelectDate.class), requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 未选择日期直接返回时没有数据
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 10:
			// The date comes back in the date extra and is stored as the same text that is shown.
			timeStart = data.getStringExtra("date");
			timeS.setText(timeStart);
			break;
		case 20:
			timeReturn = data.getStringExtra("date");
			timeR.setText(timeReturn);
			break;
		default:
			break;
		}
	}
}
