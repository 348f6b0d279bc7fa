/*
 * Passes the home request result to a HomeCallback: the inherited parser turns the body into a
 * HomeModel, and these overrides forward either the failure or that model unchanged.
 */
package com.lanvebex.lvcheng.home.data;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import okhttp3.Call;

//=================把首页请求结果转交给调用方
class HomeCallbackAdapter extends HomeDataSourceImpl.HomeResponseParser {
    final HomeDataSource.HomeCallback callback;
    final HomeDataSourceImpl repository;

    HomeCallbackAdapter(HomeDataSourceImpl repository, HomeDataSource.HomeCallback callback) {
        // HomeResponseParser is an inner class, so it must be built against the data source whose
        // homeUrl parseHome reads.
        repository.super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        callback.onError(call, e);
    }

    @Override
    public void onResponse(HomeModel model) {
        callback.onHomeLoaded(model);
    }
}
