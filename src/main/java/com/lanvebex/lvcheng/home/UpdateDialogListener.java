/*
 * Buttons of the update dialog: confirm opens the model's download address with a view intent and
 * dismisses the dialog, and cancel only dismisses it. Both rely on MainActivity having stored the
 * dialog in updateDialog before showing it.
 */
package com.lanvebex.lvcheng.home;

import android.content.Intent;
import android.net.Uri;

import com.lanvebex.lvcheng.common.views.dialog.ConfirmCallback;
import com.lanvebex.lvcheng.home.bean.JsonAppModel;

class UpdateDialogListener extends ConfirmCallback {
    final MainActivity activity;
    final JsonAppModel model;

    UpdateDialogListener(MainActivity activity, JsonAppModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(model.getAppDownload()));
        activity.startActivity(intent);
        activity.updateDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.updateDialog.dismiss();
    }
}
