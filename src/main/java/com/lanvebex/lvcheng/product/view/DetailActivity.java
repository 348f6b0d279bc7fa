/*
 * Shows one travel product's detail screen. It reads the product id from the "id" extra or from a
 * VIEW intent's URI query, then requests the detail over HTTP. Package-visible methods fill the
 * header, date chips, journey list and tags from the parsed model. Every scroll event moves a
 * sticky copy of the tab bar, checks the tab of the first visible section and fades the title. A
 * tab click stores a target offset in scrollY, which pauses auto-checking until the scroll reaches
 * it. Booking taps open date or room selection depending on the product's category.
 */
package com.lanvebex.lvcheng.product.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.DateUtils;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.utils.DeviceUtil;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.ImageUtils;
import com.lanvebex.lvcheng.common.utils.LinkWebViewClient;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.BasePopupWindow;
import com.lanvebex.lvcheng.common.views.RichText;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.common.views.StickScrollView;
import com.lanvebex.lvcheng.order.model.Trip;
import com.lanvebex.lvcheng.order.view.RoomNewSelectActivity;
import com.lanvebex.lvcheng.order.view.TravelDateActivity;
import com.lanvebex.lvcheng.product.model.JsonProDetailModel;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.view.adapter.DetailItemView;
import com.lanvebex.lvcheng.product.view.adapter.LikeProductAdapter;
import com.google.gson.Gson;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 产品详情
 * 传递参数：id:String 产品ID
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, StickScrollView.OnScrollListener {
    /**
     * Read by the header, booking and call methods. chooseDate and callService return early while
     * it is null, but showProductInfo, chooseTripDate and ShowCallPop dereference it directly, so
     * it must be set before they run.
     */
    ProductInfo product;//产品详情
    /**
     * Rebuilt and sorted by handleData. chooseTripDate indexes it by chip position, so chip i maps
     * to trips.get(i).
     */
    List<Trip> trips;//游玩日期
    /**
     * Target offset of the last tab-triggered smooth scroll. Zero means no such scroll is pending;
     * updateTabState clears it once the reported offset equals it.
     */
    private int scrollY = 0;

    private ImageView backIv, moreIv, shareIv;
    private TextView tvTitle, tvNum, tvKind, tvPrice, title, linkText, saleNumTv, tvFrom, date1, date2, date3;
    private ImageView productImg;
    StickScrollView scrollView;
    private RadioButton notice, priceTV, rbLine, rbDetail;
    //StickScrollView监听的组件
    WebView webView_detail, webView_price_no, webView_price_have, webView_notice;
    private ScrollGridview hListView;
    private LinearLayout ll_more, ll_like;
    LikeProductAdapter adapter;
    private List<ProductInfo> datas;
    private RelativeLayout real_title;
    private int mCurrentHeight;
    private int mCurrentAlpha;
    private LayoutInflater mInflater;
    private RadioGroup rg, rgScroll;
    private LinearLayout llt_tags;
    /**
     * Sent as the "id" query parameter of the detail request.
     */
    private String id;

    @Override
    protected void initViews() {
        // The layout must be inflated before initData looks up views by id.
        setContentView(R.layout.line_detail);
        mInflater = LayoutInflater.from(this);
        id = getIntent().getStringExtra("id");
        // Fallback for deep links: a VIEW intent whose URI ends in "?id=123" yields "123".
        // Otherwise id keeps whatever the extra lookup returned.
        if (StringUtils.isEmpty(id)) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    id = uri.getQueryParameter("id");
                }
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void initData() {
        title = (TextView) findViewById(R.id.tv_title_text);
        title.setText("产品详情");
        scrollView = null;

        backIv = (ImageView) findViewById(R.id.return_back);
        moreIv = (ImageView) findViewById(R.id.iv_more);
        saleNumTv = (TextView) findViewById(R.id.sale_num);
        webView_detail = (WebView) findViewById(R.id.wv_detail);
        webView_price_no = (WebView) findViewById(R.id.wv_price_no);
        webView_price_have = (WebView) findViewById(R.id.wv_price_have);
        webView_notice = (WebView) findViewById(R.id.wv_notice);
        // All four HTML sections get identical settings and clients through the same helper.
        setupWebView(webView_detail);
        setupWebView(webView_price_no);
        setupWebView(webView_price_have);
        setupWebView(webView_notice);

        lineTitle = (TextView) findViewById(R.id.relative_line);
        productImg = (ImageView) findViewById(R.id.line_detail_img);
        // The final height of this image is the divisor in changeTitleLayout, so it sets how far
        // the user must scroll before the title is fully opaque.
        ImageUtils.resizeView(getApplicationContext(), productImg, 400, 264);
        tvTitle = (TextView) findViewById(R.id.line_detail_title);
        tvNum = (TextView) findViewById(R.id.line_detail_number);
        tvFrom = (TextView) findViewById(R.id.tv_from);
        tvKind = (TextView) findViewById(R.id.tv_kind);
        shareIv = (ImageView) findViewById(R.id.iv_share);
        tvPrice = (TextView) findViewById(R.id.line_detail_price);
        date1 = (TextView) findViewById(R.id.tv_date1);
        date2 = (TextView) findViewById(R.id.tv_date2);
        date3 = (TextView) findViewById(R.id.tv_date3);
        ll_more = (LinearLayout) findViewById(R.id.detail_more);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        hListView = (ScrollGridview) findViewById(R.id.detail_hlistview);
        adapter = new LikeProductAdapter(this);
        hListView.setAdapter(adapter);
        scrollView = (StickScrollView) findViewById(R.id.scrollView);
        llt_tags = (LinearLayout) findViewById(R.id.llt_tags);

        //监听的布局

        rg = (RadioGroup) findViewById(R.id.linear_bar);
        // rg sits in the content flow, and rgScroll is the copy that onScroll pins under the title
        // bar once rg would scroll past it.
        rgScroll = (RadioGroup) findViewById(R.id.linear_stick);
        real_title = (RelativeLayout) findViewById(R.id.topBar);

        findViewById(R.id.main).getViewTreeObserver().addOnGlobalLayoutListener(new DetailGlobalLayoutListener(this));
        // The tab buttons are taken from the sticky bar, so both click handling and the checks in
        // updateTabState act on its buttons rather than on rg's.
        rbDetail = (RadioButton) rgScroll.findViewById(R.id.rb_detail);
        rbLine = (RadioButton) rgScroll.findViewById(R.id.rb_line);
        notice = (RadioButton) rgScroll.findViewById(R.id.notice);
        priceTV = (RadioButton) rgScroll.findViewById(R.id.price);

    }

    /**
     * Uses views found in initData, so it must run after it. Every click listener is this
     * activity, and onClick dispatches on the view id.
     */
    @Override
    protected void initListeners() {
        date1.setOnClickListener(this);
        date2.setOnClickListener(this);
        date3.setOnClickListener(this);
        findViewById(R.id.ll_date).setOnClickListener(this);
        moreIv.setOnClickListener(this);//点击更多

        shareIv.setOnClickListener(this);

        rbDetail.setOnClickListener(this);
        rbLine.setOnClickListener(this);
        notice.setOnClickListener(this);
        priceTV.setOnClickListener(this);

        scrollView.setOnScrollListener(this);
        backIv.setOnClickListener(this);

        findViewById(R.id.phone_call).setOnClickListener(this);
        findViewById(R.id.order_now).setOnClickListener(this);
        hListView.setOnItemClickListener(new LikeItemClickListener(this));
    }

    /**
     * Shows the loading indicator, which is only hidden at the end of showProductInfo. The GET
     * carries the product id and a fixed "sum" of 8, and DetailDataCallback receives the result.
     */
    private void requestDetail() {
        this.showLoading();
        String url = "https://m.travelshop.example" + "/Product/Product";
        OkHttpUtils.get().url(url).addParams("id", id).addParams("sum", "8").build().execute(new DetailDataCallback(this));
    }

    /**
     * Fills the header from the product field, not from response, so product must already be
     * assigned. Only the recommendation list is read from response.data.
     */
    void showProductInfo(JsonProDetailModel response) {
        ImageLoader.getInstance().displayImage(product.getXs_show_img(), productImg, ImageOptions.getDefaultOptions());
        //替换名称中间不能出现符号
        String name = product.getTitle();
        // Removes escaped angle-bracket entities, so "Tour &lt;A&gt;" becomes "Tour A".
        name = name.replace("&lt;", "").replace("&gt;", "");
        //产品名称
        tvTitle.setText(name);
        //产品编号
        tvNum.setText("产品编号:" + product.getId());
        //出发地
        if (StringUtils.isEmpty(product.getDeparture_name())) {
            // With no departure name the origin label is hidden; otherwise the name gets the
            // departure suffix.
            tvFrom.setVisibility(View.GONE);
        } else {
            tvFrom.setText(product.getDeparture_name() + "出发");
        }
        //价格
        tvPrice.setText(String.valueOf(product.getStarting_price()));
        //销量
        saleNumTv.setText(product.getSales() + "人已购买");
        //加载推荐产品

        if (response.data.recomList == null || response.data.recomList.size() == 0) {
            ll_like.setVisibility(View.GONE);

        } else {
            ll_like.setVisibility(View.VISIBLE);
            adapter.setData(response.data.recomList);
        }
        hideLoading();
    }

    @Override
    protected void initOthers() {
        // Starts the detail request first, then registers the order-finish receiver from the base
        // class.
        requestDetail();
        registerOrderFinishReceiver();
    }

    /***
     * @Description 设置WebView 属性
     */
    @SuppressLint("NewApi")
    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();

        // Maps the screen density to a zoom preset: low gives CLOSE, medium gives MEDIUM, high
        // gives FAR. Any other density, such as 320 dpi, keeps the MEDIUM default.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        ZoomDensity density = ZoomDensity.MEDIUM;
        switch (mDensity) {
            case DisplayMetrics.DENSITY_LOW:
                density = ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = ZoomDensity.FAR;
                break;
        }
        settings.setDefaultZoom(density);
        // SINGLE_COLUMN fits the page into the view's width.
        settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);// 减少webview渲染的宽度
        // JavaScript is on because these views render HTML product content.
        settings.setJavaScriptEnabled(true);
        // Pinch zoom is off. setDisplayZoomControls exists only from Honeycomb on, hence the SDK
        // check before hiding the on-screen controls.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setTextSize(WebSettings.TextSize.SMALLER);
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setHorizontalScrollbarOverlay(false);
        webView.setWebViewClient(new LinkWebViewClient(getApplicationContext(), webView));
        webView.setWebViewClient(new DetailWebViewClient(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) { // 重写此方法
        super.onActivityResult(requestCode, resultCode, data);

    }

    // 获取下标为1和2位置的字符串
    private String getAdapterStr(String date) {
        String monthDay = "";
        try {
            monthDay = date.split("-")[1] + "-" + date.split("-")[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthDay;
    }


    // 将 html 中的图片进行自适应处理
    String selfAdapterIMG(String temp) {
        // Adds full-width, auto-height attributes to every "<img" tag: "<img src=a>" becomes "<img
        // width='100%' height='auto' src=a>". The match is case-sensitive, so "<IMG" is left as
        // is.
        return temp.replace("<img", "<img width='100%' height='auto'");
    }

    /**
     * Fills at most three date chips in list order and ignores any further dates. With two dates,
     * only date1 and date2 are set and made visible; date3 keeps its layout visibility.
     */
    void setDate(List<String> dates) {
        int len = dates.size();
        if (len > 0) {
            date1.setText(dates.get(0));
            date1.setVisibility(View.VISIBLE);
        }
        if (len > 1) {
            date2.setText(dates.get(1));
            date2.setVisibility(View.VISIBLE);
        }
        if (len > 2) {
            date3.setText(dates.get(2));
            date3.setVisibility(View.VISIBLE);
        }
    }

    private void chooseDate() {
        // Shows the sold-out toast when there is no product or no calendar data, and opens no
        // screen.
        if (product == null || product.getCalendarData() == null || product.getCalendarData().size() == 0) {
            ToastUtils.show("该商品已售罄");
            return;
        }
        Intent intent = null;
        // Category 2 opens room selection; every other category opens travel date selection. In
        // both cases the whole product goes along as "info".
        if (product.getCategory() != 2) {
            intent = new Intent(DetailActivity.this, TravelDateActivity.class);
        } else {
            intent = new Intent(DetailActivity.this, RoomNewSelectActivity.class);
        }
        intent.putExtra("info", product);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_detail:
                // Target offset = section top minus the sticky bar's height minus the title bar's
                // height, so the section lands just below both bars. For example, top 1200, bar
                // 100 and title 150 give 950. A target of 0 would not pause tab auto-checking.
                scrollY = findViewById(R.id.tv_info).getTop() - rgScroll.getHeight() - real_title.getHeight();
                scrollView.smoothScroll(scrollView.getScrollY(), scrollY, 300);
                break;
            case R.id.rb_line:
                scrollY = ll_more.getTop() - rgScroll.getHeight() - real_title.getHeight();
                scrollView.smoothScroll(scrollView.getScrollY(), scrollY, 300);
                break;
            case R.id.price:
                scrollY = findViewById(R.id.tv_money).getTop() - rgScroll.getHeight() - real_title.getHeight();
                scrollView.smoothScroll(scrollView.getScrollY(), scrollY, 300);
                break;
            case R.id.notice:
                scrollY = findViewById(R.id.tv_notice).getTop() - rgScroll.getHeight() - real_title.getHeight();
                scrollView.smoothScroll(scrollView.getScrollY(), scrollY, 300);
                break;
            case R.id.return_back://返回
                this.finish();
                break;
            case R.id.iv_share://分享
                showRightTopPop();
                break;
            // The date row and the order button both go through chooseDate. The three chips
            // instead preselect a trip via chooseTripDate.
            case R.id.ll_date:
                chooseDate();
                break;
            case R.id.tv_date1:
                chooseTripDate(0);
                break;
            case R.id.tv_date2:
                chooseTripDate(1);
                break;
            case R.id.tv_date3:
                chooseTripDate(2);
                break;
            case R.id.phone_call:
                callService();
                break;
            case R.id.order_now:
                chooseDate();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a product, and falls back to a fixed number when the product has no
     * service phone.
     */
    private void callService() {
        if (product == null)
            return;
        if (StringUtils.isEmpty(product.getService_phone())) {
            ShowCallPop("4000000000");
        } else {
            ShowCallPop(product.getService_phone());
        }
    }

    /**
     * 显示客服电话
     */
    @SuppressLint("InflateParams")
    private void ShowCallPop(String phone) {
        // Inflated with no parent, so the popup's own size arguments decide its width and height.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_call, null);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // The popup is as wide as the screen and as tall as its content. The activity window is
        // dimmed to 0.5 alpha until onDismiss restores it.
        PopupWindow pop = new PopupWindow(view, screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setContentView(view);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setWindowAlpha(0.5f);
        pop.setOnDismissListener(this);
        // Anchored to the bottom of the root layout with no offset.
        pop.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

        TextView tvId = (TextView) view.findViewById(R.id.tv_id);
        LogUtils.error((tvId == null) + "");
        LogUtils.error((product == null) + "");
        // Shows the product id in the popup; callService has already returned if product is null.
        tvId.setText(String.valueOf(product.getId()));
        // 点击取消
        Button cancel = (Button) view.findViewById(R.id.pop_close);
        // The cancel listener receives the popup and the call listener receives the phone number,
        // so each closes or dials for this popup only.
        cancel.setOnClickListener(new PopupDismissListener(this, pop));
        // 拨打电话
        Button call = (Button) view.findViewById(R.id.pop_call);
        call.setText("电话咨询：" + phone);
        call.setOnClickListener(new CallPhoneClickListener(this, phone));
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not just a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Needs a non-null product, and it checks only for null calendar data, not for an empty one. A
     * position past the end of trips, for example chip 2 with two trips, shows the sold-out toast
     * instead of opening a screen.
     */
    private void chooseTripDate(int position) {
        if (product.getCalendarData() == null) {
            ToastUtils.show("该商品已售罄");
            return;
        }
        Intent intent = null;
        if (product.getCategory() != 2) {
            intent = new Intent(DetailActivity.this, TravelDateActivity.class);
        } else {
            intent = new Intent(DetailActivity.this, RoomNewSelectActivity.class);
        }
        intent.putExtra("info", product);
        if (trips == null || trips.size() <= position) {
            ToastUtils.show("该商品已售罄");
        } else {
            // Passes the chosen trip's raw travel date string as "selectTrip" together with the
            // product.
            intent.putExtra("selectTrip", trips.get(position).getTravel_date());
            startActivity(intent);
        }

    }

    /**
     * The sticky bar's top is the larger of rg's top and the title height plus the offset. With
     * title 150 and rg top 600, offset 300 gives 600, so the bar stays in place. Offset 500 gives
     * 650, so the bar follows the scroll just below the title bar.
     */
    @Override
    public void onScroll(int scrollY) {
        int top;
        if (real_title.getHeight() + scrollY >= rg.getTop()) {
            top = real_title.getHeight() + scrollY;
        } else {
            top = rg.getTop();
        }

        rgScroll.layout(0, top, rgScroll.getWidth(), rgScroll.getHeight() + top);
        // updateTabState reads lastY before changeTitleLayout overwrites it, so the icon choice
        // uses the previous event's fraction.
        updateTabState(scrollY);
        changeTitleLayout(scrollY);
    }

    /**
     * getLocalVisibleRect overwrites the passed rect and returns true when any part of v is on
     * screen; the hit rect's values serve only as a buffer.
     */
    private boolean isContain(View v) {
        Rect scrollBounds = new Rect();

        scrollView.getHitRect(scrollBounds);

        return v.getLocalVisibleRect(scrollBounds);
    }

    /**
     * Holds the last alpha fraction rather than a pixel offset. It is the start value of the next
     * fade and the threshold input for the icon swap.
     */
    float lastY = 0;

    private void changeTitleLayout(int lastY) {
        // Fraction of the header image scrolled past: offset 132 over height 264 gives 0.5, and
        // 264 gives 1.0. Larger offsets give values above 1. With float division, a zero height
        // yields Infinity or NaN instead of throwing.
        float temp = (float) lastY / productImg.getHeight();
        LogUtils.info("vp_ad" + productImg.getHeight() + " lastY:" + lastY + " temp:" + temp);
        // Each scroll event starts a new fade of this duration, from the previous fraction to the
        // new one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(title, "alpha", this.lastY, temp);
        this.lastY = temp;
        animator.setDuration(300);
        animator.start();
    }

    private void updateTabState(int scrollY) {
        // 点击标签引起的滚动进行中时不自动切换选中项
        if (this.scrollY == 0) {
            if (isContain(webView_detail)) {
                rbDetail.setChecked(true);
            } else if (isContain(ll_more)) {
                rbLine.setChecked(true);
            } else if (isContain(webView_notice)) {
                notice.setChecked(true);
            } else if (isContain(webView_price_no) || isContain(webView_price_have)) {
                priceTV.setChecked(true);
            }
        }
        if (scrollY == this.scrollY && this.scrollY != 0) {
            this.scrollY = 0;
        }
        // A fraction of 1 or more means the header image has scrolled fully out, so the back and
        // share icons switch to their other set.
        if (lastY >= 1) {
            backIv.setBackgroundResource(R.mipmap.de_arrow);
            shareIv.setBackgroundResource(R.mipmap.de_circle);
        } else {
            backIv.setBackgroundResource(R.mipmap.detail_back);
            shareIv.setBackgroundResource(R.mipmap.detail_dian);
        }
    }

    /**
     * Header above the journey list; showJourney shows or hides it together with the list and its
     * tab.
     */
    private TextView lineTitle;

    /**
     * Adds one row per journey entry to ll_more without clearing earlier rows. A null entry still
     * adds an unfilled row.
     */
    void showJourney(List<ProductInfo.JourneyEntity> mJourneyEntities) {
        if (mJourneyEntities != null && mJourneyEntities.size() > 0) {
            for (int i = 0; i < mJourneyEntities.size(); i++) {
                DetailItemView view = new DetailItemView(getApplication());// 创建布局
                TextView dayView = (TextView) view.findViewById(R.id.tv_day_date);
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                TextView hotelView = (TextView) view.findViewById(R.id.tv_hotel);
                TextView breakfastView = (TextView) view.findViewById(R.id.tv_breakfast);

                TextView lunchView = (TextView) view.findViewById(R.id.tv_lunch);
                TextView supperView = (TextView) view.findViewById(R.id.tv_supper);
                RichText tv_detail = (RichText) view.findViewById(R.id.tv_detail);
                ProductInfo.JourneyEntity tempData = mJourneyEntities.get(i);
                if (tempData != null) {
                    dayView.setText(StringUtils.formatDay(tempData.getDay()));
                    // An empty day title hides its view rather than leaving a blank line.
                    if (StringUtils.isEmpty(tempData.getTitle())) {
                        title.setVisibility(View.GONE);
                    } else {
                        title.setText(tempData.getTitle());
                    }

                    hotelView.setText(tempData.getHotel());
                    // Each meal value is formatted by StringUtils.formatMeal and shown after its
                    // label.
                    breakfastView.setText("早餐：" + StringUtils.formatMeal(tempData.getBreakfast()));
                    lunchView.setText("午餐：" + StringUtils.formatMeal(tempData.getLunch()));
                    supperView.setText("晚餐：" + StringUtils.formatMeal(tempData.getDinner()));
                    tv_detail.setOnURLClickListener(new JourneyUrlClickListener(this));
                    tv_detail.setImageFixListener(new JourneyImageFixListener(this));
                    // The comment is set as rich text after both listeners are attached.
                    tv_detail.setRichText(tempData.getComment());
                }
                view.getViewTreeObserver().addOnPreDrawListener(new JourneyPreDrawListener(this, view, tv_detail));
                ll_more.addView(view);
            }
            ll_more.setVisibility(View.VISIBLE);
            lineTitle.setVisibility(View.VISIBLE);
            rbLine.setVisibility(View.VISIBLE);
        } else {
            lineTitle.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
            rbLine.setVisibility(View.GONE);
        }


    }

    // 添加产品标签
    public void showTags(String[] tags) {
        // Each tag becomes one inflated TextView with weight 1, so the tags share the row's width
        // evenly. Each tag after the first gets a left margin of 3 raw pixels.
        for (int i = 0; i < tags.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.detail_pros_tags, null);
            TextView tv = (TextView) view;
            tv.setText(tags[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.gravity = Gravity.CENTER;
            if ((tags != null && i != 0)) {
                layoutParams.leftMargin = 3;
            }
            llt_tags.addView(view, layoutParams);
        }

    }

    /**
     * Replaced by a new popup on every call to showRightTopPop.
     */
    BasePopupWindow popupWindow;

    // 显示右上角的popup弹出菜单
    public void showRightTopPop() {

        // Size is 120 by 140 dp, converted to pixels for the popup.
        popupWindow = new BasePopupWindow(DetailActivity.this, R.layout.detail_right_top_pop, DensityUtils.dip2px(DetailActivity.this, 120),
                DensityUtils.dip2px(DetailActivity.this, 140), false);

        // 菜单项点击事件
        popupWindow.contentView.findViewById(R.id.tv_order).setOnClickListener(
                new DetailOrderClickListener(this)
        );
        popupWindow.contentView.findViewById(R.id.tv_home).setOnClickListener(
                new DetailLogoutClickListener(this)
        );
        popupWindow.contentView.findViewById(R.id.tv_share).setOnClickListener(
                new DetailShareClickListener(this)
        );

        Rect frame = new Rect();
        DetailActivity.this.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        // 设置popupWindow显示的位置
        popupWindow.showAsDropDown(shareIv, -DensityUtils.dip2px(DetailActivity.this, 66), 10);

    }

    /**
     * Flattens every date group into one new trips list regardless of key, sorts it by Trip's
     * natural ordering, and formats each date without the year. The returned labels line up index
     * for index with trips, which chooseTripDate relies on. An empty map gives two empty lists.
     */
    List<String> handleData(LinkedHashMap<String, List<Trip>> mAllDateList) {
        List<String> temp = new ArrayList<String>();
        trips = new ArrayList<Trip>();
        for (Map.Entry<String, List<Trip>> mTravelDate : mAllDateList.entrySet()) {
            List<Trip> travelDate = mTravelDate.getValue();
            trips.addAll(travelDate);
        }
        Collections.sort(trips);
        for (int i = 0; i < trips.size(); i++) {
            temp.add(DateUtils.formatDate(DateUtils.parseDate(trips.get(i).getTravel_date()), "NOYEAR"));
        }
        return temp;
    }


    /**
     * Reads the whole body as a string, logs it with the status code, and maps it to
     * JsonProDetailModel with Gson. As an inner class, each instance keeps a reference to the
     * activity.
     */
    public abstract class ProductDetailResponseParser extends Callback<JsonProDetailModel> {
        @Override
        public JsonProDetailModel parseNetworkResponse(Response response) throws Exception {
            String result = response.body().string();
            LogUtils.debug(result + "code:" + response.code());
            Gson gson = new Gson();
            return gson.fromJson(result, JsonProDetailModel.class);
        }

    }

    // 以 onFailure/onSuccess 接收详情的回调
    public abstract class DetailResponseParser extends ProductDetailResponseParser {
        /**
         * Subclasses implement only onFailure and onSuccess: onError forwards to onFailure and
         * onResponse forwards to onSuccess, while JSON parsing is inherited.
         */
        public abstract void onFailure(Call call, Exception exception);

        public abstract void onSuccess(JsonProDetailModel response);

        @Override
        public void onError(Call call, Exception e) {
            onFailure(call, e);
        }

        @Override
        public void onResponse(JsonProDetailModel response) {
            onSuccess(response);
        }
    }

}
