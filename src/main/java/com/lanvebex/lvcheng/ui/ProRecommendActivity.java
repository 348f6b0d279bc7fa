/*
 * Shows a list of insurance products passed in as a JSON array and lets the user add the checked
 * ones to the travel named by the travelId extra. processLogic turns the str extra into
 * ProductInfo objects for the adapter. onClick sends one addInsurance request per checked row. The
 * handler counts the replies in adding, so only the final reply closes the progress dialog and
 * decides whether to jump to MainActivity.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.ProRecommendAdapter;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.ui.method.TravelBoxMethod;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProRecommendActivity extends BaseActivity implements View.OnClickListener{
	private ListView lv;
	private ProRecommendAdapter adapter;
	private List<ProductInfo> infos;
	private String travelId;
	private String insurancesJson;
	/**
	 * Set to the number of requests just sent and decremented once per reply; reaching zero marks
	 * the last reply.
	 */
	private int adding; // 还没回复的保险请求数
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.pro_recommend);
	}

	@Override
	protected void processLogic() {
		travelId = getIntent().getStringExtra("travelId");
		insurancesJson = getIntent().getStringExtra("str");
		Gson gson = new Gson();
		try {
			JSONArray arr = new JSONArray(insurancesJson);
			infos = new ArrayList<ProductInfo>();
			int s = arr.length();
			for (int i = 0; i < s; i++) {
				infos.add(gson.fromJson(arr.get(i).toString(), ProductInfo.class));
			}
			// The adult count defaults to 1 when the extra is absent.
			adapter = new ProRecommendAdapter(infos, getIntent().getIntExtra("adultcount", 1));
			lv.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void findViewById() {
		lv = (ListView) findViewById(R.id.lv_insurance);
		findViewById(R.id.return_back).setOnClickListener(this);
		findViewById(R.id.add_travel_box).setOnClickListener(this);
		findViewById(R.id.to_travle_box).setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// With three rows checked, adding starts at 3; the first two replies leave 2 and 1
				// and stop here, and only the third, bringing it to 0, has its message shown and
				// its ret checked for "1".
				if (--adding > 0) {
					break;
				}
				try {
					stopProgressDialog();
					JSONObject obj = (JSONObject) msg.obj;
					String ret = obj.getString("ret");
					Toast.makeText(getApplicationContext(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
					if("1".equals(ret)){
						// The shared isToBox flag is raised before MainActivity starts, exactly as
						// the to_travle_box button does.
						MyApplication.getInstance().isToBox = true;
						Intent intent = new Intent(ProRecommendActivity.this,MainActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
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
		case R.id.add_travel_box:
			int s = adapter.getCheckedSize();
			if(s > 0){
				startProgressDialog();
				adding = s;
				ProductInfo info;
				for (int i = 0; i < s; i++) {
					// getCheckedIndexs maps the i-th checked row to its position in infos, so the
					// id and total come from the matching product.
					info = infos.get(adapter.getCheckedIndexs().get(i));
					new TravelBoxMethod().addInsurance(getApplicationContext(), info.getId(), info.getTotal(), travelId, handler);
				}

			}
			break;
		case R.id.to_travle_box:
			MyApplication.getInstance().isToBox = true;
			Intent intent = new Intent(ProRecommendActivity.this,MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
			break;
		default:
			break;
		}
	}
}
