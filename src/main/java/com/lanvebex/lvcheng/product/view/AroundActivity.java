/*
 * Runs the around-trip product screen as the view side of ProductListPresenter, which initOthers
 * creates with this activity, SERVICE_ID and PAGE_SIZE and then starts. The presenter calls the
 * ProductView methods to fill the banner, the category strip, the destination row, the tag radio
 * group and the product list. It also reads back the page index and the keyword. Product pages and
 * the paging counter live in the ProductListFragment declared in the layout, so getPageIndex and
 * showPage only read and write its page field. initData and initListeners look up views, so they
 * need the content view from initViews first, and onDestroy needs initOthers to have created the
 * presenter.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.views.MyXScrollView;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.common.views.category.CateAdapter;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.product.adapter.BannerViewFactory;
import com.lanvebex.lvcheng.home.ui.HomeHeaderView;
import com.lanvebex.lvcheng.home.ui.RefreshFooterView;
import com.lanvebex.lvcheng.product.model.CruiseCompanyModel;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.presenter.ProductListContract;
import com.lanvebex.lvcheng.product.presenter.ProductListPresenter;
import com.lanvebex.lvcheng.product.view.adapter.DestinationAdapter;

import java.util.List;

/**
 * 周边游
 *
 */
public class AroundActivity extends BaseActivity implements ProductView {


    //顶部banner图
    LMBanners bannerView;
    //根布局

    RelativeLayout rootLayout;
    MyXScrollView scrollView;
    XRefreshView refreshView;

    /**
     * Both constants are used only as arguments to the ProductListPresenter constructor in
     * initOthers.
     */
    private final static int SERVICE_ID = 9;
    private final static int PAGE_SIZE = 0;
    private final static int SCROLL_TIME = 5000;//轮播图播放速度

    LinearLayout placeLayout;

    //列表Fragment
    ProductListFragment productFragment;

    int selectedIndex = -1;

    /**
     * Null until the first showCarouselItems call builds it; later calls reuse it.
     */
    CateAdapter cateView;

    /**
     * Set to the first tag's name in showTags and returned by getKeyword.
     */
    String tabName;

    CountdownView countdownView;

    LinearLayout countdownLayout;

    ScrollGridview gridView;

    /**
     * Null until initOthers runs; onDestroy detaches it.
     */
    ProductListContract presenter;

    @Override
    protected void initViews() {
        setContentView(R.layout.around_activity);
    }

    @Override
    protected void initData() {

        bannerView = (LMBanners) findViewById(R.id.banners);
        // The banner height is fixed at 120 dp, converted to pixels for the device density.
        bannerView.setLayoutParams(new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 120)));

        bannerView.setAutoPlay(true);//自动播放
        bannerView.setVertical(false);//水平移动
        bannerView.setScrollDurtion(200);//移动速度
        bannerView.setCanLoop(true);//循环播放
        bannerView.setSelectIndicatorRes(R.drawable.page_indicator_select);
        bannerView.setUnSelectUnIndicatorRes(R.drawable.page_indicator_unselect);
        bannerView.setIndicatorWidth(5);
        bannerView.setDurtion(SCROLL_TIME);//轮播图播放速度


        rootLayout = (RelativeLayout) findViewById(R.id.rlt_main);
        scrollView = (MyXScrollView) findViewById(R.id.xsv_home_main_list);
        gridView = (ScrollGridview) findViewById(R.id.gv_bottom_list);
        countdownLayout = (LinearLayout) findViewById(R.id.llt_countdown);
        countdownView = (CountdownView) findViewById(R.id.count_view);

        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        // No gesture listener is set here; the presenter supplies one later through
        // setRefreshListener.
        refreshView.setCustomFooterView(new RefreshFooterView(this));

        refreshView.setPullRefreshEnable(true); //支持拉动刷新
        refreshView.setPullLoadEnable(true); //支持加载更多
        refreshView.setAutoLoadMore(true); //当滚动到底部时自动加载更多
        //设置下拉头部
        refreshView.setCustomHeaderView(new HomeHeaderView(AroundActivity.this));


    }



    @Override
    public void initListeners() {

        bannerView.setOnBannerItemClickFreshLisner(new AroundBannerListener(this));
        placeLayout = (LinearLayout) findViewById(R.id.rg_place);

        //监听周边界面搜索键
        findViewById(R.id.autoTextview).setOnClickListener(new AroundSearchClickListener(this));
        //返回上一级
        findViewById(R.id.return_back).setOnClickListener(new AroundBackClickListener(this));
    }



    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay follows the activity lifecycle: it resumes here, pauses in onPause and
        // is released in onDestroy.
        bannerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initOthers having set presenter before the activity is destroyed.
        presenter.detachView();
        bannerView.destroy();
    }

    @Override
    public void initOthers() {

        ((TextView) findViewById(R.id.tv_title_text)).setText("周边游");

        // The fragment is declared in the layout under R.id.pro_list, so it exists once initViews
        // has set the content view; it must be a ProductListFragment or the cast fails.
        productFragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.pro_list);

        presenter = new ProductListPresenter(this, SERVICE_ID, PAGE_SIZE);

        // Started only after productFragment is found, so showProducts, getPageIndex and showPage
        // have a fragment to use whenever the presenter calls them.
        presenter.start();


    }

    @Override
    public void showImages(List<String> imagesUrls) {
        bannerView.setAdapter(new BannerViewFactory(this),imagesUrls);

    }

    @Override
    public void showProducts(List<ProductInfo> products, boolean hasMore) {
        // When no further page exists the refresh view is marked load-complete, and otherwise the
        // mark is cleared, so load-more follows hasMore.
        productFragment.addProducts(products, hasMore);
        if (!hasMore) {
            refreshView.setLoadComplete(true);
        } else {
            refreshView.setLoadComplete(false);
        }
    }

    @Override
    public void showCarouselItems(List<?> carouselItems) {
        // The first call builds the category strip, anchors it below the banner inside rootLayout
        // and wires its click listener. Later calls only swap the data, so the strip is never
        // added twice.
        if (cateView == null) {
            cateView = new CateAdapter(this, carouselItems,8);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.banners);
            cateView.setLayoutParams(params);
            cateView.setOnCateItemClickLisner(new AroundTypeSelectListener(this));
            rootLayout.addView(cateView);
        } else {
            cateView.setData(carouselItems);
        }

    }



    /**
     * This screen has no flash-sale block, so both panic methods do nothing.
     */
    @Override
    public void showPanicBuy(CountdownView.OnCountdownEndListener countdownListener, List<HomeModel.PanicEntity> panicItems, int start, int count) {

    }

    public void addPanicItem(HomeModel.PanicEntity panicEntity, LinearLayout panicBuyLayout, boolean isFirst) {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startPage(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    @Override
    public void setRefreshListener(XRefreshView.XRefreshViewListener refreshListener) {
        // The presenter supplies the listener that handles pull-down refresh and load-more.
        refreshView.setXRefreshViewListener(refreshListener);
    }

    @Override
    public void hideProgress() {
        refreshView.stopRefresh();
    }

    @Override
    public void showProgress() {
        refreshView.stopLoadMore();
    }


    @Override
    public void showDestinations(List<HomeModel.DestinationEntity> destinationEntities) {

        // Each call sets a new horizontal layout manager and adapter on the destination row,
        // replacing any earlier ones.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_dest);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        DestinationAdapter adapter = new DestinationAdapter(this, destinationEntities);
        // The click listener gets the same list as the adapter, so clicked positions line up with
        // its entries.
        adapter.setOnItemClickListener(new AroundDestinationItemListener(this, destinationEntities));

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showCruiseCompanies(List<CruiseCompanyModel> cruiseCompanies) {

    }

    //获取页码数
    @Override
    public int getPageIndex() {
        // The page counter is the fragment's page field, which showPage overwrites.
        return productFragment.page;
    }

    @Override
    public void showPage(int pageIndex) {
        productFragment.page = pageIndex;
    }

    @Override
    public void showTags(List<HomeModel.TagsEntity> tags) {

        RadioGroup tabsRadioGroup = (RadioGroup) findViewById(R.id.home_tab_menu);
        // Clearing first lets repeated calls rebuild the tabs without duplicates.
        tabsRadioGroup.removeAllViews();
        //动态布局radiogroup
        for (int i = 0; i < tags.size(); i++) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT, 1);
            params.weight = 1;
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.common_pro_tags, null);
            // Each button's id is its tag index, so check(0) selects the first tag and a checked
            // id maps straight to a tags entry; for example, the third tag gets id 2.
            radioButton.setId(i);
            radioButton.setText(tags.get(i).getName());
            tabsRadioGroup.addView(radioButton, params);
        }
        // tags must hold at least one entry, because the first one is checked and its name is
        // read.
        tabsRadioGroup.check(0);
        tabName = tags.get(0).getName();
        // The listener is attached after check(0), so selecting the default tab does not trigger
        // it.
        tabsRadioGroup.setOnCheckedChangeListener(new AroundTagCheckedListener(this, tags));
    }

    @Override
    public String getKeyword() {
        return tabName;
    }
}
