/*
 * Acts on the answer to the delete prompt. On confirm it removes the order from the adapter's
 * list, redraws, and stores true under the order's serialId in preferences. Both answers close the
 * dialog.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import com.lanvebex.lvcheng.common.utils.PrefUtil;
import com.lanvebex.lvcheng.common.views.dialog.ConfirmCallback;

class DeleteConfirmListener extends ConfirmCallback {

	final OrderDeleteClickListener parentListener;

	DeleteConfirmListener(OrderDeleteClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onConfirm() {
		parentListener.adapter.orders.remove(parentListener.order);
		parentListener.adapter.notifyDataSetChanged();
		// Deletion here is local: the list entry and a preference flag change, and no server
		// request is made.
		PrefUtil.putBoolean(parentListener.order.serialId, true);
		parentListener.adapter.dialog.dismiss();
	}

	@Override
	public void onCancel() {
		parentListener.adapter.dialog.dismiss();
	}
}
