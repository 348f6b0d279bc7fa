/*
 * Timer task that calls jumpToNextPage on the activity unless the activity's skipCount equals 3.
 */
package com.lanvebex.lvcheng.home;

import java.util.TimerTask;

class WelcomeTimerTask extends TimerTask {
    final WelcomeActivity activity;

    WelcomeTimerTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.skipCount != 3) {
            activity.jumpToNextPage();
        }
    }
}
