/*
 * Closes OrderDetailActivity's delete confirmation: confirm and cancel alike dismiss deleteDialog
 * and null the field, so that field must be set whenever either callback runs.
 */
package com.lanvebex.lvcheng.order;

import com.lanvebex.lvcheng.common.views.dialog.ConfirmCallback;

class DeleteDialogListener extends ConfirmCallback {
    final OrderDetailActivity context;

    DeleteDialogListener(OrderDetailActivity context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        this.context.deleteDialog.dismiss();
        this.context.deleteDialog = null;
    }

    @Override
    public void onCancel() {
        this.context.deleteDialog.dismiss();
        this.context.deleteDialog = null;
    }
}
