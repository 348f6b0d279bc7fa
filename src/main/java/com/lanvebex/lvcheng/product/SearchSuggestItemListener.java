/*
 * Searches for the tapped suggestion, read from suggestList by position, so that list must match
 * the order the adapter shows.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;
import android.widget.AdapterView;

class SearchSuggestItemListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchSuggestItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String key = activity.suggestList.get(position);
        activity.searchKeyword(key);

    }
}
