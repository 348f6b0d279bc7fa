/*
 * Rx flatMap step that turns the home ad list into an Observable emitting each AdEntity in list
 * order.
 */
package com.lanvebex.lvcheng.product.presenter;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class AdListMapper implements Func1<List<HomeModel.AdEntity>, Observable<HomeModel.AdEntity>> {
    final ProductListPresenter presenter;

    AdListMapper(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<HomeModel.AdEntity> call(List<HomeModel.AdEntity> list) {
        // Observable.from emits every element and then completes; an empty list completes at once.
        return Observable.from(list);
    }
}
