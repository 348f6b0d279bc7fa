/*
 * Actions the product list screen can ask of its presenter: start loading, reload products, handle
 * ad clicks and detach the view.
 */
package com.lanvebex.lvcheng.product.presenter;

public interface ProductListContract {
    void start();

    void loadPage(int page);

    void detachView();

    void reloadProducts();

    /**
     * 点击广告图事件
     *
     * @param position
     */
    void onAdClick(int position);
}
