/*
 * Deferred task holding one keyword; when run, it asks the search screen to load results for that
 * exact keyword.
 */
package com.lanvebex.lvcheng.product;

import com.lanvebex.lvcheng.common.utils.ActionTask;

class SearchKeywordTask extends ActionTask {
    final SearchActivity activity;
    final String keyword;

    SearchKeywordTask(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onDelayedRun() {
        activity.loadSearchResult(keyword);
    }
}
