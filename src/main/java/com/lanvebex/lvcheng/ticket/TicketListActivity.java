/*
 * Shows a pageable list of scenic spots for ticket booking, which can be filtered by nearby
 * location, wider radius, city or keyword search. A shared params map is cleared and refilled by
 * one of the fill methods, and requestSceneryList then stamps the current page onto it. It sends
 * the request through LocalDataLoader with a TicketListCallback, and parseSceneryXml turns an XML
 * response into the static sceneryList model. Location updates arrive through a broadcast receiver
 * that is registered in initOthers and unregistered in onDestroy. Click, refresh and search
 * listeners are separate classes that each hold this activity.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.EditTextFocued;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;
import com.lanvebex.lvcheng.ticket.adapter.SceneryAdapter;
import com.lanvebex.lvcheng.ticket.model.ImpressionModel;
import com.lanvebex.lvcheng.ticket.model.SceneryListModel;
import com.lanvebex.lvcheng.ticket.model.SceneryModel;
import com.lanvebex.lvcheng.ticket.model.SuitherdModel;
import com.lanvebex.lvcheng.ticket.model.ThemeModel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The listener classes built below receive this activity and act on its package-visible fields and
 * final methods, so those fields are not private.
 */
public class TicketListActivity extends BaseActivity implements View.OnClickListener {

	private PullableListView listView;
	private LinearLayout nearbyLayout;
	LinearLayout ticketLayout;
	LinearLayout parentLayout;
	ImageView nearbyIcon;
	ImageView ticketIcon;
	TextView nearbyText;
	TextView ticketText;
	View lineView;
	/**
	 * Horizontal distance, in pixels, that the tab underline is animated by; recomputed on each
	 * tab switch.
	 */
	int lineOffset;

	TextView titleText;
	EditTextFocued searchInput;

	/**
	 * Page number sent with the next list request; fill methods put "1" into params, but
	 * requestSceneryList overwrites that with this field.
	 */
	int page = 1;
	/**
	 * Request parameters shared by every query type; each fill method clears it first so keys from
	 * a previous query type do not leak into the next.
	 */
	HashMap<String, String> params = new HashMap<String, String>();

	PullToRefreshLayout refreshLayout;

	/**
	 * Static, so the latest parsed result outlives this instance; parseSceneryXml replaces it on
	 * every call.
	 */
	static SceneryListModel sceneryList;
	static SceneryAdapter sceneryAdapter;

	/**
	 * Set to true just before each location request is started from this screen.
	 */
	public static boolean locationRequested = false;

	Handler handler = new TicketListHandler(this);

	PullToRefreshLayout.OnRefreshListener refreshListener = new TicketListRefreshListener(
			TicketListActivity.this);

	/**
	 * Receives the two location broadcast actions registered in initOthers.
	 */
	private BroadcastReceiver locationReceiver = new LocationChangeReceiver(
			TicketListActivity.this);

	@Override
	protected void initViews() {
		setContentView(R.layout.pro_list_ticket);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onDestroy() {
        // Unregisters the receiver registered in initOthers; this must happen before the activity
        // is destroyed.
        unregisterReceiver(locationReceiver);
		super.onDestroy();
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText(LocationUtils.getCityName());
		titleText.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				getResources().getDrawable(R.drawable.arrow),
				null);

		findViewById(R.id.iv_title_right).setOnClickListener(this);
		findViewById(R.id.return_back).setOnClickListener(this);

		searchInput = (EditTextFocued) findViewById(R.id.autoTextview);
		// Links the search field to the search button view.
		searchInput.bindView(findViewById(R.id.search_1));
		findViewById(R.id.search_1).setOnClickListener(this);
		titleText.setOnClickListener(this);

		listView = (PullableListView) findViewById(R.id.pro_list);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_pro);
		refreshLayout.setOnRefreshListener(refreshListener);

		// A new adapter is stored in the static field on each initData, so the static always
		// refers to this screen's list.
		sceneryAdapter = new SceneryAdapter();
		listView.setAdapter(sceneryAdapter);
		listView.setOnItemClickListener(new TicketListItemClickListener(
				TicketListActivity.this));

		lineView = findViewById(R.id.viewLine);
		nearbyText = (TextView) findViewById(R.id.tv_nearby);
		ticketText = (TextView) findViewById(R.id.tv_ticket);

		nearbyIcon = (ImageView) findViewById(R.id.iv_nearby);
		ticketIcon = (ImageView) findViewById(R.id.iv_ticket);

		nearbyLayout = (LinearLayout) findViewById(R.id.linear_nearby);
		ticketLayout = (LinearLayout) findViewById(R.id.linear_ticket);

		nearbyLayout.setOnClickListener(new TicketListTabClickListener(
				TicketListActivity.this));
		ticketLayout.setOnClickListener(new TicketListRefreshClickListener(
				TicketListActivity.this));

		parentLayout = (LinearLayout) findViewById(R.id.linear_parent);
		parentLayout
				.setOnClickListener(new TicketListSearchFocusListener(TicketListActivity.this));

		searchInput.setOnEditorActionListener(new TicketListSearchActionListener(
				TicketListActivity.this));

	}

	@Override
	protected void initOthers() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lvcheng.getlocation");
		filter.addAction("com.lvcheng.getlocationByBtn");
		registerReceiver(locationReceiver, filter);

		locationRequested = true;
		LocationUtils.requestLocation(TicketListActivity.this, true);

	}

	/**
	 * Acts only when the nearby label does not already have the selected colour, so repeated taps
	 * do not restart the underline animation.
	 */
	final void selectNearbyTab() {
		if (nearbyText.getCurrentTextColor() != Color
				.parseColor("#45b8fa")) {
			nearbyText.setTextColor(Color.parseColor("#45b8fa"));
			ticketText.setTextColor(Color.parseColor("#f76616"));

			nearbyIcon.setBackgroundResource(R.drawable.aroundclick);
			ticketIcon.setBackgroundResource(R.drawable.ticketclick);

			// Offset is the ticket icon's left edge in parent coordinates minus the underline's
			// own left edge. For example, a layout left of 200, an icon left of 30 and a line left
			// of 40 give 190.
			lineOffset = ticketLayout.getLeft() + ticketIcon.getLeft()
					- lineView.getLeft();

			Animation animation = new TranslateAnimation(0, lineOffset, 0, 0);
			// setFillAfter keeps the underline at the end position; without it the line would snap
			// back to its start after 300 ms.
			animation.setFillAfter(true);
			animation.setDuration(300);
			lineView.startAnimation(animation);

		}
	}

	/**
	 * Shows the loading indicator and sends whatever params were last filled, plus the current
	 * page, as a GetSceneryList request. The declared reflection exceptions come from
	 * LocalDataLoader.request, so every caller has to catch them.
	 */
	final void requestSceneryList() throws NoSuchMethodException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {

		showLoading();
		setPageParam(page);

		LocalDataLoader.request(TicketListActivity.this,
				TicketUrls.queryUrl, "GetSceneryList", params,
				new TicketListCallback(TicketListActivity.this));

	}

	private void setPageParam(int page) {
		params.put("page", String.valueOf(page));
	}

	/**
	 * Nearby query around the current coordinates with radius 10000 and sortType 4. Coordinates
	 * and city come from LocationUtils, so they are only as recent as the last location fix.
	 */
	final void fillNearbyParams() {
		params.clear();
		params.put("clientIp", LocalDataLoader.getClientIp(TicketListActivity.this));
		params.put("cityId", String.valueOf(LocationUtils.getCityId()));
		params.put("page", "1");
		params.put("cs", "2");
		params.put("longitude", String.valueOf(LocationUtils.getLongitude()));
		params.put("latitude", String.valueOf(LocationUtils.getLatitude()));
		params.put("radius", "10000");
		params.put("sortType", "4");

	}

	/**
	 * Same as the nearby query but with radius 100000 and no sortType key.
	 */
	final void fillWideRangeParams() {
		params.clear();
		params.put("clientIp", LocalDataLoader.getClientIp(TicketListActivity.this));
		params.put("cityId", String.valueOf(LocationUtils.getCityId()));
		params.put("page", "1");
		params.put("cs", "2");
		params.put("longitude", String.valueOf(LocationUtils.getLongitude()));
		params.put("latitude", String.valueOf(LocationUtils.getLatitude()));
		params.put("radius", "100000");
	}

	/**
	 * City-only query with no coordinates or radius.
	 */
	final void fillCityParams() {
		params.clear();
		params.put("clientIp", LocalDataLoader.getClientIp(TicketListActivity.this));
		params.put("cityId", String.valueOf(LocationUtils.getCityId()));
		params.put("page", "1");
		params.put("cs", "2");

	}

	/**
	 * Keyword query with no city or coordinates. The keyword is matched against the listed field
	 * names, which are sent as one comma-separated string.
	 */
	final void fillSearchParams() {
		params.clear();
		params.put("clientIp", LocalDataLoader.getClientIp(TicketListActivity.this));
		params.put("page", "1");
		params.put("keyword", searchInput.getText().toString());
		params.put("searchFields",
				"cityName,sceneryName,nameAlias,namePYLC,nameTKPY,nameTKFPY,themeName");
	}

	/**
	 * Walks the XML events once, filling the static sceneryList. Child tags write to the most
	 * recently opened scenery, theme, suitherd or impression object, so a child tag that appears
	 * before its parent opens has no object to fill. Each object is appended to its owner's list
	 * only when its end tag is reached.
	 */
	public void parseSceneryXml(InputStream is) {
		XmlPullParser pullParser = Xml.newPullParser();
		sceneryList = new SceneryListModel();
		SceneryModel sceneryItem = null;
		ThemeModel theme = null;
		SuitherdModel suit = null;
		ImpressionModel imp = null;
		int event;
		try {
			pullParser.setInput(is, "UTF-8");
			event = pullParser.getEventType();
			while (event != pullParser.END_DOCUMENT) {
				if (event == pullParser.START_TAG) {
					if ("rspType".equals(pullParser.getName())) {
						// Response status tags are read and discarded so the parser moves past
						// their text.
						pullParser.nextText();
					} else if ("rspDesc".equals(pullParser.getName())) {
						pullParser.nextText();
					} else if ("rspCode".equals(pullParser.getName())) {
						pullParser.nextText();
					} else if ("sceneryList".equals(pullParser.getName())) {
						// The sceneryList attributes are read by position, not by name: page,
						// pageSize, totalPage, totalCount, then baseURL. Reordered attributes in
						// the response would put wrong values into these fields.
						sceneryList.page = Integer.parseInt(pullParser
								.getAttributeValue(0));
						sceneryList.pageSize = Integer.parseInt(pullParser
								.getAttributeValue(1));
						sceneryList.totalPage = Integer.parseInt(pullParser
								.getAttributeValue(2));
						sceneryList.totalCount = Integer.parseInt(pullParser
								.getAttributeValue(3));
						sceneryList.baseURL = pullParser.getAttributeValue(4);
					} else if ("scenery".equals(pullParser.getName())) {
						sceneryItem = new SceneryModel();
					} else if ("theme".equals(pullParser.getName())) {
						theme = new ThemeModel();
					} else if ("suitherd".equals(pullParser.getName())) {
						suit = new SuitherdModel();
					} else if ("impression".equals(pullParser.getName())) {
						imp = new ImpressionModel();
					} else if ("bookFlag".equals(pullParser.getName())) {
						sceneryItem.bookFlag = Integer.parseInt(pullParser
								.nextText());
					} else if ("lat".equals(pullParser.getName())) {
						sceneryItem.lat = Double.parseDouble(pullParser
								.nextText());
					} else if ("lon".equals(pullParser.getName())) {
						sceneryItem.lon = Double.parseDouble(pullParser
								.nextText());
					} else if ("name".equals(pullParser.getName())) {
						sceneryItem.name = pullParser.nextText();
					} else if ("distance".equals(pullParser.getName())) {
						sceneryItem.distance = pullParser.nextText();
					} else if ("sceneryName".equals(pullParser.getName())) {
						sceneryItem.sceneryName = pullParser.nextText();
					} else if ("sceneryId".equals(pullParser.getName())) {
						sceneryItem.sceneryId = Integer.parseInt(pullParser
								.nextText());
					} else if ("sceneryAddress".equals(pullParser.getName())) {
						sceneryItem.sceneryAddress = pullParser.nextText();
					} else if ("scenerySummary".equals(pullParser.getName())) {
						sceneryItem.scenerySummary = pullParser.nextText();
					} else if ("imgPath".equals(pullParser.getName())) {
						sceneryItem.imgPath = pullParser.nextText();
					} else if ("provinceId".equals(pullParser.getName())) {
						sceneryItem.provinceId = Integer.parseInt(pullParser
								.nextText());
					} else if ("provinceName".equals(pullParser.getName())) {
						sceneryItem.provinceName = pullParser.nextText();
					} else if ("cityId".equals(pullParser.getName())) {
						sceneryItem.cityId = Integer.parseInt(pullParser
								.nextText());
					} else if ("cityName".equals(pullParser.getName())) {
						sceneryItem.cityName = pullParser.nextText();
					} else if ("countryId".equals(pullParser.getName())) {
						sceneryItem.countryId = Integer.parseInt(pullParser
								.nextText());
					} else if ("countryName".equals(pullParser.getName())) {
						sceneryItem.countryName = pullParser.nextText();
					} else if ("gradeId".equals(pullParser.getName())) {
						sceneryItem.gradeId = pullParser.nextText();
					} else if ("commentCount".equals(pullParser.getName())) {
						sceneryItem.commentCount = Integer.parseInt(pullParser
								.nextText());
					} else if ("questionCount".equals(pullParser.getName())) {
						sceneryItem.questionCount = Integer.parseInt(pullParser
								.nextText());
					} else if ("blogCount".equals(pullParser.getName())) {
						sceneryItem.blogCount = Integer.parseInt(pullParser
								.nextText());
					} else if ("viewCount".equals(pullParser.getName())) {
						sceneryItem.viewCount = Integer.parseInt(pullParser
								.nextText());
					} else if ("amountAdv".equals(pullParser.getName())) {
						// The XML tag amountAdv is stored in the model's adviceAmount field.
						sceneryItem.adviceAmount = pullParser.nextText();
					} else if ("amount".equals(pullParser.getName())) {
						sceneryItem.amount = pullParser.nextText();
					} else if ("themeId".equals(pullParser.getName())) {
						theme.themeId = Integer.parseInt(pullParser.nextText());
					} else if ("themeName".equals(pullParser.getName())) {
						theme.themeName = pullParser.nextText();
					} else if ("impressionId".equals(pullParser.getName())) {
						imp.impressionId = Integer.parseInt(pullParser
								.nextText());
					} else if ("impressionName".equals(pullParser.getName())) {
						imp.impressionName = pullParser.nextText();
					} else if ("suitherdId".equals(pullParser.getName())) {
						suit.suitherdId = Integer.parseInt(pullParser
								.nextText());
					} else if ("suitherdName".equals(pullParser.getName())) {
						suit.suitherdName = pullParser.nextText();
					}
				} else if (event == pullParser.END_TAG) {
					if ("scenery".equals(pullParser.getName())) {
						sceneryList.sceneryList.add(sceneryItem);
						LogUtils.log("add List!!!!!");
					}
					if ("theme".equals(pullParser.getName())) {
						sceneryItem.themeList.add(theme);
					}
					if ("suitherd".equals(pullParser.getName())) {
						sceneryItem.suitherdList.add(suit);
					}
					if ("impression".equals(pullParser.getName())) {
						sceneryItem.impressionList.add(imp);
					}
				}
				// Moves to the next event; nextText calls above have already consumed the text and
				// end tag of the leaf elements.
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			System.out.println(e);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(e);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.return_back:
			finish();
			break;

		// A non-empty keyword resets paging to page 1, clears the list shown so far and switches
		// params to a keyword search. If the keyword is empty, a toast is shown and params keep
		// their previous contents. A request is sent in both cases.
		case R.id.search_1:
			if (!StringUtils.isEmpty(searchInput.getText()
					.toString())) {
				page = 1;
				sceneryAdapter.clearSceneries();
				fillSearchParams();
			} else {
				ToastUtils.show("请输入正确的搜索字段!");
			}

			try {
				requestSceneryList();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			break;

		// The title-bar right icon starts a fresh location request, the same way initOthers does.
		case R.id.iv_title_right: {
			locationRequested = true;
			LocationUtils.requestLocation(TicketListActivity.this, true);
		}

			break;
		default:
			break;
		}
	}

}
