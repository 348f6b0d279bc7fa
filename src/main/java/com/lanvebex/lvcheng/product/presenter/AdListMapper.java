package com.lanvebex.lvcheng.product.presenter;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.List;

import rx.a_2;
import rx.c.z;

class AdListMapper implements z<List<HomeModel.AdEntity>, a_2<HomeModel.AdEntity>> {
    final ProductListPresenter presenter;

    AdListMapper(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public a_2<HomeModel.AdEntity> a(List<HomeModel.AdEntity> list) {
        return a_2.b(list);
    }
}
