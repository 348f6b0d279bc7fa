/*
 * Contract between a home-page presenter and its screen. The presenter pushes content in through
 * the show methods, signals the end of refresh and load-more, installs the refresh listener, and
 * asks which tag, page index and page size to request next. startPage lets it open another
 * activity with a bundle of extras.
 */
package com.lanvebex.lvcheng.home.ui;

import android.os.Bundle;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.util.List;

public interface HomeView {

    void showToast(String text);
    void showProducts(List<ProductInfo> list,boolean isLast);
    void showMoreProducts(List<ProductInfo> list);
    void finishRefresh();
    void finishLoadMore();
    int getPageIndex();
    String getCurrentTagId();
    int getPageSize();
    void setRefreshListener(XRefreshView.XRefreshViewListener lisner);
    void showTags(List<HomeModel.TagsEntity> tags);
    void setTabTitles(List<String> titles);
    void showBanners(List<String> banners);
    void showCategories(List<?> list);
    void showAds(List<HomeModel.AdEntity> islands,List<HomeModel.DestinationEntity> dests, List<HomeModel.AdEntity> ads);
    void showPanicBuy(CountdownView.OnCountdownEndListener lisner, HomeModel.PanicEntity data);
    void startPage(Class<?> cl, Bundle bundle);
}
