package com.lanvebex.lvcheng.home.data;

import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.k;

//把产品请求结果转交给调用方
class ProductCallbackAdapter extends HomeDataSourceImpl.ProductResponseParser{
    final HomeDataSource.ProductCallback callback;
    final HomeDataSourceImpl repository;
    ProductCallbackAdapter(HomeDataSourceImpl repository, HomeDataSource.ProductCallback callback) {
        repository.super();
        this.repository = repository;
        this.callback = callback;
    }
    @Override
    public void a(k call, Exception e) {
        this.callback.onError(call,e);
    }

    @Override
    public void a(JsonProModel model){
        this.callback.onProductLoaded(model);
    }
}
