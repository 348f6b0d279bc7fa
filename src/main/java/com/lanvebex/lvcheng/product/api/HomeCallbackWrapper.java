/*
 * Adapts HomeParser, which already turns the response into a HomeModel, to a
 * ProductApi.HomeCallback. It passes errors to onFailure and the parsed model to onSuccess.
 */
package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import okhttp3.Call;

class HomeCallbackWrapper extends ProductApiImpl.HomeParser {
    final ProductApiImpl api;
    final ProductApi.HomeCallback callback;

    HomeCallbackWrapper(ProductApiImpl api, ProductApi.HomeCallback callback) {
        // HomeParser is an inner class of ProductApiImpl, so the enclosing instance must be bound
        // here; parseHome reads that instance's url.
        api.super();
        this.api = api;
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
