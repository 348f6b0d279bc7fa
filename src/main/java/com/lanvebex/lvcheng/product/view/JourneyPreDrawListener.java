/*
 * Adds no behaviour of its own. It passes the activity, the detail item view and its RichText
 * straight to RichTextPreDrawListener.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.views.RichText;
import com.lanvebex.lvcheng.product.view.adapter.DetailItemView;

// 行程文字超过两行时显示"查看更多"
class JourneyPreDrawListener extends RichTextPreDrawListener {

    JourneyPreDrawListener(DetailActivity activity, DetailItemView view, RichText richText) {
        super(activity, view, richText);
    }
}
