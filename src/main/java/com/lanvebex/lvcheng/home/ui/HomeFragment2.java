/*
 * Home page fragment acting as the view for HomePresenterImpl: initView builds a RecyclerView
 * whose inflated header holds the banner, two tab groups, a countdown panel, ad images and the
 * category area, and initData creates the presenter and attaches the adapter. Data arrives through
 * the HomeScreen callbacks, each of which fills header views and binds listeners that route taps
 * to detail, list, web or search screens. onStart asks the presenter to load; onResume and onPause
 * start and stop banner auto-play. A global-layout listener keeps the tab bar aligned with the
 * list, and the phone dialog pairs with the permission callback to place a call.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.base.WebViewActivity;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ScreenUtil;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.CustomLinearLayoutManager;
import com.lanvebex.lvcheng.common.views.RoundCornerTransform;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.view.HomePresenter;
import com.lanvebex.lvcheng.home.presenter.HomePresenterImpl;
import com.lanvebex.lvcheng.home.product.adapter.BannerViewFactory;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.SearchActivity;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.view.DetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment implements
        View.OnClickListener, HomeScreen {

    /**
     * topGroup is the tab bar that syncTopHeader repositions and whose four buttons carry the
     * titles; innerGroup only supplies the top coordinate that topGroup may not go above.
     */
    private RadioGroup topGroup, innerGroup;
    LMBanners banners;
    RadioButton tabHot, tabNew, tabIconfont, tabNational;
    ScrollGridview bottomGrid;
    RelativeLayout rootLayout;
    XRefreshView refreshView;
    com.lanvebex.lvcheng.common.views.category.CateAdapter cateAdapter;
    com.lanvebex.lvcheng.home.product.adapter.ProductRefreshAdapter listAdapter;
    CountdownView countdownView;
    RecyclerView recyclerView;
    HomePresenter presenter;

    /**
     * Request code for the call permission; onRequestPermissionsResult acts only on results
     * carrying this value, so the permission request has to use the same number.
     */
    int callRequestCode = 125;
    /**
     * Number dialed once the call permission is granted, or shown in the toast when it is refused.
     */
    String callNumber;
    boolean pending = false;

    @Override
    public int getLayoutId() {

        return R.layout.new_homefragment;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.listview);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));

        listAdapter = new com.lanvebex.lvcheng.home.product.adapter.ProductRefreshAdapter(
                getActivity());
        // Header views (banner, tab groups, countdown, grid) are looked up through listAdapter
        // after setHeaderView inflates the header, while the refresh container and search bar come
        // from rootView; initBanner runs only after banners is assigned.
        listAdapter.setHeaderView(R.layout.homefragment_top_view, recyclerView);
        bottomGrid = (ScrollGridview) listAdapter
                .getViewById(R.id.gv_bottom_list);
        banners = (LMBanners) listAdapter.getViewById(R.id.banners);
        initBanner();
        rootLayout = (RelativeLayout) listAdapter.getViewById(R.id.rlt_main);
        innerGroup = (RadioGroup) listAdapter.getViewById(R.id.top_home_view_in);
        topGroup = (RadioGroup) listAdapter.getViewById(R.id.top_home_view);
        tabHot = (RadioButton) topGroup.findViewById(R.id.tv_home_top_hot);
        tabNew = (RadioButton) topGroup.findViewById(R.id.tv_home_top_new);
        tabIconfont = (RadioButton) topGroup
                .findViewById(R.id.tv_home_top_iconfont);
        tabNational = (RadioButton) topGroup
                .findViewById(R.id.tv_home_top_national);
        countdownView = (CountdownView) listAdapter
                .getViewById(R.id.count_view);
        // Pull-to-refresh setup: loading more is enabled and triggered automatically, pull-up
        // after loading completes is disabled, and custom header and footer views replace the
        // defaults.
        refreshView = (XRefreshView) rootView.findViewById(R.id.custom_view);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.enablePullUpWhenLoadCompleted(false);
        refreshView.enableRecyclerViewPullUp(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPinnedContent(true);
        refreshView.setCustomHeaderView(new HomeHeaderView(getActivity()));
        refreshView.setCustomFooterView(new RefreshFooterView(getActivity()));
        // Every layout pass of parent_layout calls syncTopHeader through ScrollListener, keeping
        // the tab bar position in step with the list scroll.
        rootView.findViewById(R.id.parent_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ScrollListener(this));
        rootView.findViewById(R.id.autoTextview).setOnClickListener(this);
        rootView.findViewById(R.id.search_1).setOnClickListener(this);
        listAdapter.getViewById(R.id.tv_hot).setOnClickListener(this);
        rootView.findViewById(R.id.tv_location).setOnClickListener(this);
    }

    public void initBanner() {
        // Fixes the banner at full width and 120dp converted to pixels for this screen's density;
        // the remaining calls pass auto-play, horizontal, looping and indicator settings straight
        // to LMBanners.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getActivity(), 120.0F));

        banners.setLayoutParams(layoutParams);
        banners.setAutoPlay(true);// 自动轮播
        banners.setVertical(false);// 默认横向设置 false
        banners.setScrollDurtion(200);// 滑动速度动画
        banners.setCanLoop(true);// 是否循环
        banners.setSelectIndicatorRes(R.drawable.page_indicator_select);
        banners.setUnSelectUnIndicatorRes(R.drawable.page_indicator_unselect);
        banners.setIndicatorWidth(5);
        banners.setDurtion(5000);
    }

    @Override
    public void setTabTitles(List<String> titles) {
        // Expects at least four titles, mapped in order to the hot, new, iconfont and national
        // tabs; a shorter list throws IndexOutOfBoundsException here, since nothing catches it.
        tabHot.setText(titles.get(0));
        tabNew.setText(titles.get(1));
        tabIconfont.setText(titles.get(2));
        tabNational.setText(titles.get(3));
    }

    @Override
    public void showAds(List<HomeModel.AdEntity> islandAds,
                        List<HomeModel.DestinationEntity> destinations, List<HomeModel.AdEntity> bottomAds) {

        // These image views are looked up in the activity's view tree rather than through
        // listAdapter like the other header views.
        ImageView tv_home_right_island = (ImageView) getActivity()
                .findViewById(R.id.tv_home_right_island);
        ImageView tv_home_right_discount = (ImageView) getActivity()
                .findViewById(R.id.tv_home_right_discount);
        ImageView tv_home_right_people = (ImageView) getActivity()
                .findViewById(R.id.tv_home_right_people);
        ImageView tv_home_right_holiday = (ImageView) getActivity()
                .findViewById(R.id.tv_home_right_holiday);
        ImageView tv_home_right_family = (ImageView) getActivity()
                .findViewById(R.id.tv_home_right_family);

        ImageView first_pro_img = (ImageView) getActivity()
                .findViewById(R.id.pro_img_1);
        ImageView second_pro_img = (ImageView) getActivity()
                .findViewById(R.id.pro_img_2);
        ImageView third_pro_img = (ImageView) getActivity()
                .findViewById(R.id.pro_img_3);
        LinearLayout llt_ad_bottom = (LinearLayout) getActivity().findViewById(R.id.llt_ad_bottom);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llt_ad_bottom.getLayoutParams();
        // Height keeps a 374:124 width-to-height ratio against screen width; multiplying before
        // dividing avoids integer truncation, since 124 / 374 alone is 0. Example: width 1080
        // gives 133920 / 374 = 358 px.
        params.height = ScreenUtil.getScreenWidth(MyApplication.getInstance()) * 124 / 374;
        llt_ad_bottom.setLayoutParams(params);
        // Required sizes: islandAds at least 1, bottomAds at least 4, destinations at least 3. A
        // short or null list throws inside the try, the stack trace is printed, and only the
        // images and click bindings before the failing index stay applied.
        try {
            ImageLoader.getInstance().displayImage(
                    islandAds.get(0).getObjectShow(), tv_home_right_island,
                    ImageOptions.getDisplayOptions());
            bindAdClick(tv_home_right_island, islandAds.get(0));

            // bottomAds map by index to discount (0), holiday (1), people (2) and family (3),
            // which is not the order the views were looked up above.
            ImageLoader.getInstance().displayImage(
                    bottomAds.get(0).getObjectShow(), tv_home_right_discount,
                    ImageOptions.getDisplayOptions());
            bindAdClick(tv_home_right_discount, bottomAds.get(0));

            ImageLoader.getInstance().displayImage(
                    bottomAds.get(1).getObjectShow(), tv_home_right_holiday,
                    ImageOptions.getDisplayOptions());
            bindAdClick(tv_home_right_holiday, bottomAds.get(1));

            ImageLoader.getInstance().displayImage(
                    bottomAds.get(2).getObjectShow(), tv_home_right_people,
                    ImageOptions.getDisplayOptions());
            bindAdClick(tv_home_right_people, bottomAds.get(2));

            ImageLoader.getInstance().displayImage(
                    bottomAds.get(3).getObjectShow(), tv_home_right_family,
                    ImageOptions.getDisplayOptions());
            bindAdClick(tv_home_right_family, bottomAds.get(3));

            ImageLoader.getInstance().displayImage(
                    destinations.get(0).getImgUrl(), first_pro_img,
                    ImageOptions.getDisplayOptions());
            bindDestClick(first_pro_img, destinations.get(0).getDestName());

            ImageLoader.getInstance().displayImage(
                    destinations.get(1).getImgUrl(), second_pro_img,
                    ImageOptions.getDisplayOptions());
            bindDestClick(second_pro_img, destinations.get(1).getDestName());

            ImageLoader.getInstance().displayImage(
                    destinations.get(2).getImgUrl(), third_pro_img,
                    ImageOptions.getDisplayOptions());
            bindDestClick(third_pro_img, destinations.get(2).getDestName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call installs a new AdClickListener2, replacing any listener set by an earlier showAds,
     * so taps follow the latest data.
     */
    private void bindAdClick(ImageView imageView, final HomeModel.AdEntity adEntity) {
        imageView.setOnClickListener(new AdClickListener2(this, adEntity));
    }

    /**
     * Chooses the target from showType: 1 opens product detail with the product id as a string
     * under "id", 2 opens the product list with the keyword under "key", 3 opens the web view with
     * jumpRoad under "url", and any other value does nothing, leaving the bundle unused.
     */
    void onAdClick(HomeModel.AdEntity adEntity) {
        Bundle bundle = new Bundle();
        switch (adEntity.getShowType()) {
            case 1:
                // 广告类型为产品类型
                bundle.putString("id", String.valueOf(adEntity.getProductid()));
                startPage(DetailActivity.class, bundle);
                break;
            case 2:
                bundle.putString("key", String.valueOf(adEntity.getKeyword()));
                startPage(ProCommonActivity.class, bundle);
                break;
            case 3:
                bundle.putString("url", adEntity.getJumpRoad());
                startPage(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void bindDestClick(ImageView imageView, final String destName) {
        imageView.setOnClickListener(new DestClickListener(this, destName));
    }

    @Override
    public void showPanicBuy(CountdownView.OnCountdownEndListener listener, HomeModel.PanicEntity panicEntity) {
        // The end listener is registered before any branch so it is in place when an
        // already-expired sale starts its 1-unit countdown.
        countdownView.setOnCountdownEndListener(listener);
        if (panicEntity != null) {
            // Expired or exactly-ending sale: the countdown starts at 1 so it ends almost at once
            // and fires the end listener; the panel's visibility and contents are left as they
            // were.
            if (panicEntity.getEndTime() <= panicEntity.getCurrentTime()) {
                countdownView.start(1L);
            } else {
                // Remaining time is the plain difference, e.g. end 90000 and current 30000 start
                // the countdown at 60000; the current time comes from the entity, not the device
                // clock.
                countdownView.start(panicEntity.getEndTime() - panicEntity.getCurrentTime());
                getActivity().findViewById(R.id.countdown_view)
                        .setVisibility(View.VISIBLE);
                ImageView pro_img = (ImageView) getActivity().findViewById(
                        R.id.pro_img);
                TextView pro_title = (TextView) getActivity().findViewById(
                        R.id.pro_title);
                TextView pro_price = (TextView) getActivity().findViewById(
                        R.id.pro_price);
                TextView pro_price_market = (TextView) getActivity()
                        .findViewById(R.id.pro_price_market);
                com.bumptech.glide.Glide.with(getActivity())
                        .load(panicEntity.getImgUrl())
                        .placeholder(R.drawable.default_img)
                        .dontAnimate()
                        .transform(new RoundCornerTransform(getActivity(), 5))
                        .into(pro_img);
                pro_title.setText(panicEntity.getTitle());
                // The price is wrapped in colored, enlarged HTML markup rendered by Html.fromHtml,
                // with a suffix character placed outside the font tag.
                pro_price.setText(Html.fromHtml("<font color=\"#ff572a\">"
                        + "¥" + "<big>" + panicEntity.getPrice() + "</big></font>"
                        + "起"));
                pro_price_market.setText("仅限" + panicEntity.getCounts() + "份");
                // Captured into RouteClickListener so a tap on the panel opens the detail of this
                // sale's route.
                final int routeId = panicEntity.getRouteId();
                LogUtils.log("end:" + panicEntity.getEndTime() + "  this:" + panicEntity.getCurrentTime());
                getActivity().findViewById(R.id.countdown_view)
                        .setOnClickListener(new RouteClickListener(this, routeId));
            }
        } else {
            // With no sale data the whole countdown panel is hidden.
            getActivity().findViewById(R.id.countdown_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshListener(XRefreshView.XRefreshViewListener listener) {
        refreshView.setXRefreshViewListener(listener);
    }

    @Override
    public void finishRefresh() {
        refreshView.stopRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshView.stopLoadMore();
    }

    /**
     * Taps reach presenter.onItemClick through BannerClickListener, so presenter has to be set
     * before a banner is tapped.
     */
    public void setBannerListener() {

        banners.setOnBannerItemClickFreshLisner(new BannerClickListener(this));

    }

    public void emptyHook() {
    }

    @Override
    public void initData() {
        LogUtils.log("destList:" + LocationUtils.getDestList());
        // Creates the presenter with this fragment as its screen; onStart, onDestroy and banner
        // taps all dereference presenter, so this must run before them.
        presenter = new HomePresenterImpl(this);

        // The adapter is attached only here, after initView has already given it the header view.
        recyclerView.setAdapter(listAdapter);

    }

    /**
     * Fixed values returned to HomeScreen callers: page index 0, page size 0 and a single-space
     * tag id.
     */
    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public String getCurrentTagId() {
        return " ";
    }

    @Override
    public String getCurrentTagName() {
        // When nothing is checked, getCheckedRadioButtonId returns -1, no view matches, and the
        // empty string is returned instead of a title.
        RadioButton tab = (RadioButton) topGroup.findViewById(topGroup.getCheckedRadioButtonId());
        return tab == null ? "" : tab.getText().toString();
    }

    @Override
    public void showTags(List<HomeModel.TagsEntity> tags) {
        // The listener is installed before tabHot is checked so the initial selection is
        // dispatched to it; the tags list itself is not read.
        topGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        tabHot.setChecked(true);
    }

    @Override
    public void showProducts(List<ProductInfo> list, boolean flag) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only while the fragment is resumed: started here, stopped in
        // onPause, cleared in onDestroy.
        banners.startAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load is requested on every start, so returning to the page fetches data again;
        // presenter must already exist.
        presenter.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        banners.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        banners.clearAutoPlay();
    }

    @Override
    public void onClick(View v) {
        // tv_hot triggers a click on the activity's rb_dest view instead of navigating itself;
        // search_1 has no break but falls only into default; tv_location is registered in initView
        // but has no case, so a tap on it does nothing.
        switch (v.getId()) {

            case R.id.autoTextview:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_hot:
                getActivity().findViewById(R.id.rb_dest).performClick();
                break;

            case R.id.search_1:
                showServicePhone();
            default:
                break;
        }
    }

    @Override
    public void showBanners(List<String> bannerList) {

        // Each update passes a new BannerViewFactory along with the image list to the banner.
        banners.setAdapter(new BannerViewFactory(getActivity()),
                bannerList);

    }

    @Override
    public void showMoreProducts(List<ProductInfo> list) {
        // Loading more and refreshing both end in listAdapter.setProducts, which receives the list
        // as given.
        refreshProducts(list);

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startPage(Class<?> target, Bundle bundle) {
        // Navigation helper used by onAdClick: the bundle's extras are copied into an explicit
        // intent for the target class.
        startActivity(new Intent(getActivity(), target).putExtras(bundle));
    }

    @Override
    public void showCategories(List<?> cate) {
        // The category view is created and added to rootLayout only on the first call, placed
        // below the banner; later calls just swap its data, so repeated loads never add a second
        // copy.
        if (cateAdapter == null) {
            cateAdapter = new com.lanvebex.lvcheng.common.views.category.CateAdapter(getActivity(),
                    cate);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.banners);
            cateAdapter.setLayoutParams(params);
            cateAdapter.setOnCateItemClickLisner(new CateItemClickListener(this));
            rootLayout.addView(cateAdapter);
        } else {
            cateAdapter.setData(cate);
        }

    }

    // Keeps the pinned tab group from moving above the inline one.
    public void syncTopHeader(int scrollY) {
        // Example: inline group top 300; scrollY 100 keeps the bar at 300, scrollY 450 moves it to
        // 450. Only the vertical position changes; width and height stay as measured.
        int tabTop = Math.max(scrollY, innerGroup.getTop());
        int diff = Math.max(0, scrollY - innerGroup.getTop());
        topGroup.layout(0,
                tabTop,
                topGroup.getWidth(), tabTop + topGroup.getHeight());

    }

    public void refreshProducts(List<ProductInfo> products) {
        listAdapter.setProducts(products);

    }

    private void showServicePhone() {
        // The same list object is shown by the dialog and held by PhoneCallClickListener, so both
        // see identical entries in the same order.
        ArrayList<String> phones = new ArrayList<String>();
        phones.add("国内用户: 400-765-4321");
        phones.add("国外用户: +86-400-765-4321");
        (new com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog(getActivity(), null, false, false,
                phones, new PhoneCallClickListener(this, phones))).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == callRequestCode) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as denied; a grant places the call directly with ACTION_CALL and callNumber
            // as a tel: URI, while a denial shows a toast asking the user to dial it.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + callNumber)));
            } else {
                ToastUtils.show("请手动拨打电话:" + callNumber);
            }
        }
    }


}
