/*
 * Maps the checked tab radio button to its fragment and asks MainActivity to hide the current
 * fragment and show that one; ids outside the four tabs are ignored. Selecting the tab already
 * shown changes nothing, because switchFragment skips a target equal to currentFragment.
 */
package com.lanvebex.lvcheng.home;

import android.widget.RadioGroup;

import com.lanvebex.lvcheng.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbHome:
                activity.switchFragment(activity.currentFragment, activity.homeFragment);
                break;
            case R.id.rb_dest:
                activity.switchFragment(activity.currentFragment, activity.destinationFragment);
                break;
            case R.id.rb_found:
                activity.switchFragment(activity.currentFragment, activity.foundFragment);
                break;
            case R.id.rbMine:
                activity.switchFragment(activity.currentFragment, activity.mineFragment);
                break;
            default:
                break;
        }
    }
}
