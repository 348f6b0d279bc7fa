/*
 * Rx error action that discards any Throwable it receives, so an error in the subscribed stream is
 * handled by doing nothing.
 */
package com.lanvebex.lvcheng.common.views;

import rx.functions.Action1;

class ErrorIgnoringAction implements Action1<Throwable> {
    final LoadingView loadingView;

    ErrorIgnoringAction(LoadingView lv) {
        this.loadingView = lv;
    }

    @Override
    public void call(Throwable throwable) {
        // Errors are ignored.
    }
}
