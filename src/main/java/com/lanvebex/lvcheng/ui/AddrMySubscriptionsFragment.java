/*
 * Shows a user's subscribed destinations as a paged carousel with indicator dots and a horizontal
 * product strip, or, when there are none or the user is not logged in, a grid of countries to
 * choose from and subscribe to. Raw JSON reaches the screen two ways: from the host AddrActivity's
 * listStr and couStr fields in onResume, or through "list" and "country" broadcasts. Both paths
 * lead to showSubsdata or initSub. Subscribing sends the chosen ids through SubscribeMethod with
 * the handler, and on a what of 1 the list is fetched again, cached and redrawn.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.MySubsAdapter;
import com.lanvebex.lvcheng.adapter.MyViewPagerAdapter;
import com.lanvebex.lvcheng.adapter.SubCountryAdapter;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.HotAddrInfo;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.bean.SubAddrInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.ui.method.SubscribeMethod;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.HorizontalListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddrMySubscriptionsFragment extends ParentFragment {

	private GridView gv;
	private List<HotAddrInfo> addrs;
	private SubCountryAdapter gvAdapter;
	private MySubsAdapter listAdapter;
	private View not, list;
	private HorizontalListView hlistview;

	private ViewPager pager;
	private LinearLayout point_ll;
	private TextView addr;
	/**
	 * Set to true on any strip click, so the next onResume skips one reload from the activity and
	 * keeps the current page.
	 */
	boolean refresh;
	/**
	 * Raw JSON last taken from a broadcast or from the host activity: subscriptions in listStr,
	 * pickable countries in couStr.
	 */
	private String listStr, couStr;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				Toast.makeText(getActivity(), "订阅成功", Toast.LENGTH_SHORT).show();
				not.setVisibility(View.GONE);
				MyApplication.getInstance().setTag(tags);
				getSubs();
				break;

			default:
				Toast.makeText(getActivity(), "订阅失败，请稍候重试", Toast.LENGTH_SHORT).show();
				break;

			}
		}
	};

	private UserDao dao;
	/**
	 * ids is the grid's current selection, and tags points to that same list once a logged-in
	 * subscribe starts.
	 */
	private List<String> ids,tags;

	@Override
	protected int getLayoutId() {
		// Besides returning the layout, this registers the receiver for both actions.
		// onDestroyView undoes this, so each created view registers once and unregisters once.
		dao = new UserDao(getActivity());
		IntentFilter ift = new IntentFilter("country");
		ift.addAction("list");
		getActivity().registerReceiver(receiver, ift);
		return R.layout.addr_my_dingyue;
	}

	@Override
	protected void setupViews(View view) {
		not = view.findViewById(R.id.addr_not);
		list = view.findViewById(R.id.addr_list);
		
		MeasureUtil.setHeight(getActivity(), view.findViewById(R.id.img_sub), 640, 400);

		gv = (GridView) view.findViewById(R.id.addr_dingyue_gv);
		gvAdapter = new SubCountryAdapter();
		gv.setAdapter(gvAdapter);

		view.findViewById(R.id.addr_btn).setOnClickListener(sublistener);
		MeasureUtil.setHeight(getActivity(), view.findViewById(R.id.rl), 640, 400);
		pager = (ViewPager) view.findViewById(R.id.vp);
		addr = (TextView) view.findViewById(R.id.addr);

		hlistview = (HorizontalListView) view.findViewById(R.id.hlistview);
		listAdapter = new MySubsAdapter(getActivity());
		hlistview.setAdapter(listAdapter);

		point_ll = (LinearLayout) view.findViewById(R.id.ll_point);

	}

	@Override
	protected void initialized() {

		hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				refresh = true;
				// The strip's last position is handled as a link, not a product: it opens the full
				// list for the destination now shown in the pager. It returns early, so it is
				// never cast to ProductInfo.
				if (position == listAdapter.getCount() - 1) {
					SubAddrInfo subAddr = lists.get(pager.getCurrentItem());
					startActivity(new Intent(getActivity(), AddrListActivity.class).putExtra("id", subAddr.getId())
							.putExtra("title", subAddr.getDest_name()));
					gotoNextPage();
					return;
				}

				ProductInfo info = (ProductInfo) listAdapter.getItem(position);
				// The "visa" and "wifi" types have their own screens. Any other type, null
				// included, goes to DetailActivity, which also receives the type.
				if ("visa".equals(info.getType())) {
					Intent intent = new Intent(getActivity(), VisaDetailActivity.class);
					intent.putExtra("id", info.getId());
					intent.putExtra("typeid", info.getTypeid());
					startActivity(intent);
					gotoNextPage();
				} else if ("wifi".equals(info.getType())) {
					Intent intent = new Intent(getActivity(), WifiDetailActivity.class);
					intent.putExtra("id", info.getId());
					intent.putExtra("typeid", info.getTypeid());
					startActivity(intent);
					gotoNextPage();
				} else {
					Intent detail = new Intent(getActivity(), DetailActivity.class);
					detail.putExtra("id", info.getId());
					detail.putExtra("typeid", info.getTypeid());
					detail.putExtra("type", info.getType());
					startActivity(detail);
					gotoNextPage();
				}

			}
		});
	}

	View.OnClickListener sublistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ids = gvAdapter.getSelectedIds();
			// The selected ids are joined with commas and no trailing separator, e.g.
			// ["3","7","9"] gives "3,7,9", because the comma is skipped after index s-1.
			int s = ids.size();
			if (s == 0) {
				Toast.makeText(getActivity(), "请至少选择一个目的地", Toast.LENGTH_SHORT).show();
				return;
			}

			if (dao.isLogin()) {
				StringBuffer endid = new StringBuffer();
				tags = ids;
				for (int i = 0; i < s; i++) {
					endid.append(ids.get(i));
					if (i != s - 1) {
						endid.append(",");
					}

				}
				new SubscribeMethod().subscribe(getActivity(), endid.toString(), dao.getUserInfo().getPhone(), handler);
			} else {
				// With no login, the login screen opens with request code 100 and nothing is sent.
				startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
				getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_null);
			}
		}
	};
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The two actions are tested with separate ifs. "list" redraws the subscriptions, and
			// "country" forces the picker visible and refills its grid.
			if ("list".equals(action)) {
				listStr = intent.getStringExtra("str");
				showSubsdata(listStr);
			}
			if ("country".equals(action)) {
				not.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
				couStr = intent.getStringExtra("str");
				initSub(couStr);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// With refresh set, this resume only clears the flag. Otherwise the state is rebuilt from
		// the host activity's cached strings.
		if (refresh)
			refresh = false;
		else {
			listStr = ((AddrActivity) getActivity()).listStr;
			couStr = ((AddrActivity) getActivity()).couStr;
			// Logged in with a cached list shows it. Logged in with an empty list changes nothing.
			// Logged out shows the picker, filled only when country JSON exists.
			if (dao.isLogin() && !StringUtil.isNull(listStr)) {
				not.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);

				showSubsdata(listStr);
			} else if (!dao.isLogin()) {
				not.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
				if (!StringUtil.isNull(couStr))
					initSub(couStr);

			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (receiver != null)
			getActivity().unregisterReceiver(receiver);
	}

	private List<SubAddrInfo> lists;

	@SuppressLint("InflateParams")
	private void initSubs() {
		// Builds one dot and one page for each destination, with the dot's ImageView tagged by
		// index i so that changePoint can find it through findViewWithTag. The list must be
		// non-empty, since index 0 is read below, and point_ll must be cleared first, which
		// showSubsdata does.
		List<View> views = new ArrayList<View>();

		int size = lists.size();
		for (int i = 0; i < size; i++) {

			View point = inflater.inflate(R.layout.point, null);
			ImageView page_point = (ImageView) point.findViewById(R.id.iv_point);
			page_point.setImageResource(R.drawable.page_point);
			page_point.setTag(i);
			point_ll.addView(point);

			View view = inflater.inflate(R.layout.page, null);
			ImageView img = (ImageView) view.findViewById(R.id.iv_pic);
			img.setImageResource(0);

			String url = lists.get(i).getHead_img();
			ImageLoader.getInstance().displayImage(url, img, DisplayOptions.getOptions());

			view.setTag(i);
			views.add(view);
		}

		pager.setAdapter(new MyViewPagerAdapter(views));
		((ImageView) point_ll.findViewWithTag(0)).setImageResource(R.drawable.page_now_point);
		addr.setText(lists.get(0).getDest_name());
		listAdapter.updateData(lists.get(0));

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The modulo keeps the index inside lists, and changePoint is given the same
				// index.
				int i = position % lists.size();
				SubAddrInfo info = lists.get(i);
				addr.setText(info.getDest_name());
				changePoint(point_ll, i, lists.size());

				listAdapter.updateData(info);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	private void initSub(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			addrs = new ArrayList<HotAddrInfo>();
			// addrs is replaced even when ret is not "1", but the grid is only updated on "1", so
			// it keeps its old data otherwise. Malformed JSON is printed and ignored.
			if ("1".equals(obj.getString("ret"))) {
				JSONArray array = obj.getJSONArray("data");

				int s = array.length();
				Gson gson = new Gson();

				for (int i = 0; i < s; i++) {
					addrs.add(gson.fromJson(array.get(i).toString(), HotAddrInfo.class));
				}
				gvAdapter.updateData(addrs);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void changePoint(LinearLayout view, int position, int size) {
		// Highlights the current dot and resets both neighbours, wrapping at the ends, so a swipe
		// of one page in either direction leaves one dot lit. Example: size 4 and position 3
		// lights 3 and resets 2 and 0. With size 1, only dot 0 is lit.
		position = position % size;
		(((ImageView) view.findViewWithTag(position))).setImageDrawable(getResources().getDrawable(
				R.drawable.page_now_point));
		if (position == 0) {
			if (size > 1) {
				(((ImageView) view.findViewWithTag(position + 1))).setImageDrawable(getResources().getDrawable(
						R.drawable.page_point));
				(((ImageView) view.findViewWithTag(size - 1))).setImageDrawable(getResources().getDrawable(
						R.drawable.page_point));
			}
		} else if (position == size - 1) {
			if (size > 1) {
				(((ImageView) view.findViewWithTag(position - 1))).setImageDrawable(getResources().getDrawable(
						R.drawable.page_point));
				(((ImageView) view.findViewWithTag(0))).setImageDrawable(getResources().getDrawable(R.drawable.page_point));
			}
		} else {
			(((ImageView) view.findViewWithTag(position - 1))).setImageDrawable(getResources().getDrawable(
					R.drawable.page_point));
			(((ImageView) view.findViewWithTag(position + 1))).setImageDrawable(getResources().getDrawable(
					R.drawable.page_point));
		}

	}

	private void showSubsdata(String json) {
		try {
			JSONObject obj = new JSONObject(json);

			// A ret of "1" with an empty data array shows the picker. Any other ret leaves the
			// views unchanged.
			if ("1".equals(obj.getString("ret"))) {
				JSONArray array = obj.getJSONArray("data");
				int s = array.length();
				lists = new ArrayList<SubAddrInfo>();
				if (s > 0) {
					not.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);
					for (int i = 0; i < s; i++) {
						lists.add(new Gson().fromJson(array.get(i).toString(), SubAddrInfo.class));
					}
					// Dots from an earlier render are removed before new ones are added, otherwise
					// they would pile up.
					point_ll.removeAllViews();
					initSubs();
				} else {
					not.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs only when logged in. The URL is app_host followed by "mydest?user=" and the phone
	 * number. The success flag is not checked: the result is cached under that URL and then
	 * parsed.
	 */
	private void getSubs() {
		if (dao.isLogin()) {
			RequestVo vo = new RequestVo();
			vo.context = getActivity();
			vo.requestUrl = getString(R.string.app_host).concat("mydest?user=" + dao.getUserInfo().getPhone());
			getDataFromServer(vo, new DataCallback<String>() {

				@Override
				public void processData(String result, boolean success) {
					ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
					showSubsdata(result);
				}
			});

		}
	}

}
