/*
 * Shows the visa page for the category id passed in the intent: a header picture with title and
 * description, and a grid of destination countries. Data comes from a URL-keyed cache when
 * present, otherwise from the server, whose reply is cached before parsing. Tapping a country
 * opens ProductActivity filtered by this category and that destination.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.VisaCountryAdapter;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.bean.VisaCountryInfo;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.lanvebex.lvcheng.util.StringUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONObject;

public class VisaActivity extends BaseActivity implements View.OnClickListener {

	private GridView gv;
	private VisaCountryAdapter adapter;
	private List<VisaCountryInfo> data;
	private String id;
	private TextView num, desc;
	private ImageView img;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.visa);
		// Category id from the caller; it is used in the request URL and as the cate extra for the
		// product list.
		id = getIntent().getStringExtra("id");
		data = new ArrayList<VisaCountryInfo>();
	}

	@Override
	protected void processLogic() {
		// Built the same way as the URL in getCountry, because that string is the cache key
		// written there; any difference would make every visit miss the cache.
		String url = getString(R.string.app_host).concat("goodsTypeByID")
				.concat("?tid=").concat(id);
		// This local shadows the data field; it holds the raw cached JSON, not the parsed list.
		String data = ConfigCacheUtil.getUrlCache(url);
		if (StringUtil.isNull(data)) {
			getCountry();
		} else {
			manageData(data);
		}
	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.visa));
		findViewById(R.id.return_back).setOnClickListener(this);
		img = (ImageView) findViewById(R.id.visa_img);
		num = (TextView) findViewById(R.id.visa_success_num);
		desc = (TextView) findViewById(R.id.visa_desc);
		gv = (GridView) findViewById(R.id.visa_gv);
		adapter = new VisaCountryAdapter();
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VisaCountryInfo info = (VisaCountryInfo) adapter
						.getItem(position);
				Intent intent = new Intent(VisaActivity.this,
						ProductActivity.class);
				// The qualified form is needed because onItemClick's long id parameter shadows the
				// category id field.
				intent.putExtra("cate", VisaActivity.this.id);
				intent.putExtra("catename", "签证");
				intent.putExtra("destination", info.getDid());
				intent.putExtra("destinationname", info.getName());
				startActivity(intent);
				toNextPage();
			}
		});
		findViewById(R.id.visa_get).setOnClickListener(this);
	}

	private void getCountry() {
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("goodsTypeByID")
				.concat("?tid=").concat(id);
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				// The reply is cached before ret or the success flag is checked, so processLogic
				// reuses it on a later visit.
				ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
				manageData(result);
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

	private void manageData(String result) {
		try {
			Gson gson = new Gson();
			JSONObject json = new JSONObject(result);
			if ("1".equals(json.getString("ret"))) {
				JSONObject obj = json.getJSONObject("picture");
				MeasureUtil.setHeight(getApplicationContext(), img, 640, 400);
				String url = obj.getString("imageurl");
				ImageLoader.getInstance().displayImage(url, img,
						DisplayOptions.getOptions());
				num.setText(obj.getString("title"));
				desc.setText(obj.getString("description"));
				JSONArray jsonArray = json.getJSONArray("vList");
				int size = jsonArray.length();
				// Countries are appended to the existing list rather than replacing it, and the
				// adapter is then handed the whole list.
				for (int i = 0; i < size; i++) {
					data.add(gson.fromJson(jsonArray.getJSONObject(i)
							.toString(), VisaCountryInfo.class));
				}
				adapter.updateData(data);
			}
		} catch (Exception e) {
			LogUtil.e("VisaActivity", e.toString());
		}
	}
}
