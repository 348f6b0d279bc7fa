/*
 * Declares the two product requests, the home page and a paged product list. Each reports through
 * its own callback interface, with a success method for the parsed model and a failure method that
 * carries the call and the exception.
 */
package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.Call;

public interface ProductApi {


    /**
     * 载入产品主页
     */
    public void loadHome(HomeCallback callback, boolean isFresh, int type);

    /**
     * 加载产品列表
     */
    void loadProducts(ProductListCallback callback, String name, int pageIndex, int type);

    interface ProductListCallback {
        void onSuccess(JsonProModel productModel);

        void onFailure(Call call, Exception e);
    }

    interface HomeCallback {
        void onSuccess(HomeModel model);

        void onFailure(Call call, Exception e);
    }
}
