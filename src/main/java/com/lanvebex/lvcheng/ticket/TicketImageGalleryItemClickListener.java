/*
 * Opens TicketImageDetail for a tapped gallery image. It passes the image URL, the full list of
 * paths and the tapped position, so the detail screen can swipe to neighbouring images.
 */
package com.lanvebex.lvcheng.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TicketImageGalleryItemClickListener implements
		AdapterView.OnItemClickListener {
	final TicketImageGallery gallery;

	TicketImageGalleryItemClickListener(TicketImageGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The gallery handler fills the adapter and imagePaths in the same order, so position
		// indexes both lists.
		String url = (String) gallery.adapter.getItem(position);
		Intent intent = new Intent(gallery.activity, TicketImageDetail.class);
		intent.putExtra("image_path", url);
		intent.putStringArrayListExtra("list", gallery.imagePaths);
		intent.putExtra("position", position);
		gallery.startActivity(intent);
	}
}
