package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import okhttp3.Call;

class HomeCallbackWrapper extends ProductApiImpl.HomeParser {
    final ProductApiImpl presenter;
    final ProductApi.HomeCallback callback;

    HomeCallbackWrapper(ProductApiImpl presenter, ProductApi.HomeCallback callback) {
        presenter.super();
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(HomeModel model) {
        callback.onSuccess(model);
    }
}
