/*
 * Collects each emitted tag's name into the list the presenter supplies, which then becomes the
 * tab titles. Because the presenter subscribes without a scheduler, the list is filled before
 * setTabTitles runs. A stream error prints its trace and shows a toast through the presenter's
 * view.
 */
package com.lanvebex.lvcheng.home.view;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 产品主题数据
 */
class TagSubscriber extends Subscriber{
    TagSubscriber(HomePresenter p,ArrayList names){
        presenter=p;
        this.names=names;
    }
    final HomePresenter presenter;
    final ArrayList names;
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
        addTagName((HomeModel.TagsEntity) o);
    }

    public void addTagName(HomeModel.TagsEntity tag) {
        LogUtils.d("loading..............");
        names.add(tag.getName());
    }
}
