/*
 * Supplies drawables for HTML images parsed by RichText. Each call returns an empty placeholder at
 * once and starts an asynchronous Picasso load into an ImageTarget built around that placeholder,
 * which is then registered with the RichText. Per-image size and scale settings come from
 * imageInfoMap and apply only when an imageFixCallback is set.
 */
package com.lanvebex.lvcheng.common.views;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class RichTextImageGetter implements Html.ImageGetter {
	RichTextImageGetter(RichText richText){
		this.richText = richText;
	}
	
	final RichText richText;
   
    @Override
	public Drawable getDrawable(String source) {
		RichText.PlaceholderDrawable mDrawable = new RichText.PlaceholderDrawable();
		RichText.ImageTarget target = richText.new ImageTarget(mDrawable);
		// Picasso holds targets only weakly, so this target needs a strong reference elsewhere for
		// its load to finish.
		richText.addPlaceholderTarget(target);

		RichText.ImageInfo info = richText.imageInfoMap.get(source);

		RequestCreator rc = Picasso.with(richText.getContext()).load(
				source);

		if (richText.imageFixCallback != null && info != null) {
			// The callback runs before the size and scale are read, so it can adjust info for this
			// image.
			richText.imageFixCallback.onFix(info);

			// -1 leaves the size unspecified
			if (info.width != -1
					&& info.height != -1) {
				rc.resize(info.width, info.height);
			}
			// A scaleType of 1 selects centerCrop and 2 selects centerInside; any other value adds
			// no scaling.
			if (info.scaleType == 1) {
				rc.centerCrop();
			} else if (info.scaleType == 2) {
				rc.centerInside();
			}
		}

		// placeHolder is shown while loading and errorImage on failure, both delivered to the same
		// target.
		rc.placeholder(richText.placeHolder)
				.error(richText.errorImage).into(target);

		return mDrawable;
	}
}
