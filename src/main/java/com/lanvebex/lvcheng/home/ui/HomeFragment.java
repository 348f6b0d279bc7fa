/*
 * Hosts the home screen. initViews builds the banner carousel, the pull-to-refresh container and
 * the tab bar, initListeners wires their events, and initData creates the presenter, which pushes
 * banners, ads, tags, products and a flash-sale countdown back through the show callbacks. Product
 * lists live in four TagListFragment children, and currentFragment is the shared state that paging
 * queries, product display and sticky-header offsets all route to. A copy of the tab bar is kept
 * pinned by updateStickyHeader after each global layout. Phone calls go through a dialog, with the
 * chosen number parked in callNumber while CALL_PHONE is requested.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.lanvebex.lvcheng.common.views.MyXScrollView;
import com.lanvebex.lvcheng.common.views.RoundCornerTransform;
import com.lanvebex.lvcheng.common.views.category.CateAdapter;
import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.home.bean.HomeListDataModel;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.view.HomePresenter;
import com.lanvebex.lvcheng.home.product.adapter.BannerViewFactory;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.SearchActivity;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.view.DetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in initViews as the click handler for the search box, the hotline button, the
 * hot-destination link and the location view, so all their taps land in onClick below.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, MyXScrollView.OnScrollListener, HomeScreen {

    LMBanners banners;

    RelativeLayout contentLayout;

    MyXScrollView scrollView;

    XRefreshView refreshView;
    CateAdapter cateView;

    RadioButton hotTab;

    RadioButton newTab;

    RadioButton iconfontTab;

    RadioButton nationalTab;

    CountdownView countdownView;

    HomePresenter presenter;

    RadioGroup topTabGroup;

    RadioGroup tabGroup;

    /**
     * A single listener instance shared by all four tag fragments, so their callbacks reach this
     * fragment the same way.
     */
    private TagListFragment.Listener fragmentListener = new FragmentListener(this);
    /**
     * currentFragment is the child shown in home_main_content. Paging getters, product display and
     * header offsets are all delegated to it, so showTags must have set it before any of those
     * run.
     */
    TagListFragment currentFragment, firstTagFragment,
            secondTagFragment, thirdTagFragment,
            fourthTagFragment;

    /**
     * Passed to requestPermissions by the call dialog listener and matched again in
     * onRequestPermissionsResult; both sides read this field, so the call is placed only for this
     * request.
     */
    int callPermissionRequestCode = 125;
    /**
     * Filtered number stored while the permission prompt is open and read back in
     * onRequestPermissionsResult.
     */
    String callNumber;

    /**
     * shouldScrollToTabs makes finishLoadMore jump the scroll view to the tab bar;
     * isFragmentChanged is cleared on each real switch in switchFragment.
     */
    boolean isFragmentChanged = false, shouldScrollToTabs = false;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void initViews(View view) {

        banners = (LMBanners) view.findViewById(R.id.banners);
        // Fixed banner height of 120dp converted to pixels for the current screen density.
        banners.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getActivity(), 120)));
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setScrollDurtion(200);
        banners.setCanLoop(true);
        banners.setSelectIndicatorRes(R.drawable.page_indicator_select);
        banners.setUnSelectUnIndicatorRes(R.drawable.page_indicator_unselect);
        banners.setIndicatorWidth(5);
        banners.setDurtion(5000);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rlt_main);
        scrollView = (MyXScrollView) view.findViewById(R.id.xsv_home_main_list);
        topTabGroup = (RadioGroup) view.findViewById(R.id.top_home_view_in);
        tabGroup = (RadioGroup) view.findViewById(R.id.top_home_view);
        hotTab = (RadioButton) tabGroup.findViewById(R.id.tv_home_top_hot);
        newTab = (RadioButton) tabGroup.findViewById(R.id.tv_home_top_new);
        iconfontTab = (RadioButton) tabGroup.findViewById(R.id.tv_home_top_iconfont);
        nationalTab = (RadioButton) tabGroup.findViewById(R.id.tv_home_top_national);

        countdownView = (CountdownView) view.findViewById(R.id.count_view);
        refreshView = (XRefreshView) view.findViewById(R.id.custom_view);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.enablePullUpWhenLoadCompleted(false);
        refreshView.enableRecyclerViewPullUp(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPinnedContent(true);

        // Custom header and footer replace the library defaults; the footer's state callbacks
        // drive its load-more text.
        HomeHeaderView header = new HomeHeaderView(getActivity());
        refreshView.setCustomHeaderView(header);
        RefreshFooterView footer = new RefreshFooterView(getActivity());
        refreshView.setCustomFooterView(footer);
        //布局完成后按滚动位置摆放标签栏
        ViewTreeObserver vto = view.findViewById(R.id.parent_layout).getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ScrollPositionListener(this));
        // tv_location is registered here too, but onClick has no case for it, so its taps fall to
        // default and do nothing.
        view.findViewById(R.id.autoTextview).setOnClickListener(this);
        view.findViewById(R.id.search_1).setOnClickListener(this);
        view.findViewById(R.id.tv_hot).setOnClickListener(this);
        view.findViewById(R.id.tv_location).setOnClickListener(this);
    }

    @Override
    public void setTabTitles(List<String> titles) {
        hotTab.setText(titles.get(0));
        newTab.setText(titles.get(1));
        iconfontTab.setText(titles.get(2));
        nationalTab.setText(titles.get(3));
    }

    @Override
    public void showAds(List<HomeModel.AdEntity> islands,List<HomeModel.DestinationEntity> dests, List<HomeModel.AdEntity> ads) {
        // Lookups go through the activity, whose findViewById searches the whole window, so this
        // fragment's views must already be attached when the presenter calls this.
        ImageView island = (ImageView) getActivity().findViewById(R.id.tv_home_right_island);
        ImageView discount = (ImageView) getActivity().findViewById(R.id.tv_home_right_discount);
        ImageView people = (ImageView) getActivity().findViewById(R.id.tv_home_right_people);
        ImageView holiday = (ImageView) getActivity().findViewById(R.id.tv_home_right_holiday);
        ImageView family = (ImageView) getActivity().findViewById(R.id.tv_home_right_family);
        ImageView img1 = (ImageView) getActivity().findViewById(R.id.pro_img_1);
        ImageView img2 = (ImageView) getActivity().findViewById(R.id.pro_img_2);
        ImageView img3 = (ImageView) getActivity().findViewById(R.id.pro_img_3);
        LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.llt_ad_bottom);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // The bottom ad strip keeps a 374:124 width-to-height ratio; on a 1080px-wide screen, 1080
        // * 124 / 374 truncates to 358px. Multiplying before dividing keeps integer precision.
        params.height = ScreenUtil.getScreenWidth(MyApplication.getInstance()) * 124 / 374;
        layout.setLayoutParams(params);

        // Needs one island ad, four ads and three destinations. If a list is short, the exception
        // stops binding at that point, leaving earlier images bound and later ones untouched, and
        // it is only printed.
        try {
            ImageLoader.getInstance().displayImage(islands.get(0).getObjectShow(), island, ImageOptions.getDefaultOptions());
            bindAdClick(island, islands.get(0));
            ImageLoader.getInstance().displayImage(ads.get(0).getObjectShow(), discount, ImageOptions.getDefaultOptions());
            bindAdClick(discount, ads.get(0));
            ImageLoader.getInstance().displayImage(ads.get(1).getObjectShow(), holiday, ImageOptions.getDefaultOptions());
            bindAdClick(holiday, ads.get(1));
            ImageLoader.getInstance().displayImage(ads.get(2).getObjectShow(), people, ImageOptions.getDefaultOptions());
            bindAdClick(people, ads.get(2));
            ImageLoader.getInstance().displayImage(ads.get(3).getObjectShow(), family, ImageOptions.getDefaultOptions());
            bindAdClick(family, ads.get(3));

            ImageLoader.getInstance().displayImage(dests.get(0).getImgUrl(), img1, ImageOptions.getDefaultOptions());
            bindDestClick(img1, dests.get(0).getDestName());
            ImageLoader.getInstance().displayImage(dests.get(1).getImgUrl(), img2, ImageOptions.getDefaultOptions());
            bindDestClick(img2, dests.get(1).getDestName());
            ImageLoader.getInstance().displayImage(dests.get(2).getImgUrl(), img3, ImageOptions.getDefaultOptions());
            bindDestClick(img3, dests.get(2).getDestName());

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Each image gets its own listener holding the entity, so a tap opens the ad that was bound in
     * this call.
     */
    private void bindAdClick(ImageView image, HomeModel.AdEntity entity) {
        image.setOnClickListener(new AdClickListener(this, entity));
    }

    /**
     * Routes an ad tap by its show type: 1 opens a product detail page with the product id, 2 a
     * keyword product list, and 3 a web page with the link. Any other type does nothing. The
     * bundle keys are the ones the target activities read.
     */
    void openAd(HomeModel.AdEntity entity) {
        Bundle bundle = new Bundle();
        switch (entity.getShowType()) {
            // 单独商品
            case 1:
                bundle.putString("id", String.valueOf(entity.getProductid()));
                startPage(DetailActivity.class,
                        bundle);
                break;
            // 关键词
            case 2:
                bundle.putString("key", String.valueOf(entity.getKeyword()));
                startPage(ProCommonActivity.class,
                        bundle);
                break;
            // 链接地址
            case 3:
                bundle.putString("url", entity.getJumpRoad());
                startPage(WebViewActivity.class,
                        bundle);
                break;
        }
    }

    private void bindDestClick(ImageView image, String dest) {
        image.setOnClickListener(new DestClickListener(this, dest));
    }

    @Override
    public void showPanicBuy(final CountdownView.OnCountdownEndListener lisner, final HomeModel.PanicEntity data) {
        countdownView.setOnCountdownEndListener(lisner);
        if (data != null) {
            if (data.getEndTime() <= data.getCurrentTime()) {
                countdownView.start(1L);
            } else {
                countdownView.start(data.getEndTime() - data.getCurrentTime());
                getActivity().findViewById(R.id.countdown_view).setVisibility(View.VISIBLE);
                ImageView img = (ImageView) getActivity().findViewById(R.id.pro_img);
                TextView title = (TextView) getActivity().findViewById(R.id.pro_title);
                TextView price = (TextView) getActivity().findViewById(R.id.pro_price);
                TextView count = (TextView) getActivity().findViewById(R.id.pro_price_market);
                com.bumptech.glide.Glide.with(getActivity()).load(data.getImgUrl()).placeholder(
                        R.drawable.default_img).dontAnimate().transform(new RoundCornerTransform(
                        getActivity(), 5)).into(img);
                title.setText(data.getTitle());
                // The price is built as HTML, with the currency sign and an enlarged number in
                // orange followed by a suffix; fromHtml turns the markup into styled text.
                price.setText(Html.fromHtml("<font color=\"#ff572a\">¥<big>" + data.getPrice() + "</big></font>起"));
                count.setText("仅限" + data.getCounts() + "份");
                final int id = data.getRouteId();
                LogUtils.log("end:" + data.getEndTime() + "  this:" + data.getCurrentTime());
                // The route id captured above is what a tap on the block opens, through
                // CountdownClickListener.
                getActivity().findViewById(R.id.countdown_view).setOnClickListener(new CountdownClickListener(this, id));
            }
        } else {
            getActivity().findViewById(R.id.countdown_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshListener(XRefreshView.XRefreshViewListener lisner) {
        refreshView.setXRefreshViewListener(lisner);
    }

    @Override
    public void finishRefresh() {
        refreshView.stopRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshView.stopLoadMore();
        // After a load-more finishes, optionally brings the tab bar back to the top of the scroll
        // view.
        if (shouldScrollToTabs) {
            scrollView.scrollTo(0, tabGroup.getTop());
        }
    }

    @Override
    public void initListeners() {
        // Banner, tab and scroll events are each handled by a small listener class that calls back
        // into this fragment.
        banners.setOnBannerItemClickFreshLisner(new BannerItemClickListener(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        scrollView.setOnScrollListener(this);
        scrollView.setOnScrollUpAndDownListener(new ScrollListener2(this));
    }

    @Override
    public void initData() {
        LogUtils.log("destList:" + LocationUtils.getDestList());
        // The presenter created here is used by onStart and onDestroy, so initData has to run
        // before onStart.
        presenter = new HomePresenter(this);
    }

    @Override
    public void showTags(List<HomeModel.TagsEntity> tags) {
        secondTagFragment = TagListFragment.newInstance(new HomeListDataModel(tags.get(0).getChildTags(), tags.get(0).getName(), tags.get(0).getId()));
        fourthTagFragment = TagListFragment.newInstance(new HomeListDataModel(tags.get(1).getChildTags(), tags.get(1).getName(), tags.get(1).getId()));
        thirdTagFragment = TagListFragment.newInstance(new HomeListDataModel(tags.get(2).getChildTags(), tags.get(2).getName(), tags.get(2).getId()));
        firstTagFragment = TagListFragment.newInstance(new HomeListDataModel(tags.get(3).getChildTags(), tags.get(3).getName(), tags.get(3).getId()));
        secondTagFragment.setListener(fragmentListener);
        fourthTagFragment.setListener(fragmentListener);
        thirdTagFragment.setListener(fragmentListener);
        firstTagFragment.setListener(fragmentListener);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }

        transaction.add(R.id.home_main_content, secondTagFragment).commitAllowingStateLoss();
        currentFragment = secondTagFragment;
        hotTab.setChecked(true);
    }

    @Override
    public void updateStickyHeader(int scrollY) {
        int tabTop = Math.max(scrollY, topTabGroup.getTop());
        int offsetTop = Math.max(0, scrollY - topTabGroup.getTop());
        // layout() moves the view directly, without a layout pass. A later pass would put it back,
        // which is why ScrollPositionListener calls this again after each global layout.
        tabGroup.layout(0, tabTop, tabGroup.getWidth(), tabTop + tabGroup.getHeight());
        if (currentFragment != null) {
            currentFragment.setTopOffset(0, offsetTop, tabGroup.getWidth(), offsetTop);
        }
    }

    @Override
    public void showProducts(List<ProductInfo> list, boolean isLast) {
        if (currentFragment != null && currentFragment.isReady()) {
            currentFragment.showProducts(list, isLast);
        }
        if (!isLast) {
            refreshView.setLoadComplete(true);
        } else {
            refreshView.setLoadComplete(false);
        }
    }

    /**
     * Fills a rectangle with the scroll view's hit bounds and returns whether getLocalVisibleRect
     * finds any part of the view inside it.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        if (view.getLocalVisibleRect(scrollBounds)) {
            // Any portion of the view, even a single pixel, is within the visible window
            return true;
        } else {
            // NONE of the view is within the visible window
            return false;
        }
    }

    /**
     * Relies on currentFragment being set, since it is dereferenced without a null check.
     */
    public void appendProducts(List<ProductInfo> list) {
        currentFragment.appendProducts(list);
    }

    /**
     * Switches the visible tag list. When the target is already current, nothing changes and false
     * is returned. Otherwise the outgoing list is reset, from is hidden, and to is shown, or added
     * first if it has never been attached. Only that first add returns true, telling the caller to
     * load its data.
     */
    public boolean switchFragment(TagListFragment from, TagListFragment to) {
        boolean dataNeedLoad = false;
        if (currentFragment != to) {
            currentFragment.resetState();
            isFragmentChanged = false;
            currentFragment = to;
            if (!to.isAdded()) {
                dataNeedLoad = true;
                getChildFragmentManager().beginTransaction().hide(from).add(R.id.home_main_content, to).commit();
            } else {
                getChildFragmentManager().beginTransaction().hide(from).show(to).commit();
            }
        }
        return dataNeedLoad;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed; onPause stops it again.
        banners.startAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data is reloaded on every start, including each return from another activity.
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
        // Detaching stops the presenter from calling back into this destroyed view before the
        // banner is released.
        presenter.detachView();
        banners.releaseBanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.autoTextview:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_hot:
                // Switches to the destination section by simulating a click on a radio button of
                // the host activity.
                getActivity().findViewById(R.id.rb_dest).performClick();
                break;
            // 电话
            case R.id.search_1:
                showCallDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void showBanners(List<String> list) {
        // Each call installs a fresh BannerViewFactory adapter over the given list.
        banners.setAdapter(new BannerViewFactory(getActivity()), list);
    }

    @Override
    public void showMoreProducts(List<ProductInfo> products) {
        appendProducts(products);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startPage(Class<?> cl, Bundle bundle) {
        startActivity(new Intent(getActivity(), cl).putExtras(bundle));
    }

    @Override
    public void showCategories(List<?> list) {
        if (cateView == null) {
            cateView = new CateAdapter(getActivity(), list);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.banners);
            cateView.setLayoutParams(params);
            cateView.setOnCateItemClickLisner(new CateItemClickListener(this));
            contentLayout.addView(cateView);
        } else {
            cateView.updateData(list);
        }
    }

    @Override
    public int getPageIndex() {
        return currentFragment.getPageIndex();
    }

    @Override
    public String getCurrentTagId() {
        return currentFragment.getCurrentTagId();
    }

    @Override
    public int getPageSize() {
        return currentFragment.getPageSize();
    }

    @Override
    public String getCurrentTagName() {
        return currentFragment.getCurrentTagName();
    }

    private void showCallDialog() {
        // The labels carry text around the numbers; CallDialogItemClickListener strips them to
        // dialable characters before calling.
        ArrayList<String> list = new ArrayList<>();
        list.add("国内用户: 400-555-0100");
        list.add("国外用户: +86-400-555-0100");
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), null, false, false, list,
                new CallDialogItemClickListener(this, list));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == callPermissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNumber));
                startActivity(callIntent);
            } else {
                ToastUtils.show("请手动拨打电话:" + callNumber);
            }
        }
    }
}
