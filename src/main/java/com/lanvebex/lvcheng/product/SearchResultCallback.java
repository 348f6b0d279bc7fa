/*
 * Handles the search response for one keyword: an empty result opens the no-result screen, while a
 * non-empty one opens the product list with the keyword and model and finishes the search screen.
 */
package com.lanvebex.lvcheng.product;

import android.content.Intent;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.product.model.JsonProModel;

class SearchResultCallback extends SearchActivity.SearchResultCallbackBase {
    final SearchActivity activity;
    final String keyword;

    SearchResultCallback(SearchActivity activity, String keyword) {
        // activity.super() supplies the enclosing SearchActivity instance that the inner base
        // class SearchResultCallbackBase requires.
        activity.super();
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        e.printStackTrace();

        // Only the failure path calls hideLoading; onSuccess never does.
        activity.hideLoading();
    }

    @Override
    public void onSuccess(JsonProModel model) {
        if (model != null) {
            LogUtils.debug(model.toString());
            if (model.ret == 1) {

                // A null or zero-size data list counts as no result; finish is not called, so the
                // search screen stays beneath the no-result screen.
                if (model.data == null || model.data.size() == 0) {
                    // 跳转到无结果页面
                    Intent intent = new Intent(activity,
                            SearchNoResultActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ProCommonActivity.class);
                    intent.putExtra("key", keyword);
                    // The whole model travels as an extra under model, so JsonProModel must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("model", model);
                    activity.startActivity(intent);
                    activity.finish();
                }

            } else {
                ToastUtils.show(model.msg);
            }
        }
    }
}
