/*
 * Click handler for the open button on the guide's last page. While the first-launch flag is still
 * set, it clears the flag, opens MainActivity and closes the guide; otherwise the click does
 * nothing.
 */
package com.lanvebex.lvcheng.home;

import android.content.Intent;
import android.view.View;

import com.lanvebex.lvcheng.common.utils.FirstLaunchPrefs;

class GuideClickListener implements View.OnClickListener {
    final NewerGuideActivity activity;

    GuideClickListener(NewerGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FirstLaunchPrefs.isFirstLaunch()) {
            FirstLaunchPrefs.setFirstLaunch(false);
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
