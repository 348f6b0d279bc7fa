/*
 * Listens for check changes on the home top tab group; the switch holds only a default branch, so
 * any checked id leads to no action.
 */
package com.lanvebex.lvcheng.home.ui;

import android.widget.RadioGroup;

class TabCheckListener
        implements android.widget.RadioGroup.OnCheckedChangeListener {
    final HomeFragment2 homeFragment;

    TabCheckListener(HomeFragment2 homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            default:
                break;
        }
    }
}
