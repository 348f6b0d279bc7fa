/*
 * Timer action that calls LoadingView.onTimerTick for every emitted tick, ignoring the tick count.
 */
package com.lanvebex.lvcheng.common.views;

import rx.functions.Action1;

class HideLoadingAction implements Action1<Long> {
    final LoadingView loadingView;

    HideLoadingAction(LoadingView lv) {
        this.loadingView = lv;
    }
    @Override
    public void call(Long aLong) {
        loadingView.onTimerTick();
    }
}
