/*
 * Shows a paged, filterable product list: category, departure, two-level destination and
 * travel-time dropdowns, plus three sort buttons, set the cur* fields, and each change calls
 * refresh.autoRefresh() so that getPro fetches page 1 again. Filter options come from the
 * queryTypeList response, read from the URL cache or fetched by getCate. manageData parses that
 * response and setPopData turns it into radio buttons. Product pages come from goodsList: getPro
 * caches each response under its full parameterised URL, and initPro either replaces or appends
 * adapter rows depending on isLoadMore. findViewById must run before processLogic and the first
 * window focus, because both use the views it binds.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.AddrAllAdapter;
import com.lanvebex.lvcheng.adapter.ProductAdapter;
import com.lanvebex.lvcheng.bean.DestinationOne;
import com.lanvebex.lvcheng.bean.DestinationTwo;
import com.lanvebex.lvcheng.bean.ProductCateInfo;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.QuerycateInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.db.KeyDbDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.MyPopupWindow;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProductActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Pull-up list of products; initPro turns its load-more ability on or off after each page
     * arrives.
     */
    private PullableListView listview;
    private ProductAdapter adapter;
    private ListView destListview;
    private TextView tv_addr, tv_time, tv_cate, tv_all_pro_count, tv_destination;
    private PullToRefreshLayout refresh;

    private RadioGroup rg_cate, rg_addr, rg_time, rg_dest;
    /**
     * Category at index i is shown in rg_cate as the radio button with id i + 1, because id 0 is
     * the "all" entry.
     */
    private List<ProductCateInfo> procates;
    private List<QuerycateInfo> startcates, timecates;
    private AddrAllAdapter destAdapter;
    /**
     * First-level destinations for the left column of the destination popup; each one's getData()
     * fills the right-hand list.
     */
    private List<DestinationOne> destcates;

    private MyPopupWindow pop_cate, pop_addr, pop_time, pop_destination;
    private LayoutInflater inflater;
    private RadioButton sort_price, sort_sale, sort_time;
    private ImageView iv_addr, iv_destination, iv_cate, iv_time;
    /**
     * Holds only the most recently parsed page, because initPro replaces it on every response.
     */
    private List<ProductInfo> datas;
    /**
     * Kept as fields so the departure and time filters can be disabled for categories where they
     * don't apply.
     */
    private View tag_addr, tag_time;
    /**
     * Makes the cache-or-refresh start in onWindowFocusChanged run only once.
     */
    private boolean isFirstIn = true;

    // 排序方式：s-销量排序，p-价格排序，t-时间排序
    private String curSortWay = "p";
    /**
     * For every cur* filter, "0" means no restriction; these values are sent as tid, start, did,
     * date and prid.
     */
    private String curCate = "0";
    private String curStart = "0";
    private String curDest = "0";
    private String curPrid = "0";
    private String curTime = "0";
    /**
     * Search keyword sent as the "title" parameter; "0" when the screen was not opened from a
     * search.
     */
    private String key = "0";
    // 默认每页显示15条记录
    private int pageSize = 15;
    /**
     * 1-based page number: refreshListener resets it to 1 and load-more increments it.
     */
    private int pageNow = 1;
    /**
     * Created in manageData, which is the only place it is used.
     */
    private KeyDbDao db;
    private List<String> autoList;
    // 产品列表的请求网址（带参数），用作缓存键
    private String urlPro;
    /**
     * Set by refreshListener before getPro and read again when the response reaches initPro, where
     * it selects append or replace and the matching finish call.
     */
    private boolean isLoadMore = false;

    @Override
    protected void loadViewLayout() {
        // Only creates empty lists here, so that manageData can add to them and initPro has a list
        // before any data arrives.
        setContentView(R.layout.product);

        // Inflates the radio buttons that setPopData adds to the popups.
        inflater = LayoutInflater.from(getApplicationContext());
        procates = new ArrayList<ProductCateInfo>();
        timecates = new ArrayList<QuerycateInfo>();
        startcates = new ArrayList<QuerycateInfo>();
        destcates = new ArrayList<DestinationOne>();
        datas = new ArrayList<ProductInfo>();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change only, after processLogic has applied the intent extras to
        // the filter fields.
        if(isFirstIn){
            // 执行加载逻辑
            map = new HashMap<String, String>();
            // The keys and values must match those in getPro with pageNow at 1, so that the URL
            // built below equals the cache key getPro stores for the first page.
            map.put("title", key);
            map.put("tid", curCate);
            map.put("orderType", curSortWay);
            map.put("start", curStart);
            map.put("did", curDest);
            map.put("date", curTime);
            map.put("prid", curPrid);
            map.put("pageNo", pageNow + "");
            map.put("pageSize", pageSize + "");
            urlPro = getString(R.string.app_host).concat("goodsList");
            // The flag i puts "?" before the first entry and "&" before the rest. For entries a=1
            // and b=2 this gives goodsList?a=1&b=2, in the map's iteration order.
            int i = 0;
            for(Map.Entry<String, String> entry : map.entrySet()){
                if(i == 0){
                    urlPro = urlPro.concat("?").concat(entry.getKey()).concat("=").concat(entry.getValue());
                }else{
                    urlPro = urlPro.concat("&").concat(entry.getKey()).concat("=").concat(entry.getValue());
                }
                i = 1;
            }
            // 当前缓存内是否有数据，如果有，直接显示缓存数据，否则发送网络请求
            String data = ConfigCacheUtil.getUrlCache(urlPro);
            if (StringUtil.isNull(data)) {
                // 第一次进入，先下拉刷新
                refresh.autoRefresh();
            } else {
                // A cached first page is shown without a network call; isLoadMore is still false,
                // so initPro replaces the adapter contents.
                initPro(data);
            }
            // Cleared so that later focus changes, such as coming back from a detail page, don't
            // reload the list.
            isFirstIn = false;
        }
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        if(intent.hasExtra("cate")){
            // Each extra overrides its field's default only when present; missing extras leave the
            // filter at "0".
            curCate = intent.getStringExtra("cate");
        }
        if(intent.hasExtra("catename")){
            // 获取产品分类的名字
            String typename = intent.getStringExtra("catename");
            tv_cate.setText(typename);
            // 当前分类是签证，wifi，国内游，出发地和时间筛选不可点击
            if("签证".equals(typename) || "WiFi".equals(typename) || "国内游".equals(typename)){
                // These three categories are matched here by display name, whereas
                // cateCheckedListener matches the same cases by alias.
                tag_addr.setEnabled(false);
                tag_time.setEnabled(false);
                tv_time.setTextColor(0xff929292);
                tv_addr.setTextColor(0xff929292);
            }
        }
       if(intent.hasExtra("destination")){
           curDest = intent.getStringExtra("destination");
       }
       if(intent.hasExtra("destinationname")){
           tv_destination.setText(intent.getStringExtra("destinationname"));
       }
       if(intent.hasExtra("time")){
           curTime = intent.getStringExtra("time");
       }
       if(intent.hasExtra("timename")){
           tv_time.setText(intent.getStringExtra("timename"));
       }
       if(intent.hasExtra("key")){
           key = intent.getStringExtra("key");
       }
        if(intent.hasExtra("price")){
            curPrid = intent.getStringExtra("price");
        }

        // The category lookup uses the bare URL as its cache key, which is the same key getCate
        // writes.
        String url = getString(R.string.app_host).concat("queryTypeList");
        // 当前缓存内是否有数据，如果有，直接显示缓存数据，否则发送网络请求
        String data = ConfigCacheUtil.getUrlCache(url);
        // Without cached categories the popups stay empty until getCate's response reaches
        // manageData.
        if (StringUtil.isNull(data)) {
            getCate();
        } else {
            manageData(data);
        }
    }

    @Override
    protected void findViewById() {
        // 设置产品分类标题显示
        TextView title = (TextView) findViewById(R.id.tv_title_text);
        // The title is set up to three times and the last write wins: the default, then the
        // "title" extra, then the "key" extra. For key 海岛 the result is "海岛"搜索结果.
        title.setText(getString(R.string.search_result));
        if(getIntent().hasExtra("title")){
            title.setText(getIntent().getStringExtra("title"));
        }
        if(getIntent().hasExtra("key")){
            title.setText("\"" + getIntent().getStringExtra("key") + "\"" + "搜索结果");
        }
        // Every tag view and the back button share onClick, which dispatches on view id.
        findViewById(R.id.return_back).setOnClickListener(this);

        // 筛选标题的图片和文字
        iv_addr = (ImageView) findViewById(R.id.img_addr);
        iv_destination = (ImageView) findViewById(R.id.img_addr_);
        iv_cate = (ImageView) findViewById(R.id.img_cate);
        iv_time = (ImageView) findViewById(R.id.img_time);
        tv_cate = (TextView) findViewById(R.id.tv_cur_cate);
        tv_addr = (TextView) findViewById(R.id.tv_cur_addr);
        tv_destination = (TextView) findViewById(R.id.tv_cur_addr_);
        tv_time = (TextView) findViewById(R.id.tv_cur_time);

        // 默认第一个选中
        sort_price = (RadioButton) findViewById(R.id.rb_sort_price);
        sort_sale = (RadioButton) findViewById(R.id.rb_sort_sale);
        sort_time = (RadioButton) findViewById(R.id.rb_sort_time_early);
        // Checked before the sort listeners are attached below, so this default doesn't start a
        // refresh.
        sort_price.setChecked(true);

        listview = (PullableListView) findViewById(R.id.pro_list);
        refresh = (PullToRefreshLayout) findViewById(R.id.refresh_view_pro);
        // refreshListener decides between page 1 and the next page, and initPro reads the flag it
        // sets.
        refresh.setOnRefreshListener(refreshListener);
        adapter = new ProductAdapter();
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Products are routed by type: "visa" and "wifi" have their own detail screens,
                // and every other type goes to DetailActivity, which also receives the type.
                ProductInfo info = (ProductInfo) adapter.getItem(position);
                if("visa".equals(info.getType())){
                    // 签证
                    Intent intent = new Intent(ProductActivity.this, VisaDetailActivity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("typeid", info.getTypeid());
                    startActivity(intent);
                    toNextPage();
                }else if("wifi".equals(info.getType())){
                    // wifi产品
                    Intent intent = new Intent(ProductActivity.this, WifiDetailActivity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("typeid", info.getTypeid());
                    startActivity(intent);
                    toNextPage();
                }else{
                    Intent it = new Intent(ProductActivity.this, DetailActivity.class);
                    it.putExtra("id", info.getId());
                    it.putExtra("typeid", info.getTypeid());
                    it.putExtra("type", info.getType());
                    startActivity(it);
                    toNextPage();
                }
            }
        });

        // tag_addr_ is the destination filter; it is never disabled, unlike tag_addr and tag_time.
        findViewById(R.id.tag_cate).setOnClickListener(this);
        tag_addr = findViewById(R.id.tag_addr);
        tag_addr.setOnClickListener(this);
        findViewById(R.id.tag_addr_).setOnClickListener(this);
        tag_time = findViewById(R.id.tag_time);
        tag_time.setOnClickListener(this);
        sort_price.setOnCheckedChangeListener(this);
        sort_sale.setOnCheckedChangeListener(this);
        sort_time.setOnCheckedChangeListener(this);

        // Must run before processLogic can reach manageData, because manageData and setPopData
        // write into the radio groups and count view created here.
        initPop();
    }

    /**
     * 初始化pop窗口
     */
    private void initPop() {
        // 产品分类的下拉内容
        pop_cate = new MyPopupWindow(getApplicationContext(), R.layout.radiogroup);
        // The four popups are configured alike: focusable and not outside-touchable.
        pop_cate.setFocusable(true);
        pop_cate.setOutsideTouchable(false);
        rg_cate = (RadioGroup) pop_cate.view.findViewById(R.id.rg);

        // 产品出发地的下拉内容
        pop_addr = new MyPopupWindow(getApplicationContext(), R.layout.radiogroup);
        pop_addr.setFocusable(true);
        pop_addr.setOutsideTouchable(false);
        rg_addr = (RadioGroup) pop_addr.view.findViewById(R.id.rg);

        // 出游时间的下拉内容
        pop_time = new MyPopupWindow(getApplicationContext(), R.layout.radiogroup);
        pop_time.setFocusable(true);
        pop_time.setOutsideTouchable(false);
        rg_time = (RadioGroup) pop_time.view.findViewById(R.id.rg);

        // 目的地的下拉内容
        pop_destination = new MyPopupWindow(getApplicationContext(), R.layout.addr_all);
        pop_destination.setFocusable(true);
        pop_destination.setOutsideTouchable(false);
        // Shows the all_pro_count value that manageData reads from the category response.
        tv_all_pro_count = (TextView) pop_destination.view.findViewById(R.id.count_all);
        // 目的地的左侧item
        rg_dest = (RadioGroup) pop_destination.view.findViewById(R.id.addr_all_rg);
        // 目的地的右侧item
        destListview = (ListView) pop_destination.view.findViewById(R.id.addr_all_listview);
        destAdapter = new AddrAllAdapter();
        destListview.setAdapter(destAdapter);
        // Choosing a second-level destination closes the popup, applies that destination's id and
        // refreshes the list.
        destListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                pop_destination.dismiss();
                DestinationTwo info = (DestinationTwo) destAdapter.getItem(position);
                // If getItem returns null, curDest and the label stay as they were, but the list
                // is still refreshed.
                if (info != null) {
                    curDest = info.getId();
                    tv_destination.setText(info.getName());
                }
                // 重新请求产品数据
                refresh.autoRefresh();
            }
        });
        // The "all" entry clears the destination filter to "0" and restores the default label.
        pop_destination.view.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_destination.dismiss();
                curDest = "0";
                // 重新请求产品数据
                refresh.autoRefresh();
                tv_destination.setText(getString(R.string.all_destination));
            }
        });
    }

    private void getCate() {
        // Fetches the category, departure, destination and time options in a single request.
        RequestVo vo = new RequestVo();
        vo.context = this;
        vo.requestUrl = getString(R.string.app_host).concat("queryTypeList");
        getDataFromServer(vo, new DataCallback<String>() {

            @Override
            public void processData(String result, boolean success) {
                // The response is cached under the bare URL that processLogic checks, so later
                // visits can skip this request.
                ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
                // 处理业务逻辑
                manageData(result);
            }

        });
    }

    private void getPro() {
        // A plain refresh always starts from page 1; load-more keeps the page number that
        // onLoadMore has already advanced.
        if (!isLoadMore) {
            pageNow = 1;
        }
        RequestVo vo = new RequestVo();
        vo.context = this;
        vo.requestUrl = getString(R.string.app_host).concat("goodsList");
        // Rebuilds the shared map with the same key set as onWindowFocusChanged, so the cache keys
        // of the two methods match.
        map = new HashMap<String, String>();
        map.put("title", key);
        map.put("tid", curCate);
        map.put("orderType", curSortWay);
        map.put("start", curStart);
        map.put("did", curDest);
        map.put("date", curTime);
        map.put("prid", curPrid);
        map.put("pageNo", pageNow + "");
        map.put("pageSize", pageSize + "");
        // The same map is sent as the request parameters and used to build the cache key below.
        vo.requestDataMap = map;
        // 这次请求自己的网址（带参数）作缓存键
        String url = vo.requestUrl;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The first entry sees url still equal to the base, so it gets "?"; after that url
            // differs and each entry gets "&". Example: base goodsList with pageNo=2 first gives
            // goodsList?pageNo=2&...
            url = url.concat(url.equals(vo.requestUrl) ? "?" : "&").concat(entry.getKey()).concat("=").concat(entry.getValue());
        }
        // The key includes pageNo and every filter, so each page of each filter combination is
        // cached separately. The final copy is what the callback captures.
        final String urlCache = url;

        getDataFromServer(vo, new DataCallback<String>() {

            @Override
            public void processData(String result, boolean success) {
                ConfigCacheUtil.setUrlCache(result, urlCache);
                // 处理业务逻辑
                initPro(result);
            }

        });
    }

    /**
     * Radio ids follow setPopData: 0 is "all", and id n selects procates.get(n - 1).
     */
    RadioGroup.OnCheckedChangeListener cateCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            pop_cate.dismiss();
            if (checkedId == 0) {
                curCate = "0";
                tv_cate.setText(getString(R.string.cate_all));
            } else {
                // Example: checkedId 3 selects procates.get(2), the third category.
                ProductCateInfo info = procates.get(checkedId - 1);
                curCate = info.getId();
                tv_cate.setText(info.getName());
                // 判断当前条件是否为签证，wifi和国内游
                String type = info.getAlias();
                // Categories with alias visa, wifi or domestic disable and grey out the departure
                // and time filters; any other alias enables them again with the normal text
                // colour.
                if( "visa".equals(type) || 
                        "wifi".equals(type) ||
                        "domestic".equals(type)){
                    tag_addr.setEnabled(false);
                    tag_time.setEnabled(false);
                    tv_time.setTextColor(0xff929292);
                    tv_addr.setTextColor(0xff929292);
                }else{
                    tag_time.setEnabled(true);
                    tag_addr.setEnabled(true);
                    tv_time.setTextColor(0xff444444);
                    tv_addr.setTextColor(0xff444444);
                }
            }
            // 重新请求产品数据
            refresh.autoRefresh();
        }
    };

    /**
     * getChildAt(checkedId) works because setPopData gives every button in rg_addr an id equal to
     * its child index. The "all" button at index 0 carries no tag, so its info is null.
     */
    RadioGroup.OnCheckedChangeListener addrCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            pop_addr.dismiss();
            QuerycateInfo info = (QuerycateInfo) group.getChildAt(checkedId).getTag();
            if (info == null) {
                // 全部的文字更换
                curStart = "0";
                tv_addr.setText(getString(R.string.all_start_addr));
            } else {
                curStart = info.getId();
                tv_addr.setText(info.getName());
            }
            // 重新请求产品数据
            refresh.autoRefresh();
        }
    };

    /**
     * Only refills the right-hand list with the chosen region's destinations; it neither closes
     * the popup nor refreshes, since the actual choice happens in destListview.
     */
    RadioGroup.OnCheckedChangeListener destCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // rg_dest has no "all" button and its ids start at 0, so the id equals the child index
            // and every child carries a DestinationOne tag.
            DestinationOne info = (DestinationOne) group.getChildAt(checkedId).getTag();
            // 根据数据显示对应目的地
            destAdapter.updateData(info.getData());
        }
    };

    /**
     * Mirrors addrCheckedListener: index 0 has no tag and resets curTime to "0", and other rows
     * apply their option's id.
     */
    RadioGroup.OnCheckedChangeListener timeCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            pop_time.dismiss();
            QuerycateInfo info = (QuerycateInfo) group.getChildAt(checkedId).getTag();
            if (info == null) {
                // 全部的文字更换
                curTime = "0";
                tv_time.setText(getString(R.string.all_time));
            } else {
                curTime = info.getId();
                tv_time.setText(info.getName());
            }

            // 重新请求产品数据
            refresh.autoRefresh();
        }
    };

    /**
     * Both callbacks set isLoadMore before getPro, because getPro and initPro both read it.
     */
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            isLoadMore = false;
            // getPro would also reset the page to 1 here, because isLoadMore is false.
            pageNow = 1;
            getPro();

        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            isLoadMore = true;
            // Advances the page before the request, so getPro sends the next page. Example: after
            // page 2 has loaded, pageNow becomes 3.
            pageNow++;
            getPro();
        }
    };

    /**
     * 设置radiobutton的布局参数
     */
    private void setParams(View view) {
        // Full width and wrap-content height make each option a full row in the popup list.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds buttons to the groups without clearing them first, so it relies on being called once.
     * Ids equal child indexes so that the listeners can look buttons up by id.
     */
    @SuppressLint("InflateParams")
    private void setPopData() {
        int s = procates.size();
        RadioButton rb = (RadioButton) inflater.inflate(R.layout.radiobtn_pro_cate_pop, null);
        setParams(rb);
        rb.setText(getString(R.string.cate_all));
        // Id 0 marks "all", which cateCheckedListener checks explicitly.
        rb.setId(0);
        rg_cate.addView(rb);
        for (int i = 0; i < s; i++) {
            ProductCateInfo info = procates.get(i);
            rb = (RadioButton) inflater.inflate(R.layout.radiobtn_pro_cate_pop, null);
            setParams(rb);
            rb.setId(i + 1);
            rb.setText(info.getName());
            // The category tag holds only the id string; cateCheckedListener uses procates by
            // index instead of reading it.
            rb.setTag(info.getId());
            rg_cate.addView(rb);
        }
        rg_cate.setOnCheckedChangeListener(cateCheckedListener);

        s = startcates.size();
        rb = (RadioButton) inflater.inflate(R.layout.radiobtn_pro_cate_pop, null);
        setParams(rb);
        rb.setText(getString(R.string.all_start_addr));
        rb.setId(0);
        rg_addr.addView(rb);
        for (int i = 0; i < s; i++) {
            QuerycateInfo info = startcates.get(i);
            rb = (RadioButton) inflater.inflate(R.layout.radiobtn_pro_cate_pop, null);
            setParams(rb);
            rb.setId(i + 1);
            rb.setText(info.getName());
            // The departure tag is the whole QuerycateInfo, which addrCheckedListener reads back
            // through getChildAt.
            rb.setTag(info);
            rg_addr.addView(rb);
        }
        rg_addr.setOnCheckedChangeListener(addrCheckedListener);

        s = destcates.size();
        // Destinations get no "all" button here, because the popup's separate "all" view fills
        // that role; ids therefore start at 0.
        for (int i = 0; i < s; i++) {
            DestinationOne info = destcates.get(i);
            rb = (RadioButton) inflater.inflate(R.layout.radiobtn_pro_cate_pop, null);
            setParams(rb);
            rb.setId(i);
            rb.setText(info.getName());
            rb.setTag(info);
            rg_dest.addView(rb);
        }
        rg_dest.setOnCheckedChangeListener(destCheckedListener);

        s = timecates.size();
        // The time group repeats the departure layout: an untagged "all" button at id 0, then
        // options at ids 1 to n.
        rb = (RadioButton) inflater.inflate(R.layout.radiobtn_pro_cate_pop, null);
        setParams(rb);
        rb.setText(getString(R.string.all_time));
        rb.setId(0);
        // 不设置tag，选中时按"全部时间"处理
        rg_time.addView(rb);
        for (int i = 0; i < s; i++) {
            QuerycateInfo info = timecates.get(i);
            rb = (RadioButton) inflater.inflate(R.layout.radiobtn_pro_cate_pop, null);
            setParams(rb);
            rb.setId(i + 1);
            rb.setText(info.getName());
            rb.setTag(info);
            rg_time.addView(rb);
        }
        rg_time.setOnCheckedChangeListener(timeCheckedListener);
    }

    @Override
    public void onClick(View v) {
        // Each filter tag toggles its own popup; a disabled tag_addr or tag_time does not reach
        // this method.
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.tag_cate:
                if (pop_cate.isShowing()) {
                    pop_cate.dismiss();
                } else {
                    // Drops the popup 10 pixels below the tapped tag, with no horizontal shift.
                    pop_cate.showAsDropDown(v, 0, 10);
                }
                break;
            case R.id.tag_addr:
                if (pop_addr.isShowing()) {
                    pop_addr.dismiss();
                } else {
                    pop_addr.showAsDropDown(v, 0, 10);
                }
                break;
            case R.id.tag_addr_:
                if (pop_destination.isShowing()) {
                    pop_destination.dismiss();
                } else {
                    pop_destination.showAsDropDown(v, 0, 10);
                }
                break;
            case R.id.tag_time:
                if (pop_time.isShowing()) {
                    pop_time.dismiss();
                } else {
                    pop_time.showAsDropDown(v, 0, 10);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button being unchecked also reports a change; ignoring it makes a sort switch cause
        // exactly one refresh.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_sort_price:
                    curSortWay = "p";
                    break;
                case R.id.rb_sort_sale:
                    curSortWay = "s";
                    break;
                case R.id.rb_sort_time_early:
                    curSortWay = "t";
                    break;
                default:
                    break;
            }
            // 重新请求产品数据
            refresh.autoRefresh();
        }
    }

    /**
     * Shared request-parameter map; onWindowFocusChanged and getPro each replace it before use.
     */
    private HashMap<String, String> map;

    /**
     * Appends to the option lists and then builds the popups; called once per processLogic, with
     * either cached or freshly fetched JSON.
     */
    private void manageData(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // Returning here skips setPopData, so the popups stay empty when ret is not "1".
            if (!"1".equals(obj.getString("ret"))) {
                return;
            }
            tv_all_pro_count.setText(obj.getString("all_pro_count"));
            // Collects every option name from all four arrays for the keyword database.
            autoList = new ArrayList<String>();
            db = new KeyDbDao(getApplicationContext());

            Gson gson = new Gson();
            JSONArray array = obj.getJSONArray("gtList");
            int s = array.length();
            for (int i = 0; i < s; i++) {
                // Each element is parsed twice: once for the list and once just to read its name.
                procates.add(gson.fromJson(array.get(i).toString(), ProductCateInfo.class));
                autoList.add(gson.fromJson(array.get(i).toString(), ProductCateInfo.class).getName());
            }
            array = obj.getJSONArray("departure");
            s = array.length();
            for (int i = 0; i < s; i++) {
                startcates.add(gson.fromJson(array.get(i).toString(), QuerycateInfo.class));
                autoList.add(gson.fromJson(array.get(i).toString(), QuerycateInfo.class).getName());
            }
            array = obj.getJSONArray("destination");
            s = array.length();
            for (int i = 0; i < s; i++) {
                destcates.add(gson.fromJson(array.get(i).toString(), DestinationOne.class));
                autoList.add(gson.fromJson(array.get(i).toString(), DestinationOne.class).getName());
            }
            array = obj.getJSONArray("tTime");
            s = array.length();
            for (int i = 0; i < s; i++) {
                timecates.add(gson.fromJson(array.get(i).toString(), QuerycateInfo.class));
                autoList.add(gson.fromJson(array.get(i).toString(), QuerycateInfo.class).getName());
            }
            // 给关键字数据库添加数据
            db.deleteKeyAll();
            // deleteKeyAll runs before insertKey, so the database receives the whole name list in
            // one call after its earlier entries are removed.
            db.insertKey(autoList);
        } catch (Exception e) {
            // After a parse error, setPopData still runs and builds buttons from whatever the
            // lists hold at that point.
            LogUtil.e("ProductActivity", e.toString());
        }
        setPopData();
    }

    /**
     * ret "1" carries a page of products, "0" marks a failure and "2" means no products. It also
     * serves cached JSON on first focus.
     */
    private void initPro(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if ("1".equals(obj.getString("ret"))) {
                JSONArray array = obj.getJSONArray("data");
                Gson gson = new Gson();
                int s = array.length();
                // A new list for every response, so the page handed to the adapter is not modified
                // afterwards here.
                datas = new ArrayList<ProductInfo>();
                for (int i = 0; i < s; i++) {
                    datas.add(gson.fromJson(array.get(i).toString(), ProductInfo.class));
                }
                // A short page ends paging. With pageSize 15, 9 items turn load-more off, while
                // exactly 15 leave it on even if that page was the last.
                if (s < pageSize) {
                    listview.setIsLoadMore(false);
                } else {
                    listview.setIsLoadMore(true);
                }
                // Load-more appends the page and refresh replaces the rows; each path ends its own
                // pull state.
                if (isLoadMore) {
                    refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    adapter.addMoreData(datas);
                } else {
                    refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    adapter.updateData(datas);
                }
            } else if ("0".equals(obj.getString("ret"))) {
                if (isLoadMore) {
                    refresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    refresh.refreshFinish(PullToRefreshLayout.FAIL);
                }
            } else if ("2".equals(obj.getString("ret"))) {
                if (isLoadMore) {
                    refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    adapter.updateData(new ArrayList<ProductInfo>());
                }
            }
        } catch (Exception e) {
            // A malformed response is only logged, and no finish call is made for it.
            LogUtil.e("ProductActivity", e.toString());
        }
    }
}
