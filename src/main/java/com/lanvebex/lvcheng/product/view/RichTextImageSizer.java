/*
 * Scales a rich-text image to the full screen width when either side is over 100 pixels, keeping
 * its aspect ratio. Images with both sides at 100 or less are left as they are.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.utils.ScreenUtil;
import com.lanvebex.lvcheng.common.views.RichText;

class RichTextImageSizer implements RichText.RichTextImageListener{
    final DetailActivity activity;

    RichTextImageSizer(DetailActivity atv) {
        this.activity = atv;
    }

    @Override
    public void resizeImage(RichText.ImageInfo info) {
        if (info.getWidth() > 100
                || info.getHeight()> 100) {
            int screenWidth = ScreenUtil.getScreenWidth(activity.getApplicationContext());
            // The height follows the aspect ratio: a 200x100 image on a 1080-pixel-wide screen
            // gives 100*1080/200 = 540.
            int screenHeight=(int)((float)info.getHeight()*1.0f*(float)screenWidth/(float)info.getWidth());
            info.setWidth(screenWidth);
            info.setHeight( screenHeight);
            info.setDisplayMode(2);
        }
    }
}
