/*
 * A clickable span over one image in a RichText; it passes the full image URL list and this
 * image's index to the RichText's image click listener, if one is set.
 */
package com.lanvebex.lvcheng.common.views;

import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

class ImageClickSpan extends ClickableSpan {
		ImageClickSpan(RichText richText, List imageUrls, int pos){
			this.richText = richText;
			images = imageUrls;
			position = pos;
		}
		
		final RichText richText;
		
		final List images;
		
		/**
		 * Index of the clicked image within images.
		 */
		final int position;

		@Override
		public void onClick(View widget) {
			if (richText.onImageClickListener != null) {
				richText.onImageClickListener.onImageClick(images, position);
			}
		}

	}
