/*
 * Searches again with the keyword tapped in the no-result screen's list, taken from keyAdapter at
 * that position and cast to String.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;
import android.widget.AdapterView;

class SearchNoResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchNoResultActivity activity;

    SearchNoResultItemClickListener(SearchNoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String key = (String) activity.keyAdapter.getItem(position);
        activity.searchKeyword(key);
    }
}
