package com.lanvebex.lvcheng.home.view;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

import rx.a_2;
import rx.c.z;

/**
 * 广告列表遍历器
 */
class AdListMapper implements z<List<HomeModel.AdEntity>, a_2<HomeModel.AdEntity>> {
    AdListMapper(HomePresenter p){
        presenter=p;
    }
    final HomePresenter presenter;
    @Override
    public a_2<HomeModel.AdEntity> a(final List<HomeModel.AdEntity> adEntities) {
        return a_2.b(adEntities);
    }
}
