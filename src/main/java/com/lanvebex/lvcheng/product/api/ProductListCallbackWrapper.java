package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.Call;

class ProductListCallbackWrapper extends ProductApiImpl.ProductListParser {
    final ProductApiImpl presenter;
    final ProductApi.ProductListCallback callback;

    ProductListCallbackWrapper(ProductApiImpl presenter, ProductApi.ProductListCallback callback) {
        presenter.super();
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(JsonProModel productModel) {
        callback.onSuccess(productModel);
    }
}
