/*
 * Checks once, just before the container is next drawn, whether the rich text overflows the
 * container's measured width. It then shows or hides the container's overflow control to match.
 */
package com.lanvebex.lvcheng.product.view;

import android.view.ViewTreeObserver;

import com.lanvebex.lvcheng.common.views.RichText;
import com.lanvebex.lvcheng.product.view.adapter.OverflowContainer;

class RichTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DetailActivity activity;
    final OverflowContainer target;
    final RichText richText;

    RichTextPreDrawListener(DetailActivity atv, OverflowContainer target, RichText richText) {
        this.activity = atv;
        this.target=target;
        this.richText=richText;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this a one-shot check, and returning true lets the current
        // draw go ahead.
        target.getViewTreeObserver().removeOnPreDrawListener(this);
        int maxWidth = target.getMeasuredWidth();
        boolean needsOverflow = richText.needsOverflow(maxWidth);
        target.setOverflowVisible(needsOverflow);
        return true;
    }
}
