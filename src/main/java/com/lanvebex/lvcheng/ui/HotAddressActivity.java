/*
 * Builds the popular-destinations screen: a grid of destination categories above a list of
 * products, both filled from the host's homePage JSON response. findViewById binds the views and
 * attaches empty adapters, then getDate starts the request. Its callback caches the raw response
 * under the request URL and calls setData. setData parses "destination" into grid items and
 * "hottest" into list rows, then calls MeasureUtil to size both views. A tapped box opens
 * ProductActivity filtered by destination, a tapped row opens a detail screen matched to the
 * product type, and the back button finishes the activity.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.BoxGridViewAdapter;
import com.lanvebex.lvcheng.adapter.ProductAdapter;
import com.lanvebex.lvcheng.bean.ProductCateItemInfo;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotAddressActivity extends BaseActivity implements OnClickListener {
	private GridView gv_addr; 
	private Context mContext;
	private ListView mListView;

	/**
	 * addrItems is rebuilt on every parse, so it always mirrors the latest "destination" array.
	 */
	private List<ProductCateItemInfo> addrItems;
	 
	
 

	private ProductAdapter adapter;

	private BoxGridViewAdapter gv_ad_addr;

	/**
	 * addrs starts empty and is swapped for a new list only when the response carries "hottest".
	 */
	private List<ProductInfo> addrs;

	private LayoutInflater inflater;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_hot_address);
		inflater = LayoutInflater.from(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void findViewById() {

		// Saved in a field for use inside the anonymous listeners and the request, where "this"
		// would not be the activity.
		mContext = this;

		TextView title = (TextView) findViewById(R.id.tv_title_text);
		gv_addr = (GridView) findViewById(R.id.home_gv_addr);

		title.setText("热门目的地");

		findViewById(R.id.return_back).setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.lv_hot);

		addrs = new ArrayList<ProductInfo>();

		gv_ad_addr = new BoxGridViewAdapter(2, this);

		// Attaching the adapters before getDate ensures setData's updateData calls have targets.
		adapter = new ProductAdapter();
		mListView.setAdapter(adapter);
		gv_addr.setAdapter(gv_ad_addr);

		gv_addr.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductCateItemInfo item = (ProductCateItemInfo) gv_ad_addr
						.getItem(position);
				Intent intent = new Intent(mContext, ProductActivity.class);
				// The destination id and its name go to ProductActivity under the "destination"
				// and "destinationname" keys.
				intent.putExtra("destination", item.getId());
				intent.putExtra("destinationname", item.getName());
				startActivity(intent);
				// Must come after startActivity for the slide animation to apply to this launch.
				gotoNextPage();
			}
		});

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductInfo item = (ProductInfo) mListView
						.getItemAtPosition(position);
				// With the literal on the left, a null type falls through safely to
				// DetailActivity.
				if("visa".equals(item.getType())){
					Intent intent = new Intent(mContext,
							VisaDetailActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("typeid", item.getTypeid());
					startActivity(intent);
				}else if("wifi".equals(item.getType())){
					Intent intent = new Intent(mContext,
							WifiDetailActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("typeid", item.getTypeid());
					startActivity(intent);
				}else{
					Intent intent = new Intent(mContext,
							DetailActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("typeid", item.getTypeid());
					// Only DetailActivity is told the type, since the visa and wifi branches
					// already imply it.
					intent.putExtra("type", item.getType());
					startActivity(intent);
				}

			}
		});

		getDate();

	}

	private void getDate() {
		RequestVo vo = new RequestVo();
		vo.context = mContext;
		vo.requestUrl = getString(R.string.app_host).concat("homePage");
		getDataFromServer(vo, new DataCallback<String>() {
			@Override
			public void processData(String result, boolean success) {
				try {
					// The response is cached first, so it is stored even if parsing fails. A
					// JSONException only writes a log entry tagged "HomeFragment".
					ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
					setData(result);
				} catch (JSONException e) {
					LogUtil.e("HomeFragment", e.toString());
				}
			}
		});

	}

	private void setData(String result) throws JSONException {
		Gson gson = new Gson();
		JSONObject obj;

		obj = new JSONObject(result);
		JSONArray jsonArray;
		// Making a new list each call means a response without "destination" clears the grid.
		addrItems = new ArrayList<ProductCateItemInfo>();
		if (obj.has("destination")) {
			// If "destination" exists but is not an array, the exception stops the method before
			// the list is updated or measured.
			jsonArray = obj.getJSONArray("destination");
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				addrItems.add(gson.fromJson(jsonArray.get(i).toString(),
						ProductCateItemInfo.class));
			}

		}
		gv_ad_addr.updateData(addrItems);
		// 4 and the gv_1 dimension go to the height helper after the grid gets its new items, so
		// the measured size matches the current data.
		MeasureUtil.setGridViewHeight(gv_addr, 4,getResources().getDimensionPixelSize(R.dimen.gv_1));

		// When "hottest" is absent, the list is left with its previous rows.
		if (obj.has("hottest")) {
			jsonArray = obj.getJSONArray("hottest");
			int length = jsonArray.length();
			addrs = new ArrayList<ProductInfo>();
			for (int i = 0; i < length; i++) {
				addrs.add(gson.fromJson(jsonArray.get(i).toString(),
						ProductInfo.class));
			}
			adapter.updateData(addrs);
		}
		
		// The list is measured after every parse, whether or not its data changed.
		MeasureUtil.setListHeight(mListView);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button has a case, so clicks on other views are ignored.
		case R.id.return_back:
			finish();
			break;

		}
	}
	/**
	 * Plays the slide-left animations for the activity launched just before it.
	 */
	private void gotoNextPage() {
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}
 
}
