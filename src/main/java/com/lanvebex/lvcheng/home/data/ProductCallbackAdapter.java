/*
 * Passes the product request result to a ProductCallback: the inherited parser turns the body into
 * a JsonProModel, and these overrides forward the failure or the model unchanged.
 */
package com.lanvebex.lvcheng.home.data;

import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.Call;

//把产品请求结果转交给调用方
class ProductCallbackAdapter extends HomeDataSourceImpl.ProductResponseParser{
    final HomeDataSource.ProductCallback callback;
    final HomeDataSourceImpl repository;
    ProductCallbackAdapter(HomeDataSourceImpl repository, HomeDataSource.ProductCallback callback) {
        // ProductResponseParser is an inner class, so an enclosing data source must be supplied.
        repository.super();
        this.repository = repository;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        this.callback.onError(call,e);
    }

    @Override
    public void onResponse(JsonProModel model){
        this.callback.onProductLoaded(model);
    }
}
