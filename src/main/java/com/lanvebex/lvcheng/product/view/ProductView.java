/*
 * Contract through which callers drive a product screen: progress display, paging, refresh wiring,
 * navigation to another page with extras, messages, and the lists of banner images, products,
 * carousel items, destinations, cruise companies, tags and countdown-timed panic-buy entries.
 * Every method hands data or commands to the view except the two getters at the end.
 */
package com.lanvebex.lvcheng.product.view;

import android.os.Bundle;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.product.model.CruiseCompanyModel;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.util.List;

/**
 * 与产品相关的View
 */
public interface ProductView {

    void showProgress();

    void hideProgress();

    void showPage(int index);

    void setRefreshListener(XRefreshView.XRefreshViewListener listener);

    void startPage(Class<?> clz, Bundle bundle);

    void showMessage(String msg);

    void showImages(List<String> bannerList);

    void showProducts(List<ProductInfo> productList, boolean hasMore);

    void showCarouselItems(List<?> carousels);

    void showDestinations(List<HomeModel.DestinationEntity> destinations);

    void showCruiseCompanies(List<CruiseCompanyModel> companies);

    void showTags(List<HomeModel.TagsEntity> tags);

    void showPanicBuy(CountdownView.OnCountdownEndListener listener, List<HomeModel.PanicEntity> panicArray, int offset, int count);

    /**
     * These are the only two methods that return values, so callers can read the view's current
     * page index and keyword.
     */
    int getPageIndex();

    String getKeyword();
}
