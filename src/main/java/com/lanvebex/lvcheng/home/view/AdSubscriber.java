/*
 * Receives each advert from AdListMapper and appends its display image to the presenter's
 * bannerUrls, so list order becomes banner order. A stream error prints its trace and shows a
 * toast through the presenter's view.
 */
package com.lanvebex.lvcheng.home.view;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;

import rx.Subscriber;

class AdSubscriber extends Subscriber{
    AdSubscriber(HomePresenter p){
        presenter=p;
    }
    final HomePresenter presenter;
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        presenter.view.showToast("数据错误");
    }

    @Override
    public void onNext(Object o) {
        addAdImage((HomeModel.AdEntity) o);
    }

    public void addAdImage(HomeModel.AdEntity adEntity) {
        LogUtils.d("loading..............");
        presenter.bannerUrls.add(adEntity.getObjectShow());
    }
}
