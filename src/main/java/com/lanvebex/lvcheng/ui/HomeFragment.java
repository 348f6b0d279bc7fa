/*
 * Builds a home screen with a rotating ad banner, a category grid, four product carousels with
 * page dots, three filter grids, a theme list and a search box with autocomplete. At start, home
 * data is read from the URL cache if present, otherwise from the "homePage" endpoint; a pull
 * refresh always refetches it. setData parses each JSON array into list fields, which the
 * adapters, the carousels built by initViewpagerData and the click listeners later read back by
 * index. Most taps end in linkTo or a direct start of a product activity, followed by
 * gotoNextPage. A handler loop advances the banner and is stopped on pause and before each pull
 * refresh, while two pull layouts slide between the home panel and the theme panel.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.BoxGridViewAdapter;
import com.lanvebex.lvcheng.adapter.HomeCateAdapter;
import com.lanvebex.lvcheng.adapter.HomeThemeAdapter;
import com.lanvebex.lvcheng.adapter.MyViewPagerAdapter;
import com.lanvebex.lvcheng.adapter.SearchKeyAdapter;
import com.lanvebex.lvcheng.bean.DestinationOne;
import com.lanvebex.lvcheng.bean.HomeImgInfo;
import com.lanvebex.lvcheng.bean.ProductCateInfo;
import com.lanvebex.lvcheng.bean.ProductCateItemInfo;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.QuerycateInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.db.KeyDbDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.CircleImageView;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the search button; every other view gets its own anonymous
 * or field listener.
 */
@SuppressLint("InflateParams")
public class HomeFragment extends ParentFragment implements OnClickListener {

    /**
     * Panel holding the theme list; hidden or shown opposite homeRefresh by the two refresh
     * listeners.
     */
    private View theme;
    /**
     * Category grid whose column count setData picks from the number of categories received.
     */
    private GridView gv_cate;
    private HomeCateAdapter cateAdapter;

    /**
     * Filter grids for destinations, travel times and price ranges; their adapters are fed from
     * the destination, tTime and prList arrays.
     */
    private GridView gv_addr, gv_time, gv_price;
    /**
     * The four featured-theme images that setData fills from the first four entries of the special
     * array.
     */
    private ImageView iv_line, iv_addr, iv_time, iv_price;
    /**
     * vp_ad is the auto-rotating banner; the other four are the product carousels built by
     * initViewpagerData for parts 1 to 4 in this order.
     */
    private ViewPager vp_ad, vp_line, vp_addr, vp_time, vp_price;
    /**
     * Dot containers, one per pager; each dot ImageView is tagged with its Integer page index so
     * changePoint can find it with findViewWithTag.
     */
    private LinearLayout point_line, point_ad, point_addr, point_time, point_price;
    private RelativeLayout rl;
    /**
     * Adapters for the three filter grids; the first constructor argument (2, 3, 4) differs per
     * grid and is passed on unchanged.
     */
    private BoxGridViewAdapter gv_ad_addr, gv_ad_time, gv_ad_price;

    private List<ProductCateInfo> cates;
    /**
     * Carousel sources for parts 1 to 4; initViewpagerData indexes them directly, so each must be
     * reassigned before the matching call.
     */
    private List<ProductInfo> lines, addrs, times, prices;
    private List<ProductCateItemInfo> addrItems, timeItems, priceItems;
    /**
     * imgs holds the special themes, used for the four images and the theme list; adImgs holds the
     * banner entries and is cleared and refilled, never reassigned.
     */
    private List<HomeImgInfo> imgs, adImgs;

    PullToRefreshLayout homeRefresh, themeRefresh;
    /**
     * Runs the banner loop on message 1; created in setupViews, so onPause and onResume depend on
     * setupViews having run.
     */
    private Handler mHandler;

    /**
     * True while the search box holds at least one character; the search button only searches when
     * it is set.
     */
    private boolean isSearch;
    private AutoCompleteTextView key;
    private TextView search;
    private String searchkey;
    /**
     * Keywords from the "keyword" endpoint; each response is appended, then handed to the
     * SearchKeyAdapter.
     */
    private List<String> keys;
    /**
     * Autocomplete suggestions, loaded from KeyDbDao or, when the store is empty, rebuilt from the
     * "queryTypeList" response.
     */
    private List<String> autoList;
    private SearchKeyAdapter adapter;
    private KeyDbDao db;
    private ListView themeList;
    private HomeThemeAdapter themeAdapter;
    private Animation themeShowAnimation, themeHideAnimation, homeShowAnimation, homeHideAnimation;
    /**
     * Set by onPause so onResume knows the banner loop was stopped and must be restarted; false
     * until the first pause.
     */
    private boolean adPaused;

    @Override
    protected int getLayoutId() {
        return R.layout.home_1;
    }

    /**
     * Looks up both pull layouts and the theme panel, wires the home views, and creates the banner
     * handler used later by initAdViewPagerData, onPause and onResume.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void setupViews(View v) {
        homeRefresh = (PullToRefreshLayout) v.findViewById(R.id.refresh_view_home);
        homeRefresh.setPart(1);

        themeRefresh = (PullToRefreshLayout) v.findViewById(R.id.refresh_view_home_theme);
        themeRefresh.setPart(2);

        theme = v.findViewById(R.id.home_theme);

        initHome(v);

        // The Handler is created on the thread running setupViews, so banner page changes run on
        // that thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // Advances the banner one page and wraps at the end, then reposts itself every
                // 3000 ms. With three ads and current item 2, the pre-increment gives 3, which
                // equals count, so the pager returns to page 0.
                case 1:
                    int count = adImgs.size();
                    int now = vp_ad.getCurrentItem();
                    now = ++now == count ? 0 : now;
                    vp_ad.setCurrentItem(now, true);
                    sendEmptyMessageDelayed(1, 3000);
                    break;
                default:
                    break;
                }
            }

        };

    }

    /**
     * Binds every home view, creates the adapters and listeners, and starts the search data loads;
     * it runs before initialized, which reads several of these views.
     */
    private void initHome(View v) {
        gv_cate = (GridView) v.findViewById(R.id.home_gv_cate);
        cateAdapter = new HomeCateAdapter(getActivity());
        gv_cate.setAdapter(cateAdapter);
        gv_cate.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                cateItemClick(position);
            }

        });

        vp_ad = (ViewPager) v.findViewById(R.id.home_vp_ad);
        vp_line = (ViewPager) v.findViewById(R.id.home_vp_1);
        vp_addr = (ViewPager) v.findViewById(R.id.home_vp_2);
        vp_time = (ViewPager) v.findViewById(R.id.home_vp_3);
        vp_price = (ViewPager) v.findViewById(R.id.home_vp_4);
        rl = (RelativeLayout) v.findViewById(R.id.home_ad);

        point_line = (LinearLayout) v.findViewById(R.id.point_line);
        point_ad = (LinearLayout) v.findViewById(R.id.point_ad);
        point_addr = (LinearLayout) v.findViewById(R.id.point_addr);
        point_time = (LinearLayout) v.findViewById(R.id.point_time);
        point_price = (LinearLayout) v.findViewById(R.id.point_price);
        iv_line = (ImageView) v.findViewById(R.id.home_iv_1);
        iv_addr = (ImageView) v.findViewById(R.id.home_iv_2);
        iv_time = (ImageView) v.findViewById(R.id.home_iv_3);
        iv_price = (ImageView) v.findViewById(R.id.home_iv_4);

        gv_addr = (GridView) v.findViewById(R.id.home_gv_addr);
        gv_time = (GridView) v.findViewById(R.id.home_gv_time);
        gv_price = (GridView) v.findViewById(R.id.home_gv_price);
        // Each grid adapter is created empty here and only filled when setData calls updateData.
        gv_ad_addr = new BoxGridViewAdapter(2, getActivity());
        gv_ad_time = new BoxGridViewAdapter(3, getActivity());
        gv_ad_price = new BoxGridViewAdapter(4, getActivity());
        gv_addr.setAdapter(gv_ad_addr);
        gv_price.setAdapter(gv_ad_price);
        gv_time.setAdapter(gv_ad_time);
        // The SearchKeyAdapter only receives keywords from getKeyword; the autocomplete box gets a
        // separate ArrayAdapter in initSearch or manageData.
        adapter = new SearchKeyAdapter();

        key = (AutoCompleteTextView) v.findViewById(R.id.autoTextview);
        search = (TextView) v.findViewById(R.id.search_1);
        keys = new ArrayList<String>();
        // Local store for autocomplete keys; initSearch reads it, and manageData rewrites it.
        db = new KeyDbDao(getActivity());

        initSearch();

        search.setOnClickListener(this);
        key.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            // Both branches set the same button text; only isSearch differs, so onClick can tell
            // whether the box is empty without reading it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    search.setText(getString(R.string.search));
                    isSearch = true;
                } else {
                    search.setText(getString(R.string.search));
                    isSearch = false;
                }
            }
        });

        themeList = (ListView) v.findViewById(R.id.home_more_theme_listview);
        themeAdapter = new HomeThemeAdapter(getActivity());
        themeList.setAdapter(themeAdapter);
        themeList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Theme rows are HomeImgInfo entries, so they go through the same linkTo routing
                // as banner and theme-image taps.
                HomeImgInfo info = (HomeImgInfo) themeAdapter.getItem(position);
                imgClick(info);
            }
        });

        // Destination grid: opens ProductActivity filtered by the tapped item's id and name under
        // the "destination" and "destinationname" extras.
        gv_addr.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                ProductCateItemInfo info = (ProductCateItemInfo) gv_ad_addr.getItem(position);
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                intent.putExtra("destination", info.getId());
                intent.putExtra("destinationname", info.getName());
                getActivity().startActivity(intent);
                gotoNextPage();
            }
        });

        // Time grid: same as the destination grid, but under the "time" and "timename" extras.
        gv_time.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                ProductCateItemInfo info = (ProductCateItemInfo) gv_ad_time.getItem(position);
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                intent.putExtra("time", info.getId());
                intent.putExtra("timename", info.getName());
                getActivity().startActivity(intent);
                gotoNextPage();
            }
        });

        // Price grid: passes only the id under "price", with no name extra.
        gv_price.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                ProductCateItemInfo info = (ProductCateItemInfo) gv_ad_price.getItem(position);
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                intent.putExtra("price", info.getId());
                getActivity().startActivity(intent);
                gotoNextPage();
            }
        });
    }

    /**
     * Always requests the keyword list, then fills autocomplete from the local store; the server
     * list is fetched only when that store returns null or is empty, so saved suggestions are not
     * refreshed once present.
     */
    private void initSearch() {
        getKeyword();
        autoList = db.getKeys();
        if (autoList == null || autoList.size() == 0) {
            getCate();
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), R.layout.textview, autoList);
            key.setAdapter(adapter);
        }
    }

    /**
     * Requests the category list used to build autocomplete suggestions; the response goes
     * straight to manageData whatever the success flag.
     */
    private void getCate() {
        RequestVo vo = new RequestVo();
        vo.context = getActivity();
        vo.requestUrl = getString(R.string.app_host).concat("queryTypeList");
        getDataFromServer(vo, new DataCallback<String>() {

            @Override
            public void processData(String result, boolean success) {
                manageData(result);
            }

        });
    }

    /**
     * Concatenates names from gtList, departure, destination and tTime in this order into one
     * suggestion list. It persists them and attaches them to the search box only when ret is "1".
     * A missing array makes getJSONArray throw; the exception is logged and nothing is stored or
     * shown.
     */
    private void manageData(String result) {
        try {
            JSONObject jobj = new JSONObject(result);
            String ret = jobj.getString("ret");
            if ("1".equals(ret)) {
                Gson gson = new Gson();

                JSONArray arr = jobj.getJSONArray("gtList");
                autoList = new ArrayList<String>();
                int count = arr.length();

                for (int i = 0; i < count; i++) {
                    ProductCateInfo info = gson.fromJson(arr.get(i).toString(), ProductCateInfo.class);
                    autoList.add(info.getName());
                }

                arr = jobj.getJSONArray("departure");
                count = arr.length();

                for (int i = 0; i < count; i++) {
                    QuerycateInfo info = gson.fromJson(arr.get(i).toString(), QuerycateInfo.class);
                    autoList.add(info.getName());
                }

                arr = jobj.getJSONArray("destination");
                count = arr.length();

                for (int i = 0; i < count; i++) {
                    DestinationOne info = gson.fromJson(arr.get(i).toString(), DestinationOne.class);
                    autoList.add(info.getName());
                }

                arr = jobj.getJSONArray("tTime");
                count = arr.length();

                for (int i = 0; i < count; i++) {
                    QuerycateInfo info = gson.fromJson(arr.get(i).toString(), QuerycateInfo.class);
                    autoList.add(info.getName());
                }

                // Clears the store before inserting, so the saved keys always mirror the latest
                // full response instead of piling up duplicates.
                db.deleteKeyAll();
                db.insertKey(autoList);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(), R.layout.textview, autoList);
                key.setAdapter(adapter);
            }

        } catch (JSONException e) {
            LogUtil.e("SearchActivity", e.toString());
        }
    }

    /**
     * Fetches hot keywords and adds each string to keys; a non-string element triggers a
     * ClassCastException, which the catch below logs, stopping the loop at that point.
     */
    private void getKeyword() {
        RequestVo vo = new RequestVo();
        vo.context = getActivity();
        vo.requestUrl = getString(R.string.app_host).concat("keyword");
        getDataFromServer(vo, new DataCallback<String>() {

            @SuppressLint("InflateParams")
            @Override
            public void processData(String result, boolean success) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    String ret = jobj.getString("ret");
                    if ("1".equals(ret)) {
                        JSONArray arr = jobj.getJSONArray("data");
                        int count = arr.length();
                        for (int i = 0; i < count; i++) {
                            keys.add((String) arr.get(i));
                        }
                        adapter.updateData(keys);
                    }

                } catch (Exception e) {
                    LogUtil.e("SelectAddr", e.toString());
                }
            }
        });
    }

    /**
     * Allocates the list fields and animations, attaches the refresh listeners, sizes the banner
     * and theme images, then renders home data. It uses views found in setupViews, which must have
     * run first.
     */
    @Override
    protected void initialized() {
        lines = new ArrayList<ProductInfo>();
        addrs = new ArrayList<ProductInfo>();
        times = new ArrayList<ProductInfo>();
        prices = new ArrayList<ProductInfo>();
        adImgs = new ArrayList<HomeImgInfo>();

        // Theme panel enters from one own height below (Y from 1.0 to 0.0).
        themeShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
                );

        // Home panel enters from one own height above (Y from -1.0 to 0.0).
        homeShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
                );

        // Home panel leaves upward by its full height.
        homeHideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f
                );

        // Theme panel leaves downward by its full height; all four animations last 500 ms.
        themeHideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
                );
        themeShowAnimation.setDuration(500);

        homeShowAnimation.setDuration(500);
        homeHideAnimation.setDuration(500);

        themeHideAnimation.setDuration(500);
        homeRefresh.setOnRefreshListener(new MyListener());
        themeRefresh.setOnRefreshListener(new MyListenerTheme());

        // The same 640 and 200 arguments are passed for the banner, its container and the four
        // theme images.
        MeasureUtil.setHeight(getActivity(), vp_ad, 640, 200);
        MeasureUtil.setHeight(getActivity(), rl, 640, 200);

        MeasureUtil.setHeight(getActivity(), iv_line, 640, 200);
        MeasureUtil.setHeight(getActivity(), iv_addr, 640, 200);
        MeasureUtil.setHeight(getActivity(), iv_time, 640, 200);
        MeasureUtil.setHeight(getActivity(), iv_price, 640, 200);

        String url = getString(R.string.app_host).concat("homePage");

        // When a cached homePage response exists, it is rendered without contacting the server;
        // fresh data then comes only from a pull refresh.
        String data = ConfigCacheUtil.getUrlCache(url);
        if (StringUtil.isNull(data)) {
            getHomeData(false);
        } else {
            try {
                setData(data, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches homePage and renders it; isRefresh tells setData whether to report refresh success.
     * The response is cached only after setData parses it without throwing and ret is not "0", so
     * failed or malformed replies never replace the cache.
     */
    private void getHomeData(final boolean isRefresh) {
        RequestVo vo = new RequestVo();
        vo.context = getActivity();
        vo.requestUrl = getString(R.string.app_host).concat("homePage");
        getDataFromServer(vo, new DataCallback<String>() {
            @Override
            public void processData(String result, boolean success) {
                try {
                    setData(result, isRefresh);
                    if (!"0".equals(new JSONObject(result).getString("ret"))) {
                        ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
                    }
                } catch (JSONException e) {
                    LogUtil.e("HomeFragment", e.toString());
                }
            }
        });
    }

    /**
     * Parses a homePage response and rebuilds every home section in place. Synchronized so a
     * cached render and a network render cannot interleave on this instance. Throws JSONException
     * on malformed input or a missing ret, leaving any sections already updated as they are.
     */
    private synchronized void setData(String result, boolean isRefresh)
            throws JSONException {
        if (themeRefresh != null) {
            // Child index 2 of the theme pull layout is hidden on every render, cached or fetched.
            themeRefresh.getChildAt(2).setVisibility(View.GONE);
        }

        Gson gson = new Gson();
        JSONObject jobj = new JSONObject(result);
        String ret = jobj.getString("ret");
        // 重新拉取刷新失败
        if ("0".equals(ret)) {
            homeRefresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            // 已经获取到数据或者从缓存中取得数据
            if (isRefresh && homeRefresh != null) {
                homeRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            }

            int count;
            JSONArray array;
            // Banner entries keep their raw items array as a JSON string through setStr; linkTo
            // later forwards that string to ProductListActivity for "list" entries.
            if (jobj.has("pList")) {
                array = jobj.getJSONArray("pList");
                count = array.length();
                adImgs.clear();

                for (int i = 0; i < count; i++) {
                    HomeImgInfo info = gson.fromJson(array.get(i).toString(), HomeImgInfo.class);
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("items")) {
                        info.setStr(json.getJSONArray("items").toString());
                    }
                    adImgs.add(info);
                }

                // Rebuilds the banner pages and dots and starts the auto-advance loop when there
                // are at least two ads.
                initAdViewPagerData();

            }

            cates = new ArrayList<ProductCateInfo>();
            int num = 4;

            if (jobj.has("gtList")) {
                array = jobj.getJSONArray("gtList");
                count = array.length();

                // Six categories are laid out as three columns in two rows; any other count uses
                // four columns, e.g. eight gives two rows of four. Without gtList, cates stays
                // empty and num stays 4.
                if (count == 6) {
                    gv_cate.setNumColumns(3);
                    num = 3;
                } else {
                    gv_cate.setNumColumns(4);
                    num = 4;
                }

                for (int i = 0; i < count; i++) {
                    ProductCateInfo info = gson.fromJson(array.get(i).toString(), ProductCateInfo.class);
                    cates.add(info);
                }
            }

            cateAdapter.updateData(cates);
            // Grid height is derived from the chosen column count so the grid can sit inside the
            // scrolling layout at full height.
            MeasureUtil.setGridViewHeight(gv_cate, num, getResources().getDimensionPixelSize(R.dimen.gv_1));

            imgs = new ArrayList<HomeImgInfo>();
            if (jobj.has("special")) {
                // 精选主题列表
                array = jobj.getJSONArray("special");
                count = array.length();
                for (int i = 0; i < count; i++) {
                    HomeImgInfo info = gson.fromJson(array.get(i).toString(), HomeImgInfo.class);
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("items")) {
                        info.setStr(json.getJSONArray("items").toString());
                    }
                    imgs.add(info);
                }

                // Only the first four special entries are bound, one each to iv_line, iv_addr,
                // iv_time and iv_price; images beyond the count received are left untouched.
                if (count > 0) {
                    ImageLoader.getInstance().displayImage(imgs.get(0).getImageurl(), iv_line, DisplayOptions.getOptions());
                    iv_line.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            imgClick(imgs.get(0));
                        }
                    });
                }
                if (count > 1) {
                    ImageLoader.getInstance().displayImage(imgs.get(1).getImageurl(), iv_addr, DisplayOptions.getOptions());
                    iv_addr.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            imgClick(imgs.get(1));
                        }
                    });
                }
                if (count > 2) {
                    ImageLoader.getInstance().displayImage(imgs.get(2).getImageurl(), iv_time, DisplayOptions.getOptions());
                    iv_time.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            imgClick(imgs.get(2));
                        }
                    });
                }
                if (count > 3) {
                    ImageLoader.getInstance().displayImage(imgs.get(3).getImageurl(), iv_price, DisplayOptions.getOptions());
                    iv_price.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            imgClick(imgs.get(3));
                        }
                    });
                }
            }

            // The lists for parts 1, 3 and 4 are reset even when their arrays are missing, giving
            // those carousels zero pages.
            lines = new ArrayList<ProductInfo>();
            if (jobj.has("onSale")) {
                array = jobj.getJSONArray("onSale");
                count = array.length();
                for (int i = 0; i < count; i++) {
                    ProductInfo item = gson.fromJson(array.get(i).toString(), ProductInfo.class);
                    lines.add(item);
                }
            }
            // lines must be assigned before this call, since initViewpagerData reads it by index
            // for part 1.
            initViewpagerData(1, lines.size());

            addrItems = new ArrayList<ProductCateItemInfo>();
            if (jobj.has("destination")) {
                array = jobj.getJSONArray("destination");
                count = array.length();
                for (int i = 0; i < count; i++) {
                    ProductCateItemInfo item = gson.fromJson(array.get(i).toString(), ProductCateItemInfo.class);
                    addrItems.add(item);
                }
            }
            gv_ad_addr.updateData(addrItems);
            MeasureUtil.setGridViewHeight(gv_addr, 4, getResources().getDimensionPixelSize(R.dimen.gv_12));

            // Unlike the other carousels, addrs is only replaced and rebuilt when hottest is
            // present; otherwise the part 2 carousel keeps its earlier pages.
            if (jobj.has("hottest")) {
                array = jobj.getJSONArray("hottest");
                count = array.length();
                addrs = new ArrayList<ProductInfo>();
                for (int i = 0; i < count; i++) {
                    ProductInfo item = gson.fromJson(array.get(i).toString(), ProductInfo.class);
                    addrs.add(item);
                }
                initViewpagerData(2, addrs.size());
            }


            timeItems = new ArrayList<ProductCateItemInfo>();
            if (jobj.has("tTime")) {
                array = jobj.getJSONArray("tTime");
                count = array.length();
                for (int i = 0; i < count; i++) {
                    ProductCateItemInfo item = gson.fromJson(array.get(i).toString(), ProductCateItemInfo.class);
                    timeItems.add(item);
                }
            }
            gv_ad_time.updateData(timeItems);
            MeasureUtil.setGridViewHeight(gv_time, 4, getResources().getDimensionPixelSize(R.dimen.gv_12));

            times = new ArrayList<ProductInfo>();
            if (jobj.has("nwest")) {
                array = jobj.getJSONArray("nwest");
                count = array.length();
                for (int i = 0; i < count; i++) {
                    ProductInfo item = gson.fromJson(array.get(i).toString(), ProductInfo.class);
                    times.add(item);
                }
            }
            initViewpagerData(3, times.size());

            priceItems = new ArrayList<ProductCateItemInfo>();
            if (jobj.has("prList")) {
                array = jobj.getJSONArray("prList");
                count = array.length();
                for (int i = 0; i < count; i++) {
                    ProductCateItemInfo item = gson.fromJson(array.get(i).toString(), ProductCateItemInfo.class);
                    priceItems.add(item);
                }
            }
            gv_ad_price.updateData(priceItems);
            // The price grid passes 2 for this argument where the destination and time grids pass
            // 4.
            MeasureUtil.setGridViewHeight(gv_price, 2, getResources().getDimensionPixelSize(R.dimen.gv_12));

            prices = new ArrayList<ProductInfo>();
            if (jobj.has("recommend")) {
                array = jobj.getJSONArray("recommend");
                count = array.length();
                for (int i = 0; i < count; i++) {
                    ProductInfo item = gson.fromJson(array.get(i).toString(), ProductInfo.class);
                    prices.add(item);
                }
            }
            initViewpagerData(4, prices.size());
            // The theme list shows every special entry, including the four already bound to the
            // images above.
            themeAdapter.updateData(imgs);
        }
    }

    /**
     * Restarts the banner loop after a pause, with a 2000 ms first delay, but only when there is
     * more than one ad.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onResume() {
        super.onResume();
        if (adImgs.size() > 1 && adPaused) {
            mHandler.sendEmptyMessageDelayed(1, 2000);
            adPaused = false;
        }
    }

    /**
     * Cancels pending advance messages so the banner does not move while the fragment is not
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        adPaused = true;
        mHandler.removeMessages(1);
    }

    /**
     * Builds one page and one dot per banner entry. Each image is tagged with its index, so a tap
     * maps back to adImgs, and each dot is tagged with the same index for changePoint. Dots are
     * cleared first so a refresh does not leave dots from the previous data.
     */
    private void initAdViewPagerData() {
        View view = null;
        List<View> list = new ArrayList<View>();
        int count = adImgs.size();
        point_ad.removeAllViews();
        for (int i = 0; i < count; i++) {
            view = inflater.inflate(R.layout.page, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
            HomeImgInfo info = adImgs.get(i);
            String url = info.getImageurl();
            ImageLoader.getInstance().displayImage(url, iv, DisplayOptions.getOptions());
            iv.setTag(i);
            iv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    imgClick(adImgs.get(position));
                }
            });
            list.add(view);

            view = inflater.inflate(R.layout.point, null);
            ImageView pointImg = (ImageView) view.findViewById(R.id.iv_point);
            pointImg.setImageResource(R.drawable.page_point);
            pointImg.setTag(i);

            point_ad.addView(view);
        }

        vp_ad.setAdapter(new MyViewPagerAdapter(list));
        // Dot 0 is marked current because a new adapter starts on page 0 and onPageSelected is not
        // fired for it.
        if (list.size() > 0) {
            // 设置为第一个为选择状态
            ((ImageView) point_ad.findViewWithTag(0)).setImageResource(R.drawable.page_now_point);
        }
        // 设置viewpager改变的监听器
        vp_ad.setOnPageChangeListener(adpageListener);
        // A single ad or none never starts the loop; with two or more the first advance comes
        // after 2000 ms, and later ones every 3000 ms.
        if (count > 1) {
            mHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Builds the pages and dots of carousel part 1 to 4 from lines, addrs, times or prices. count
     * must not exceed that list's size. Any other part fails at the container array lookup below.
     */
    @SuppressLint("ResourceAsColor")
    private void initViewpagerData(int part, int count) {
        View view = null;
        ProductInfo item = null;
        View pointView = null;
        List<View> list = new ArrayList<View>();
        int h = -1;
        // Picks the dot container for this part by index part - 1 and clears it, so rebuilding
        // does not duplicate dots.
        new LinearLayout[] { point_line, point_addr, point_time, point_price }[part - 1].removeAllViews();
        for (int i = 0; i < count; i++) {

            pointView = inflater.inflate(R.layout.point, null);
            ImageView pointImg = (ImageView) pointView.findViewById(R.id.iv_point);
            pointImg.setImageResource(R.drawable.page_point);
            pointImg.setTag(i);

            view = inflater.inflate(R.layout.home_pro_item, null);
            ImageView proMark = (ImageView) view.findViewById(R.id.pro_mark);
            CircleImageView proImg = (CircleImageView) view.findViewById(R.id.pro_img);
            TextView title = (TextView) view.findViewById(R.id.pro_title);
            TextView lable = (TextView) view.findViewById(R.id.pro_lable);
            TextView price = (TextView) view.findViewById(R.id.pro_price);
            TextView price_market = (TextView) view.findViewById(R.id.pro_price_market);

            // Each part gives its cards a distinct mark image, text colour, label background and
            // label source; the dot goes into the matching container.
            switch (part) {
            case 1:
                item = lines.get(i);
                proMark.setImageResource(R.drawable.first_item_sale_price);
                title.setTextColor(0xffEF7F7C);
                price.setTextColor(0xffEF7F7C);
                lable.setBackgroundResource(R.drawable.home_pro_lable_item_bg_red);
                point_line.addView(pointView);
                lable.setText(item.getStart() + "出发");
                break;
            case 2:
                item = addrs.get(i);
                proMark.setImageResource(R.drawable.first_item_most_hot);
                title.setTextColor(0xff6DABDE);
                price.setTextColor(0xff6DABDE);
                lable.setBackgroundResource(R.drawable.home_pro_lable_item_bg_blue);
                point_addr.addView(pointView);
                lable.setText(item.getEnd());
                break;
            case 3:
                item = times.get(i);
                proMark.setImageResource(R.drawable.first_item_most_new);
                title.setTextColor(0xff7EC64D);
                price.setTextColor(0xff7EC64D);
                lable.setBackgroundResource(R.drawable.home_pro_lable_item_bg_green);
                point_time.addView(pointView);
                lable.setText(item.getDate());
                break;
            case 4:
                item = prices.get(i);
                proMark.setImageResource(R.drawable.first_item_recommend);
                title.setTextColor(0xffB766AA);
                price.setTextColor(0xffB766AA);
                lable.setBackgroundResource(R.drawable.home_pro_lable_item_bg_violet);
                point_price.addView(pointView);
                lable.setText(item.getPricName());
                break;
            default:
                break;
            }

            title.setText(item.getTitle());
            price.setText("￥" + item.getPrice());
            price_market.setText("市场价："+"￥" + item.getPrice_max());

            // Clears the image resource and tags the view with its URL before the asynchronous
            // load starts.
            proImg.setImageResource(0);
            String url = item.getImageurl();
            proImg.setTag(url);
            ImageLoader.getInstance().displayImage(url, proImg, DisplayOptions.getOptions());

            view.setOnClickListener(proItemClick);
            // The card's tag carries its ProductInfo so the shared proItemClick listener can read
            // it back.
            view.setTag(item);

            // Only the first card is measured; its height is applied to the whole pager. With
            // count zero h stays -1, which layout params read as MATCH_PARENT.
            if (h < 0) {
                h = MeasureUtil.getHeight(view);
                System.out.println("------" + h);
            }
            list.add(view);
        }
        // Installs the pages on the pager for this part, marks dot 0 as current, applies the
        // measured height and attaches the page listener that keeps the dots in step.
        switch (part) {
        case 1:
            vp_line.setAdapter(new MyViewPagerAdapter(list));
            if (lines.size() > 0) {
                // 设置为第一个为选择状态
                ((ImageView) point_line.findViewWithTag(0)).setImageResource(R.drawable.page_now_point);
            }
            vp_line.getLayoutParams().height = h;
            // 设置viewpager改变的监听器
            vp_line.setOnPageChangeListener(linepageListener);
            break;
        case 2:
            vp_addr.setAdapter(new MyViewPagerAdapter(list));
            if (addrs.size() > 0) {
                // 设置为第一个为选择状态
                ((ImageView) point_addr.findViewWithTag(0)).setImageResource(R.drawable.page_now_point);
            }
            vp_addr.getLayoutParams().height = h;
            // 设置viewpager改变的监听器
            vp_addr.setOnPageChangeListener(addrpageListener);
            break;
        case 3:
            vp_time.setAdapter(new MyViewPagerAdapter(list));
            if (times.size() > 0) {
                // 设置为第一个为选择状态
                ((ImageView) point_time.findViewWithTag(0)).setImageResource(R.drawable.page_now_point);
            }
            vp_time.getLayoutParams().height = h;
            // 设置viewpager改变的监听器
            vp_time.setOnPageChangeListener(timepageListener);
            break;
        case 4:
            vp_price.setAdapter(new MyViewPagerAdapter(list));
            if (prices.size() > 0) {
                // 设置为第一个为选择状态
                ((ImageView) point_price.findViewWithTag(0)).setImageResource(R.drawable.page_now_point);
            }
            vp_price.getLayoutParams().height = h;
            // 设置viewpager改变的监听器
            vp_price.setOnPageChangeListener(pricepageListener);
            break;
        default:
            break;
        }
    }


    /**
     * Shared by every carousel card; always routes as type "one" using the ProductInfo stored in
     * the card's tag.
     */
    View.OnClickListener proItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProductInfo info = (ProductInfo) v.getTag();
            linkTo("one", null, null, info);
        }
    };

    /**
     * Routes a banner, theme image or theme row by its own type, URL, stored items JSON and item.
     */
    private void imgClick(HomeImgInfo info) {
        linkTo(info.getType(), info.getUrl(), info.getStr(), info.getItem());
    }

    /**
     * type "list" opens ProductListActivity with the items JSON, "url" opens WebViewActivity, and
     * "one" opens a detail screen chosen by item type: visa, wifi or a generic one, which also
     * receives the type. Any other type starts nothing.
     */
    private void linkTo(String type, String url, String itemsJson, ProductInfo item) {
        if ("list".equals(type)) {
            startActivity(new Intent(getActivity(), ProductListActivity.class)
                    .putExtra("str", itemsJson));
        } else if ("one".equals(type)) {
            // A "one" link without an item shows a toast and returns early, the only path that
            // skips gotoNextPage.
            if (item == null) {
                Toast.makeText(getActivity(), "type 为one item null ", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("visa".equals(item.getType())) {
                // 签证
                Intent intent = new Intent(getActivity(), VisaDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("typeid", item.getTypeid());
                startActivity(intent);
            } else if ("wifi".equals(item.getType())) {
                Intent intent = new Intent(getActivity(), WifiDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("typeid", item.getTypeid());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("typeid", item.getTypeid());
                intent.putExtra("type", item.getType());

                startActivity(intent);
            }
        } else if ("url".equals(type)) {
            if (StringUtil.isNull(url)) {
                Toast.makeText(getActivity(), "type 为url 但 url 为null ", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        // Reached for list, url and unknown types, even when the URL was empty and no activity was
        // started.
        gotoNextPage();
    }

    /**
     * Each pager has its own listener because changePoint needs the matching dot container and
     * list size.
     */
    ViewPager.OnPageChangeListener adpageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            changePoint(point_ad, position, adImgs.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    ViewPager.OnPageChangeListener linepageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            changePoint(point_line, position, lines.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    ViewPager.OnPageChangeListener addrpageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            changePoint(point_addr, position, addrs.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    ViewPager.OnPageChangeListener timepageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            changePoint(point_time, position, times.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    ViewPager.OnPageChangeListener pricepageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            changePoint(point_price, position, prices.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Marks the dot for the selected page and resets its two neighbours, with wraparound at the
     * ends; this assumes the pager moved by one page or wrapped. With size 4, selecting 0 resets
     * dots 1 and 3, which covers the handler's jump from 3 to 0, and selecting 3 resets dots 2 and
     * 0. With size 1 only the current dot is set.
     */
    private void changePoint(LinearLayout linearLayout, int position, int size) {
        // 获得当前index
        int current = position % size;
        ((ImageView) linearLayout.findViewWithTag(current)).setImageDrawable(getResources().getDrawable(R.drawable.page_now_point));
        if (current == 0) {
            if (size > 1) {
                ((ImageView) linearLayout.findViewWithTag(current + 1)).setImageDrawable(getResources().getDrawable(R.drawable.page_point));
                ((ImageView) linearLayout.findViewWithTag(size - 1)).setImageDrawable(getResources().getDrawable(R.drawable.page_point));
            }
        } else if (current == size - 1) {
            if (size > 1) {
                ((ImageView) linearLayout.findViewWithTag(current - 1)).setImageDrawable(getResources().getDrawable(R.drawable.page_point));
                ((ImageView) linearLayout.findViewWithTag(0)).setImageDrawable(getResources().getDrawable(R.drawable.page_point));
            }
        } else {
            ((ImageView) linearLayout.findViewWithTag(current - 1)).setImageDrawable(getResources().getDrawable(R.drawable.page_point));
            ((ImageView) linearLayout.findViewWithTag(current + 1)).setImageDrawable(getResources().getDrawable(R.drawable.page_point));
        }
    }

    /**
     * Categories with alias visa or cruise open their own screens with just the id; any other
     * alias opens ProductActivity filtered by category id and name.
     */
    private void cateItemClick(int position) {
        ProductCateInfo pinfo = (ProductCateInfo) cateAdapter.getItem(position);
        String alias = pinfo.getAlias();
        if ("visa".equals(alias)) {
            startActivity(
                    new Intent(getActivity(), VisaActivity.class)
                    .putExtra("id", pinfo.getId()));
        } else if ("cruise".equals(alias)) {
            startActivity(
                    new Intent(getActivity(), CruiseActivity.class)
                    .putExtra("id", pinfo.getId()));
        } else {
            startActivity(
                    new Intent(getActivity(), ProductActivity.class)
                    .putExtra("cate", pinfo.getId())
                    .putExtra("catename", pinfo.getName()));
        }

        gotoNextPage();
    }

    /**
     * Only the search button is handled; an empty box shows a toast instead of searching.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_1:
            if (isSearch) {
                searchkey = key.getText().toString();
                toSearch(searchkey);
            } else {
                Toast.makeText(getActivity(), "请输入目的地", Toast.LENGTH_SHORT).show();
            }

            break;
        default:
            break;
        }
    }

    /**
     * Search results reuse ProductActivity with the typed text as the "key" extra; unlike the grid
     * taps, gotoNextPage is not called.
     */
    private void toSearch(String key) {
        Intent intent = new Intent(getActivity(), ProductActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    /**
     * Pull listener for the home panel: pulling down refetches home data, and pulling up at the
     * bottom switches to the theme panel.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @SuppressLint("HandlerLeak")
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            LogUtil.v("lvcheng", "on pullRefresh");
            // Stops the pending banner advance before refetching, since setData restarts the loop
            // through initAdViewPagerData and two chains would then run together.
            mHandler.removeMessages(1);
            getHomeData(true);
        }

        /**
         * Slides the home panel up and out and the theme panel in from below, then finishes the
         * load gesture at once, because nothing is loaded.
         */
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            homeRefresh.startAnimation(homeHideAnimation);
            homeRefresh.setVisibility(View.GONE);
            theme.startAnimation(themeShowAnimation);
            theme.setVisibility(View.VISIBLE);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }

    }

    /**
     * Pull listener for the theme panel: pulling down returns to the home panel, and pulling up
     * has no content to load.
     */
    public class MyListenerTheme implements PullToRefreshLayout.OnRefreshListener {

        /**
         * Reverses the switch made by MyListener.onLoadMore and reports the refresh as finished,
         * without fetching any data.
         */
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            theme.startAnimation(themeHideAnimation);
            theme.setVisibility(View.GONE);
            homeRefresh.startAnimation(homeShowAnimation);
            homeRefresh.setVisibility(View.VISIBLE);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }

    }
}
