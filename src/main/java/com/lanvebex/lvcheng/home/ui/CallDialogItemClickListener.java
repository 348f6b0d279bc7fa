/*
 * Handles a tap on a number in the call dialog. It reduces the chosen entry to digits and plus
 * signs, then either dials at once, or, on Android 6.0 and later without CALL_PHONE granted,
 * stores the number on the fragment and asks for the permission. The fragment's
 * onRequestPermissionsResult then places the call with that stored number, or shows it for manual
 * dialling.
 */
package com.lanvebex.lvcheng.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.common.utils.LogUtils;

import java.util.ArrayList;

class CallDialogItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment homeFragment;
    final ArrayList phoneNumbers;

    CallDialogItemClickListener(HomeFragment homeFragment, ArrayList phoneNumbers) {
        this.homeFragment = homeFragment;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String number = (String) phoneNumbers.get(i);
        // Keeps only 0-9 and '+', so a label such as "Tel: +1 (2) 3" yields "+123".
        String no = "";
        for (int j = 0; j < number.length(); j++) {
            if (number.charAt(j) >= '0' && number.charAt(j) <= '9' || number.charAt(j) == '+') {
                no = no + number.charAt(j);
            }
        }
        LogUtils.log("lvcheng-phone" + no);
        // Runtime permissions exist only from API 23, so older versions dial straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(homeFragment.getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                homeFragment.callNumber = no;
                homeFragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, homeFragment.callPermissionRequestCode);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + no));
                homeFragment.startActivity(callIntent);
            }
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + no));
            homeFragment.startActivity(callIntent);
        }
    }
}
