/*
 * Declares the two home requests, each answering through its own callback: loadHome delivers a
 * HomeModel or an error, and loadProducts delivers one page of products for a keyword and tag id.
 */
package com.lanvebex.lvcheng.home.data;

import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.Call;

/**
 * 首页网络请求API
 */
public interface HomeDataSource {
    //==================加载首页数据
    void loadHome(HomeCallback callback,boolean useCache);

    interface HomeCallback {
        void onError(Call  call, Exception e);
        void onHomeLoaded(HomeModel model);
    }

    //===================加载产品数据
    void loadProducts(ProductCallback callback,String key,int pageIndex,int tagId);

    interface ProductCallback {
        void onError(Call  call, Exception e);

        void onProductLoaded(JsonProModel model);
    }

}
