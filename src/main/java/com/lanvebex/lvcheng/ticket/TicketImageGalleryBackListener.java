/*
 * Back button for the image gallery; it finishes the activity held by the gallery.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;

class TicketImageGalleryBackListener implements View.OnClickListener {
	final TicketImageGallery gallery;

	TicketImageGalleryBackListener(TicketImageGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {
		gallery.activity.finish();
	}
}
