/*
 * Receives each ad emitted from the home ad list and appends its objectShow value to the
 * presenter's objectShowList, which the presenter then hands to the view. An error prints the
 * stack trace and shows a data error message.
 */
package com.lanvebex.lvcheng.product.presenter;

import com.lanvebex.lvcheng.home.bean.HomeModel;

import rx.Subscriber;

class AdObserver extends Subscriber {
    final ProductListPresenter presenter;

    AdObserver(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        presenter.view.showMessage("数据错误");
    }

    @Override
    public void onNext(Object o) {
        // This is a raw Subscriber, so each item is cast back to AdEntity.
        addObjectShow((HomeModel.AdEntity) o);
    }

    public void addObjectShow(HomeModel.AdEntity ad) {
        presenter.objectShowList.add(ad.getObjectShow());
    }

}
