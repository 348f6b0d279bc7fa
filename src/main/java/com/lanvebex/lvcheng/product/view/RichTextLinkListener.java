/*
 * Rich-text link handler for the detail screen that returns true for any URL and does nothing else
 * with it.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.views.RichText;

class RichTextLinkListener implements RichText.RichTextLinkHandler {
    final DetailActivity activity;

    RichTextLinkListener(DetailActivity atv) {
        this.activity = atv;
    }

    @Override
    public boolean shouldOverrideLink(String url) {
        // links in the rich text are swallowed
        return true;
    }
}
