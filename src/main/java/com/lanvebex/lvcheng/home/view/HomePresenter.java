/*
 * Drives the home screen. It requests home data and splits the HomeModel into banners, categories,
 * tab titles, a rotating flash-sale item, tags and advert blocks for the view. It also handles
 * pull-to-refresh, load-more, search, banner clicks and countdown ends. One onError serves both
 * data callbacks, so any failure closes both indicators. detachView nulls the view, after which
 * the data callbacks return early.
 */
package com.lanvebex.lvcheng.home.view;

import android.os.Bundle;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.common.base.WebViewActivity;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.data.HomeDataSource;
import com.lanvebex.lvcheng.home.data.HomeDataSourceImpl;
import com.lanvebex.lvcheng.home.ui.HomeScreen;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.lanvebex.lvcheng.product.view.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;

/**
 * 首页逻辑实现
 */
public class HomePresenter implements
        HomeDataSource.HomeCallback,
        CountdownView.OnCountdownEndListener,
        XRefreshView.XRefreshViewListener,
        HomeDataSource.ProductCallback,
        HomeView {

    private HomeDataSourceImpl repository;
    HomeScreen view;
    ArrayList<String> bannerUrls;
    private List<HomeModel.AdEntity> topAds;
    private List<HomeModel.PanicEntity> panicList;
    /**
     * Set by onRefresh so that onHomeLoaded closes the pull-to-refresh header only for refreshes,
     * not for the first load.
     */
    private boolean pendingRefresh = false;
    /**
     * Guards loadData so that only its first call requests data and registers the refresh
     * listener.
     */
    boolean firstLoad = true;
    public HomePresenter(HomeScreen view){
        this.view=view;
        this.repository=new HomeDataSourceImpl();
        bannerUrls=new ArrayList<>();
        topAds=new ArrayList<>();
    }


    /**
     * Index into panicList of the item now shown; onEnd advances it.
     */
    int panicIndex;//当前轮询的数据

    //===================================加载首页数据
    @Override
    public void loadData(){
        if (firstLoad){
            this.repository.loadHome(this,false);
            this.view.setRefreshListener(this);
            firstLoad=false;
        }
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void detachView() {
        this.view=null;
    }

    /**
     * 广告滚动图片listener
     */
    @Override
    public void onItemClick(final int position) {
        // position indexes topAds, which matches the banner order because bannerUrls is built from
        // the same list in order.
        HomeModel.AdEntity adModel = topAds.get(position);
        openAd(adModel);
    }


    @Override
    public void onError(Call call, Exception e) {
        if (this.view == null) return;//页面已关闭
        this.view.showToast("请求失败");
        this.view.finishRefresh();
        this.view.finishLoadMore();
        // Cleared here so a later successful load does not close the refresh header again.
        this.pendingRefresh=false;
        e.printStackTrace();
    }

    /**
     * 产品数据加载完成
     */
    @Override
    public void onProductLoaded(JsonProModel model){
        if (this.view == null) return;//页面已关闭
        if (model!=null) {
            LogUtils.d(model.toString());
            // ret 1 is the only success code: products are shown with the has-next flag, and any
            // other value shows the server's msg as a toast. Load-more closes in both cases.
            if (model.ret==1) {
                this.view.showProducts(model.data,model.isHaveNext);
            }else {
                ToastUtils.show(model.msg);
            }
            this.view.finishLoadMore();
        }
    }

    @Override
    public void onHomeLoaded(HomeModel model) {
        if (this.view == null) return;//页面已关闭
        if (model!=null){
            //顶部轮播广告
            topAds = model.getTopList();
            // A fresh list on each load keeps earlier banners from lingering. With no scheduler
            // set, the chain below fills it on this thread before showBanners reads it.
            bannerUrls=new ArrayList<>();
            if (topAds != null && topAds.size() > 0) {
                Observable.just(model.getTopList())
                        .flatMap(new AdListMapper(this))
                        .subscribe(new AdSubscriber(this));
            }
            this.view.showBanners(bannerUrls);
            //产品分类
            this.view.showCategories(model.getProductTagList());
            //主题标签
            if (model.getTagsList()!=null&&model.getTagsList().size()>0) {
                final ArrayList<String> names = new ArrayList<>();
                // As with banners, names is complete by the time setTabTitles runs.
                Observable.just(model.getTagsList())
                        .flatMap(new TagListMapper(this))
                        .subscribe(new TagSubscriber(this,names));
                this.view.setTabTitles(names);
            }
            //抢购信息
            panicList = model.getPanicList();
            // With no items, onEnd(null) finds nothing at the advanced index and passes null to
            // showPanicBuy.
            if (panicList == null || panicList.size() == 0) {
                //当home抢购数据没有请求回来的时候，设置抢购为非显示状态
                onEnd(null);
            } else {
                // Each load restarts the rotation from the first item.
                panicIndex = 0;
                this.view.showPanicBuy(this,this.panicList.get(panicIndex));
            }
            //找产品主题数据
            this.view.showTags(model.getTagsList());
            //中间广告数据
            this.view.showAds(model.getMidList(),model.getDestList(),model.getBotList());
            if (this.pendingRefresh){
                this.view.finishRefresh();
                this.pendingRefresh=false;
            }
        }else {
            ToastUtils.show("服务器数据异常");
        }
    }

    /**
     * 打开某条广告
     */
    private void openAd(HomeModel.AdEntity adModel) {
        // Case 1 opens product detail by id, case 2 the product list by keyword and case 3 a web
        // page at the jump URL; any other showType does nothing.
        switch (adModel.getShowType()) {
            case 1:
                Bundle b = new Bundle();
                b.putString("id", String.valueOf(adModel.getProductid()));
                this.view.startPage(DetailActivity.class,b);
                break;
            case 2:
                b = new Bundle();
                b.putString("key", String.valueOf(adModel.getKeyword()));
                this.view.startPage(ProCommonActivity.class,b);
                break;
            case 3:
                b = new Bundle();
                b.putString("url", adModel.getJumpRoad());
                this.view.startPage(WebViewActivity.class,b);
                break;
        }
    }

    //下拉释放
    @Override
    public void onRelease(float direction) {
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Marks the request as a refresh so that its success closes the header; on failure onError
        // closes it.
        this.pendingRefresh=true;
        this.repository.loadHome(this,false);
    }

    //头部移动
    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(boolean isSilence) {
        // Tag name, page index and tag id are read from the view at call time, so the view decides
        // which page comes next.
        this.repository.loadProducts(this,
                this.view.getCurrentTagName(),
                this.view.getPageIndex(),
                this.view.getCurrentTagId());
    }

    /**
     * 查找产品
     */
    @Override
    public void onSearch(String key) {
        this.repository.loadProducts(this, key,this.view.getPageIndex(),this.view.getCurrentTagId());
    }

    //===============================抢购倒计时
    //==限时抢购的数据更新
    @Override
    public void onEnd(CountdownView cv) {
        // With three items starting at index 0, the first two ends show items 1 and 2. The third
        // raises the index to 3 and shows null.
        ++panicIndex;
        if (this.panicList != null && this.panicList.size() > panicIndex) {
            this.view.showPanicBuy(this,this.panicList.get(panicIndex));
        } else {
            this.view.showPanicBuy(this,null);
        }
    }

}
