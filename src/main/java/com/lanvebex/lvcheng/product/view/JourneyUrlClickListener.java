/*
 * Adds nothing to RichTextLinkListener. It only binds the parent to a DetailActivity.
 */
package com.lanvebex.lvcheng.product.view;

// 行程富文本中的链接
class JourneyUrlClickListener extends RichTextLinkListener {

    JourneyUrlClickListener(DetailActivity activity) {
        super(activity);
    }
}
