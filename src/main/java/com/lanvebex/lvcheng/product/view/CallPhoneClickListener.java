/*
 * Starts a phone call to a fixed number when a view on the detail screen is clicked. On API 23 and
 * later it first checks the CALL_PHONE runtime permission. If that permission is missing, it shows
 * a toast asking the user to call the number and stops there, without asking for the permission.
 */
package com.lanvebex.lvcheng.product.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.lanvebex.lvcheng.common.utils.DeviceUtil;
import com.lanvebex.lvcheng.common.utils.ToastUtils;

class CallPhoneClickListener  implements View.OnClickListener {
    final DetailActivity activity;
    final String phoneNumber;

    CallPhoneClickListener(DetailActivity atv, String phoneNumber) {
        this.activity = atv;
        this.phoneNumber=phoneNumber;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.M) {
            int hasCallPermission = activity.checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请拨打电话:" + phoneNumber + "进行咨询");
                return;
            }
        }
        // ACTION_CALL dials right away instead of opening the dialer. Below API 23 the permission
        // check is skipped, because the permission was granted at install time.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber)));

    }
}
