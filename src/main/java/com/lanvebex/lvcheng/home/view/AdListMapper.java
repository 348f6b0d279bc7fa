/*
 * Flattens the advert list into an Observable that emits each AdEntity in list order, so flatMap
 * hands them one by one to AdSubscriber.
 */
package com.lanvebex.lvcheng.home.view;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 广告列表遍历器
 */
class AdListMapper implements Func1<List<HomeModel.AdEntity>, Observable<HomeModel.AdEntity>> {
    AdListMapper(HomePresenter p){
        presenter=p;
    }
    final HomePresenter presenter;
    @Override
    public Observable<HomeModel.AdEntity> call(final List<HomeModel.AdEntity> adEntities) {
        return Observable.from(adEntities);
    }
}
