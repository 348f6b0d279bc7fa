/*
 * Shows a cruise category page for the type id passed in the "id" extra. It has a fixed two-image
 * banner pager with a dot indicator, a keyword grid, two promotional images and a product list.
 * processLogic uses the cached goodsTypeByID?tid=id response when one exists, and otherwise
 * fetches the page from the server and caches it. Both paths go through manageData, which fills
 * the adapters and tags the promo images with their link data. Taps open ProductActivity for a
 * keyword, DetailActivity for a product and YouLunTopImgActivity for a banner page. Promo images
 * go through linkTo, which chooses the target by the promo's type.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.CruiseKeyAdapter;
import com.lanvebex.lvcheng.adapter.MyViewPagerAdapter;
import com.lanvebex.lvcheng.adapter.ProductAdapter;
import com.lanvebex.lvcheng.bean.CruiseKey;
import com.lanvebex.lvcheng.bean.HomeImgInfo;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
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
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	private List<View> vpViews;
	private LayoutInflater inflater;
	private List<Integer> vpimgs;
	private ViewPager vp;
	private LinearLayout ll_point, img;
	private GridView gv;
	private ListView listview;

	private ProductAdapter adapter;
	private ImageView img1, img2;
	private String id;
	private CruiseKeyAdapter keyAdapter;
	private List<CruiseKey> keys;
	private List<ProductInfo> lists;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.youlun);
		inflater = LayoutInflater.from(getApplicationContext());
		// Must be present before processLogic runs: String.concat throws NullPointerException when
		// given null.
		id = getIntent().getStringExtra("id");
	}

	@Override
	protected void processLogic() {
		String url = getString(R.string.app_host).concat("goodsTypeByID")
				.concat("?tid=").concat(id);
		// Once a response is cached it is used instead of a request, so the server is queried only
		// when the cache returns an empty value.
		String data = ConfigCacheUtil.getUrlCache(url);
		if (StringUtil.isNull(data)) {
			getData();
		} else {
			try {
				manageData(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.cruise));
		findViewById(R.id.return_back).setOnClickListener(this);
		vp = (ViewPager) findViewById(R.id.youlun_vp);
		ll_point = (LinearLayout) findViewById(R.id.point_ll);
		img = (LinearLayout) findViewById(R.id.img_ll);
		gv = (GridView) findViewById(R.id.youlun_gv);
		listview = (ListView) findViewById(R.id.listview);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		MeasureUtil.setHeight(getApplicationContext(), img, 1280, 400);
		keyAdapter = new CruiseKeyAdapter(this);
		gv.setAdapter(keyAdapter);
		adapter = new ProductAdapter();
		listview.setAdapter(adapter);
		initVp();
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		// Each keyword cell opens the product search with that CruiseKey's keyword passed as
		// "key".
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CruiseKey info = (CruiseKey) keyAdapter.getItem(position);
				Intent intent = new Intent(CruiseActivity.this,
						ProductActivity.class);
				intent.putExtra("key", info.keyword);
				startActivity(intent);
				toNextPage();
			}
		});
		// Passes the product's id, typeid and type, which DetailActivity receives as extras.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductInfo info = (ProductInfo) adapter.getItem(position);
				Intent intent = new Intent(getApplicationContext(),
						DetailActivity.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("typeid", info.getTypeid());
				intent.putExtra("type", info.getType());
				startActivity(intent);
				toNextPage();

			}
		});
	}

	@SuppressLint("InflateParams")
	private void initVp() {
		MeasureUtil.setHeight(getApplicationContext(),
				findViewById(R.id.vp_container), 640, 400);
		// Banner images are local drawables, not server data. Each page image and its matching dot
		// carry the index i as a tag, so the click handler and changePoint can find them by tag.
		vpimgs = new ArrayList<Integer>();
		vpimgs.add(R.drawable.cruise_encyclopedia_banner);
		vpimgs.add(R.drawable.quantum_banner);
		final int s = vpimgs.size();
		vpViews = new ArrayList<View>();
		for (int i = 0; i < s; i++) {
			View view = inflater.inflate(R.layout.page, null);
			ImageView img = (ImageView) view.findViewById(R.id.iv_pic);
			img.setImageResource(vpimgs.get(i));
			img.setTag(i);
			vpViews.add(view);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					Intent intent = new Intent(CruiseActivity.this,
							YouLunTopImgActivity.class);
					// Index 0 and index 1 each choose a pair of detail drawables and a title. Any
					// other index starts the activity with no extras.
					if (index == 0) {
						intent.putExtra("imgid", R.drawable.cruises_wiki_01);
						intent.putExtra("imgid1", R.drawable.cruises_wiki_02);
						intent.putExtra("title", "邮轮小百科");
					} else if (index == 1) {
						intent.putExtra("imgid", R.drawable.quantum_wiki_01);
						intent.putExtra("imgid1", R.drawable.quantum_wiki_02);
						intent.putExtra("title", "海洋量子号");
					}
					startActivity(intent);
					toNextPage();
				}
			});

			View point = inflater.inflate(R.layout.point, null);
			ImageView img_p = (ImageView) point.findViewById(R.id.iv_point);
			img_p.setImageResource(R.drawable.page_point);
			img_p.setTag(i);
			ll_point.addView(point);
		}
		// The pager opens on page 0, so that dot starts highlighted before any page-change
		// callback fires.
		if (s > 0) {
			((ImageView) ll_point.findViewWithTag(0))
					.setImageResource(R.drawable.page_now_point);
		}
		vp.setAdapter(new MyViewPagerAdapter(vpViews));
		vp.setOnPageChangeListener(this);
	}

	private void getData() {
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("goodsTypeByID")
				.concat("?tid=").concat(id);
		getDataFromServer(vo, new DataCallback<String>() {
			@Override
			public void processData(String result, boolean success) {
				try {
					// 设置缓存
					ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
					manageData(result);
				} catch (JSONException e) {
					LogUtil.e("VisaActivity", e.toString());
				}
			}
		});
	}

	private void manageData(String result) throws JSONException {
		Gson gson = new Gson();
		JSONObject obj = new JSONObject(result);
		// Nothing is updated unless ret is "1". A missing "icon", "slider" or "list" key throws
		// JSONException part-way through, and the sections already applied stay on screen.
		if ("1".equals(obj.getString("ret"))) {
			keys = new ArrayList<CruiseKey>();
			JSONArray array = obj.getJSONArray("icon");
			int i, s = array.length();
			for (i = 0; i < s; i++) {
				keys.add(gson.fromJson(array.getJSONObject(i).toString(),
						CruiseKey.class));
			}
			keyAdapter.updateData(keys);
			MeasureUtil.setGridViewHeight(gv, 4, 0);

			// Only the first two slider entries are used: index 0 goes to img1 and index 1 to
			// img2. Each image's HomeImgInfo is stored as its tag for onClick, so with a single
			// entry img2 keeps no tag and does nothing when tapped.
			array = obj.getJSONArray("slider");
			s = array.length();
			if (s > 0) {
				HomeImgInfo info = gson.fromJson(array.get(0).toString(),
						HomeImgInfo.class);
				String url = info.getImageurl();
				ImageLoader.getInstance().displayImage(url, img1,
						DisplayOptions.getOptions());
				img1.setTag(info);
			}
			if (s > 1) {
				HomeImgInfo info = gson.fromJson(array.get(1).toString(),
						HomeImgInfo.class);
				String url = info.getImageurl();
				ImageLoader.getInstance().displayImage(url, img2,
						DisplayOptions.getOptions());
				img2.setTag(info);
			}
			array = obj.getJSONArray("list");
			s = array.length();
			lists = new ArrayList<ProductInfo>();
			for (i = 0; i < s; i++) {
				lists.add(gson.fromJson(array.get(i).toString(),
						ProductInfo.class));
			}
			adapter.updateData(lists);
			MeasureUtil.setListHeight(listview);
		}

	}

	private void changePoint(LinearLayout view, int position, int size) {
		// Highlights the dot at position % size and resets the neighbours on both sides, wrapping
		// at the ends. With size 3 and position 0, dot 0 lights up and dots 1 and 2 are reset.
		// With size 2 and position 1, dot 0 is reset twice. The middle branch is reached only when
		// size is at least 3.
		int index = position % size;
		((ImageView) view.findViewWithTag(index))
				.setImageDrawable(getResources().getDrawable(
						R.drawable.page_now_point));
		if (index == 0) {
			if (size > 1) {
				((ImageView) view.findViewWithTag(index + 1))
						.setImageDrawable(getResources().getDrawable(
								R.drawable.page_point));
				((ImageView) view.findViewWithTag(size - 1))
						.setImageDrawable(getResources().getDrawable(
								R.drawable.page_point));
			}
		} else if (index == size - 1) {
			if (size > 1) {
				((ImageView) view.findViewWithTag(index - 1))
						.setImageDrawable(getResources().getDrawable(
								R.drawable.page_point));
				((ImageView) view.findViewWithTag(0))
						.setImageDrawable(getResources().getDrawable(
								R.drawable.page_point));
			}
		} else {
			((ImageView) view.findViewWithTag(index - 1))
					.setImageDrawable(getResources().getDrawable(
							R.drawable.page_point));
			((ImageView) view.findViewWithTag(index + 1))
					.setImageDrawable(getResources().getDrawable(
							R.drawable.page_point));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.img1:
		case R.id.img2:
			HomeImgInfo info = (HomeImgInfo) v.getTag();
			// 图片尚未从服务器加载时没有跳转信息
			if (info == null) {
				break;
			}
			LogUtil.v("lvcheng", info.getType());
			// Forwards the promo's type, url, str and item as captured from the slider JSON.
			linkTo(info.getType(), info.getUrl(), info.getStr(), info.getItem());
			break;

		default:
			break;
		}

	}

	/**
	 * 根据 type 跳转到列表、单个产品详情或网页
	 * 
	 * @param type
	 * @param url
	 * @param itemsJson
	 * @param info
	 */
	private void linkTo(String type, String url, String itemsJson, ProductInfo info) {
		if ("list".equals(type)) {
			// For "list", the raw str value is handed to ProductListActivity under "str". For
			// "one", visa products open VisaDetailActivity and all other types open
			// DetailActivity.
			startActivity(new Intent(this, ProductListActivity.class).putExtra(
					"str", itemsJson));
		} else if ("one".equals(type)) {
			if (info == null) {
				Toast.makeText(this, "type 为one item null ", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if ("visa".equals(info.getType())) {
				Intent intent = new Intent(this, VisaDetailActivity.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("typeid", info.getTypeid());
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, DetailActivity.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("typeid", info.getTypeid());
				intent.putExtra("type", info.getType());
				startActivity(intent);
			}

		} else if ("url".equals(type)) {
			if (StringUtil.isNull(url)) {
				Toast.makeText(this, "type 为url 但 url 为null ",
						Toast.LENGTH_SHORT).show();
			} else
				startActivity(new Intent(this, WebViewActivity.class).putExtra(
						"url", url));
		}
		// Runs after every branch, including an unrecognised type or the toast-only cases where no
		// activity was started.
		toNextPage();
	}

	@Override
	public void onPageSelected(int position) {
		// The size comes from vpViews, which holds the two banner pages built in initVp.
		changePoint(ll_point, position, vpViews.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
