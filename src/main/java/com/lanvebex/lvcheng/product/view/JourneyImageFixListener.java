/*
 * Adds nothing to RichTextImageSizer. It only binds the parent to a DetailActivity.
 */
package com.lanvebex.lvcheng.product.view;

// 行程富文本中的大图按屏宽显示
class JourneyImageFixListener extends RichTextImageSizer {

    JourneyImageFixListener(DetailActivity activity) {
        super(activity);
    }
}
