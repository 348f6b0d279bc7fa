/*
 * Answers the delete confirmation. Confirming drops the order from the adapter's list, redraws it
 * and records the order id as deleted in preferences. Either answer closes the dialog held on the
 * adapter.
 */
package com.lanvebex.lvcheng.hotel;

import com.lanvebex.lvcheng.common.utils.PrefUtil;
import com.lanvebex.lvcheng.common.views.dialog.ConfirmCallback;

class DeleteDialogCallback extends ConfirmCallback {
    final DeleteClickListener deleteClickListener;

    DeleteDialogCallback(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onConfirm() {
        deleteClickListener.adapter.orders.remove(deleteClickListener.order);
        deleteClickListener.adapter.notifyDataSetChanged();
        // OrderListHandler skips any order whose id key is true, so the deletion survives later
        // reloads.
        PrefUtil.saveBoolean(String
                .valueOf(deleteClickListener.order.OrderId), true);
        deleteClickListener.adapter.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        deleteClickListener.adapter.dialog.dismiss();
    }
}
