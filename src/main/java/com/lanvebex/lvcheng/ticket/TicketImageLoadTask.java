/*
 * Wraps a TicketImageDetail.downloadImage call for one URL as a Runnable, so it can run on a
 * thread.
 */
package com.lanvebex.lvcheng.ticket;

class TicketImageLoadTask implements Runnable {
	final TicketImageDetail detail;
	final String url;

	TicketImageLoadTask(TicketImageDetail detail, String url) {
		this.detail = detail;
		this.url = url;
	}

	@Override
	public void run() {
		detail.downloadImage(url);
	}
}
