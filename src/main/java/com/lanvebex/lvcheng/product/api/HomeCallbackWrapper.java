package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import okhttp3.k;

class HomeCallbackWrapper extends ProductApiImpl.HomeParser {
    final ProductApiImpl presenter;
    final ProductApi.HomeCallback callback;

    HomeCallbackWrapper(ProductApiImpl presenter, ProductApi.HomeCallback callback) {
        presenter.super();
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void a(k call, Exception e) {
        callback.onFailure(call, e);
    }

    @Override
    public void a(HomeModel model) {
        callback.onSuccess(model);
    }
}
