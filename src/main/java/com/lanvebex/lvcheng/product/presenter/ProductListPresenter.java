/*
 * Drives the product list screen and receives both api callbacks itself. start loads the home
 * data, whose result fills the ads, carousel, tags, destinations or companies and the panic-buy
 * block, then reloads the first product page. Pull-to-refresh reloads the home data with
 * loadingMore set so progress is hidden once it returns, and load-more fetches further product
 * pages. Panic-buy items are shown in windows of pageSize that move forward by two each time a
 * countdown ends.
 */
package com.lanvebex.lvcheng.product.presenter;

import android.os.Bundle;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.common.base.WebViewActivity;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.api.ProductApi;
import com.lanvebex.lvcheng.product.api.ProductApiImpl;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.lanvebex.lvcheng.product.view.DetailActivity;
import com.lanvebex.lvcheng.product.view.ProductView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;

public class ProductListPresenter implements CountdownView.OnCountdownEndListener, XRefreshView.XRefreshViewListener, ProductApi.HomeCallback, ProductApi.ProductListCallback, ProductListContract {

    ProductView view;
    /**
     * Ad display values collected by AdObserver; replaced with a new list on each home load.
     */
    ArrayList<String> objectShowList;
    String tagName;
    private List<HomeModel.PanicEntity> panicList;
    private List<HomeModel.AdEntity> topList;
    /**
     * True while a pull-to-refresh is pending; the next home success or any failure hides progress
     * and clears it.
     */
    private boolean loadingMore = false;
    /**
     * Start index of the current panic-buy window.
     */
    int offset;

    private ProductApiImpl model;
    int type;
    /**
     * Number of panic-buy items shown per window.
     */
    int pageSize;

    public ProductListPresenter(ProductView v, int type, int pageSize) {
        this.view = v;
        this.model = new ProductApiImpl();
        objectShowList = new ArrayList<>();
        topList = new ArrayList<>();
        this.type = type;
        this.pageSize = pageSize;
    }

    @Override
    public void start() {
        model.loadHome(this, true, type);
        view.setRefreshListener(this);
    }

    @Override
    public void loadPage(int page) {
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * 广告栏单击
     */
    @Override
    public void onAdClick(int position) {
        // position indexes topList as set by the latest home load.
        showAd(topList.get(position));
    }

    @Override
    public void onFailure(Call call, Exception e) {

        if (loadingMore) {
            view.hideProgress();
            loadingMore = false;
        }
        view.showProgress();
        view.showMessage("请求失败");
    }

    @Override
    public void onSuccess(JsonProModel productModel) {
        if (productModel != null) {
            LogUtils.print(productModel.toString());
            // ret 1 means success, so the page and its isHaveNext flag go to the view; otherwise
            // the server message is toasted.
            if (productModel.ret == 1) {
                view.showProducts(productModel.data, productModel.isHaveNext);
            } else {
                ToastUtils.show(productModel.msg);
            }
            view.showProgress();
        }
    }


    @Override
    public void onSuccess(HomeModel model) {
        topList = model.getTopList();
        // A fresh list is made before subscribing, so AdObserver appends to the same list the view
        // receives.
        objectShowList = new ArrayList<>();
        if (topList != null && topList.size() > 0) {
            Observable.just(model.getTopList())
                    .flatMap(new AdListMapper(this))
                    .subscribe(new AdObserver(this));
            // The chain has no scheduler, so subscribe runs synchronously and objectShowList is
            // already filled here.
            view.showImages(objectShowList);
        }
        if (model.getProductTagList() != null && model.getProductTagList().size() != 0) {
            view.showCarouselItems(model.getProductTagList());
        }
        // Type 2 shows the company list; other types show destinations when present.
        if (type == 2) {
            view.showCruiseCompanies(model.getCompanyList());
        } else {
            if (model.getDestList() != null) {
                view.showDestinations(model.getDestList());
            }
        }
        panicList = model.getPanicList();

        // A non-empty list starts at offset 0; otherwise onEnd is called directly, so the view
        // gets a null list.
        if (panicList != null && panicList.size() != 0) {
            offset = 0;
            view.showPanicBuy(this, panicList, offset, pageSize);
        } else {
            onEnd(null);
        }

        if (loadingMore) {
            view.hideProgress();
            loadingMore = false;
        }
        view.showTags(model.getTagsList());
        // Each home load, including a refresh, is followed by reloading page 0 of the products.
        reloadProducts();
    }

    @Override
    public void reloadProducts() {
        // Page 0 uses the view's keyword, while onLoadMore uses tagName and the view's page index.
        view.showPage(0);
        model.loadProducts(this, view.getKeyword(), 0, type);

    }

    @Override
    public void onRefresh() {
        loadingMore = true;
        model.loadHome(this, false, type);

    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void onLoadMore(boolean isPullDown) {
        model.loadProducts(this, tagName, view.getPageIndex(), type);
    }

    @Override
    public void onRelease(float moveXPercent) {

    }

    @Override
    public void onHeaderMove(double instant, int totalCycle) {

    }

    @Override
    public void onEnd(CountdownView cv) {
        // Moves the window forward two items and shows it only if at least pageSize items remain
        // from offset. For example, with 6 items and pageSize 2, offsets 2 and 4 pass, but at
        // offset 6 the test 6 > 7 fails and null is passed.
        offset += 2;
        if (panicList != null && panicList.size() > offset + pageSize - 1) {
            view.showPanicBuy(this, panicList, offset, pageSize);
        } else {
            view.showPanicBuy(this, null, offset, pageSize);
        }
    }

    private void showAd(HomeModel.AdEntity ad) {
        Bundle bundle;
        // Show type 1 opens the detail page by product id, 2 the common product page by keyword,
        // and 3 a web view at the jump url; any other type does nothing.
        switch (ad.getShowType()) {
            case 1:
                bundle = new Bundle();

                bundle.putString("id", String.valueOf(ad.getProductid()));
                view.startPage(DetailActivity.class, bundle);

                break;
            case 2:
                bundle = new Bundle();
                bundle.putString("key", String.valueOf(ad.getKeyword()));
                view.startPage(ProCommonActivity.class, bundle);

                break;
            case 3:
                bundle = new Bundle();
                bundle.putString("url", ad.getJumpRoad());
                view.startPage(WebViewActivity.class, bundle);

                break;

            default:
                break;
        }
    }

}
