/*
 * Turns the tag list into an Observable that emits each TagsEntity in order, so flatMap passes
 * them one at a time to TagSubscriber.
 */
package com.lanvebex.lvcheng.home.view;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class TagListMapper implements Func1<List<HomeModel.TagsEntity>, Observable<HomeModel.TagsEntity>> {
    final HomePresenter presenter;
    TagListMapper(HomePresenter p){
        presenter=p;
    }
    @Override
    public Observable<HomeModel.TagsEntity> call(final List<HomeModel.TagsEntity> tags) {
        return Observable.from(tags);
    }
}
