/*
 * Starts a search for the tapped history entry, read from historyAdapter at the clicked position;
 * the item must be a String or the cast fails.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String key = (String) activity.historyAdapter.getItem(position);
        activity.searchKeyword(key);
    }
}
