/*
 * Adapts ProductListParser, which parses the list response into a JsonProModel, to a
 * ProductApi.ProductListCallback. It passes errors to onFailure and the parsed page to onSuccess.
 */
package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.Call;

class ProductListCallbackWrapper extends ProductApiImpl.ProductListParser {
    final ProductApiImpl api;
    final ProductApi.ProductListCallback callback;

    ProductListCallbackWrapper(ProductApiImpl api, ProductApi.ProductListCallback callback) {
        // ProductListParser is an inner class of ProductApiImpl, so it needs this enclosing
        // instance to be constructed.
        api.super();
        this.api = api;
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
