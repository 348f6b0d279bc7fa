package com.lanvebex.lvcheng.home.view;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

import rx.a_2;
import rx.c.z;

class TagListMapper implements z<List<HomeModel.TagsEntity>, a_2<HomeModel.TagsEntity>> {
    final HomePresenter presenter;
    TagListMapper(HomePresenter p){
        presenter=p;
    }
    @Override
    public a_2<HomeModel.TagsEntity> a(final List<HomeModel.TagsEntity> adEntities) {
        return a_2.b(adEntities);
    }
}
