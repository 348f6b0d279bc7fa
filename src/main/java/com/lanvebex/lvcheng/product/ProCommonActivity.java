/*
 * Product list screen whose query state (key, tag, type, departure, destination, date, sort flags
 * and page) lives in fields that loadProducts turns into one paged request. Page 0 uses a reload
 * callback and later pages use an append callback. addProducts clears the list on page 0, appends
 * the new rows, and advances pageIndex only while the server reports another page. The screen
 * starts either from a first page handed over in the intent or from a delayed task. It also builds
 * the top tabs and two popups and hands this activity to separate listener classes for each event.
 */
package com.lanvebex.lvcheng.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.home.ui.RefreshFooterView;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.lanvebex.lvcheng.product.model.JsonProTagsModel;
import com.lanvebex.lvcheng.product.model.ProPlaceTags;
import com.lanvebex.lvcheng.product.model.ProTagsListsModel;
import com.lanvebex.lvcheng.product.model.ProTagsModel;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.view.DetailActivity;
import com.lanvebex.lvcheng.product.view.adapter.ProTagsAdapter;
import com.lanvebex.lvcheng.product.view.adapter.ProductAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import org.chenglei.widget.datepicker.DatePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表: 关键词或类型的线路, 顶部标签, 分类/出发地/目的地筛选, 排序和出发日期
 */
public class ProCommonActivity extends BaseActivity implements ProductAdapter.ProductItemListener {

	static final String HOST = "http://m.tourapp.example";
	/**
	 * Rows requested per page.
	 */
	static final int PAGE_SIZE = 8;

	ContentLayout contentLayout;
	XRefreshView refreshView;
	RecyclerView productList;
	ProductAdapter productAdapter;
	List<ProductInfo> products = new ArrayList<ProductInfo>();
	RadioGroup topTabs;
	RadioButton typeButton;
	RadioButton departButton;
	RadioButton destButton;
	PopupWindow filterPopup;
	PopupWindow sortPopup;
	ProTagsAdapter tagsAdapter;
	ProTagsListsModel tagsData = new ProTagsListsModel();

	// 查询条件
	String key = "";
	String tagName = "";
	String typeName = "";
	String departName = "";
	String destName = "";
	String chosenDate = "";
	/**
	 * -1 means no type was passed; requests send max(productType, 0), so -1 goes out as 0.
	 */
	int productType = -1;
	/**
	 * sortByPrice wins when both flags are set: it sends sortByPrice=1, sortByOther alone sends 2,
	 * and with neither flag no sort parameter is sent.
	 */
	boolean sortByPrice;
	boolean sortByOther;
	/**
	 * Next page to request; 0 means the next response replaces the list instead of extending it.
	 */
	int pageIndex = 0;

	@Override
	protected void initViews() {
		setContentView(R.layout.pro_common_activity);
		contentLayout = (ContentLayout) findViewById(R.id.rlt_main);
		refreshView = (XRefreshView) findViewById(R.id.custom_view);
		productList = (RecyclerView) findViewById(R.id.lv_vp_all);
		topTabs = (RadioGroup) findViewById(R.id.home_tab_menu);
		typeButton = (RadioButton) findViewById(R.id.rb_type);
		departButton = (RadioButton) findViewById(R.id.rb_depart);
		destButton = (RadioButton) findViewById(R.id.rb_dest);
	}

	@Override
	protected void initData() {
		Bundle extras = getIntentExtras();
		JsonProModel model = null;
		if (extras != null) {
			// The first non-empty of the three extras becomes the search key; e.g. no key but a
			// companyName gives the company name, and none of them gives "".
			key = firstOf(extras.getString("key"), extras.getString("companyName"), extras.getString("specialName"));
			productType = extras.getInt("typeId", -1);
			// The departList extra fills destName and departure fills departName; nullToEmpty
			// keeps the length checks below from hitting null.
			destName = StringUtils.nullToEmpty(extras.getString("departList"));
			departName = StringUtils.nullToEmpty(extras.getString("departure"));
			model = (JsonProModel) extras.getSerializable("model");
		}
		((TextView) findViewById(R.id.tv_title_text)).setText(firstOf(key, destName, "线路列表"));
		// The buttons keep their layout labels unless a place was passed in.
		if (departName.length() > 0) {
			departButton.setText(departName);
		}
		if (destName.length() > 0) {
			destButton.setText(destName);
		}

		productAdapter = new ProductAdapter(this, products);
		productAdapter.setListener(this);
		productList.setLayoutManager(new LinearLayoutManager(this));
		productList.setAdapter(productAdapter);

		refreshView.setCustomHeaderView(new ProCommonRefreshHeader(this));
		refreshView.setCustomFooterView(new RefreshFooterView(this));
		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(true);
		refreshView.setAutoLoadMore(true);

		initFilterPopup();
		initSortPopup();

		if (model != null) {
			// 搜索界面已取得第一页
			addProducts(model);
			// The handed-over page is shown directly, so only the tags still need fetching.
			refreshProductList();
			loadTags();
		} else {
			// Without a handed-over page, the work is deferred 300 ms through
			// ProCommonDelayedListener.
			new Handler().postDelayed(new ProCommonDelayedListener(this), 300);
		}
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.return_back).setOnClickListener(new ProCommonBackListener(this));
		refreshView.setXRefreshViewListener(new ProCommonRefreshListener(this));
		productList.addOnScrollListener(new ProCommonScrollListener(this));
		typeButton.setOnClickListener(new ProCommonFilterToggleListener(this));
		departButton.setOnClickListener(new ProCommonDepartFilterListener(this));
		destButton.setOnClickListener(new ProCommonDestFilterListener(this));
		findViewById(R.id.tv_sort).setOnClickListener(new ProCommonPopupToggleListener(this));
	}

	@Override
	protected void initOthers() {
	}

	private void initFilterPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.pro_common_filter_pop, null);
		tagsAdapter = new ProTagsAdapter(this, new ArrayList<ProTagsModel>());
		GridView grid = (GridView) view.findViewById(R.id.gv_tags);
		grid.setAdapter(tagsAdapter);
		grid.setOnItemClickListener(new ProCommonItemClickListener(this));
		view.findViewById(R.id.v_dismiss).setOnClickListener(new ProCommonDismissListener(this));
		// Both popups are created once here and reused each time they are shown.
		filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void initSortPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.pro_common_sort_pop, null);
		((RadioGroup) view.findViewById(R.id.rg_choice)).setOnCheckedChangeListener(new ProCommonSoftChoiceListener(this, view));
		((RadioGroup) view.findViewById(R.id.soft_choose)).setOnCheckedChangeListener(new ProCommonSortListener(this));
		((DatePicker) view.findViewById(R.id.choose_date)).setOnDateChangedListener(new ProCommonDatePickedListener(this));
		view.findViewById(R.id.date_ok).setOnClickListener(new ProCommonResetFilterListener(this));
		view.findViewById(R.id.v_dismiss).setOnClickListener(new ProCommonPopupDismissListener(this));
		sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sortPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
	}

	/**
	 * Returns the first value StringUtils does not treat as empty, or "" when every value is
	 * empty.
	 */
	private static String firstOf(String... values) {
		for (String v : values) {
			if (!StringUtils.isEmpty(v)) {
				return v;
			}
		}
		return "";
	}

	/**
	 * Only rewinds the page counter, so the next loadProducts call replaces the list instead of
	 * appending.
	 */
	void resetPage() {
		pageIndex = 0;
	}

	/** 按当前条件加载第 pageIndex 页 */
	void loadProducts() {
		// A chosen tag takes priority over the key for the tagName parameter; e.g. tagName "" with
		// key "Beijing" sends tagName=Beijing.
		GetBuilder builder = OkHttpUtils.get()
				.url(HOST + "/second/getProducts")
				.addParams("tagName", tagName.length() > 0 ? tagName : key)
				.addParams("type", String.valueOf(Math.max(productType, 0)))
				.addParams("departName", departName)
				.addParams("destName", destName)
				.addParams("chosenDate", chosenDate)
				.addParams("pageSize", String.valueOf(PAGE_SIZE))
				.addParams("pageIndex", String.valueOf(pageIndex));
		if (sortByPrice) {
			builder.addParams("sortByPrice", "1");
		} else if (sortByOther) {
			builder.addParams("sortByPrice", "2");
		}
		// The callback is chosen from pageIndex at send time, so calling resetPage first makes
		// this a reload.
		builder.build().execute(pageIndex == 0 ? new ProCommonProductReloadCallback(this) : new ProCommonProductCallback(this));
	}

	void loadTags() {
		// Tags depend only on the product type, not on the other filters.
		OkHttpUtils.get()
				.url(HOST + "/second/getTags")
				.addParams("type", String.valueOf(Math.max(productType, 0)))
				.build()
				.execute(new ProCommonTagsCallback(this));
	}

	void addProducts(JsonProModel model) {
		// pageIndex is read here before it is advanced below, so the first page clears the old
		// rows.
		if (pageIndex == 0) {
			products.clear();
		}
		if (model.data != null) {
			products.addAll(model.data);
		}
		// The counter advances only when more pages exist, so after the last page another load
		// would ask for the same index again.
		if (model.isHaveNext) {
			pageIndex++;
		}
		// Marks loading as finished once the server reports no next page.
		refreshView.setLoadComplete(!model.isHaveNext);
	}

	void refreshProductList() {
		productAdapter.notifyDataSetChanged();
		// The empty-state view is shown only when no products remain after the update.
		findViewById(R.id.tv_empty).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** 顶部标签: "全部" 加上服务器给的标签 */
	void initTopTabs(List<ProTagsModel> tags) {
		// Old tab buttons are dropped so rebuilding doesn't duplicate them.
		topTabs.removeAllViews();
		List<String> names = new ArrayList<String>();
		names.add("全部");
		if (tags != null) {
			for (ProTagsModel tag : tags) {
				names.add(tag.getName());
			}
		}
		ProCommonTagCheckListener listener = new ProCommonTagCheckListener(this);
		for (int i = 0; i < names.size(); i++) {
			RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.common_pro_tags, topTabs, false);
			// Ids are position + 1, so "全部" gets id 1 and the first server tag gets id 2.
			button.setId(i + 1);
			button.setText(names.get(i));
			// Checks the tab whose name equals tagName, or "全部" when no tag is chosen; e.g.
			// tagName "" checks index 0.
			button.setChecked(names.get(i).equals(tagName) || i == 0 && tagName.length() == 0);
			// One shared listener instance serves every tab.
			button.setOnCheckedChangeListener(listener);
			topTabs.addView(button);
		}
	}

	/**
	 * Converts place tags into name-only tag models for the filter grid; a null input yields an
	 * empty list.
	 */
	List<ProTagsModel> copyTags(List<ProPlaceTags> places) {
		List<ProTagsModel> models = new ArrayList<ProTagsModel>();
		if (places != null) {
			for (ProPlaceTags place : places) {
				models.add(new ProTagsModel(place.getName()));
			}
		}
		return models;
	}

	void setFilterTags(List<ProTagsModel> models) {
		tagsAdapter.setTags(models);
	}

	void showFilterPopup() {
		filterPopup.showAsDropDown(findViewById(R.id.topBar));
	}

	/**
	 * Type codes 2, 5 and 9 have their own icons; every other code, including -1, gets the
	 * domestic icon.
	 */
	int getTypeIcon(int type) {
		switch (type) {
			case 2:
				return R.drawable.pro_type_cruise;
			case 5:
				return R.drawable.pro_type_outbound;
			case 9:
				return R.drawable.pro_type_around;
			default:
				return R.drawable.pro_type_domestic;
		}
	}

	@Override
	public void onItemClick(View itemView, int position) {
		Intent intent = new Intent(this, DetailActivity.class);
		// The position indexes the adapter's items, and the product id is passed on as a string
		// extra.
		intent.putExtra("id", String.valueOf(productAdapter.getItem(position).getId()));
		startActivity(intent);
	}

	@Override
	public void onItemLongClick(View itemView, int position) {
	}

	/** 解析产品列表 */
	abstract class ProCommonProductCallbackBase extends JsonCallback<JsonProModel> {
		/**
		 * Fixes the parse class, so subclasses only implement onFailure and onSuccess.
		 */
		ProCommonProductCallbackBase() {
			super(JsonProModel.class);
		}
	}

	/** 解析筛选标签 */
	abstract class ProCommonTagsCallbackBase extends JsonCallback<JsonProTagsModel> {
		/**
		 * Fixes the parse class to the tags model for tag responses.
		 */
		ProCommonTagsCallbackBase() {
			super(JsonProTagsModel.class);
		}
	}

	/** 内容布局: 列表向下滚动时收起底部筛选栏 (消息 1), 向上时展开 (消息 0) */
	public static class ContentLayout extends RelativeLayout {
		/**
		 * Bound to the creating thread's looper; a message with what 1 hides llt_filter, and any
		 * other value, not only 0, shows it.
		 */
		final Handler scrollHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				findViewById(R.id.llt_filter).setVisibility(msg.what == 1 ? View.GONE : View.VISIBLE);
			}
		};

		public ContentLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}
}
