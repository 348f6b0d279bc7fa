/*
 * Starts the sub-destination load when a region button becomes checked, using the button's tag as
 * an index into mainModel.data to get the region id.
 */
package com.lanvebex.lvcheng.destination;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class RegionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DestinationFragment fragment;
    final RadioButton rb;
    RegionCheckedListener(DestinationFragment fragment, RadioButton rb){
        this.fragment = fragment;
        this.rb = rb;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the previous button also fires this listener; only the newly checked one
        // triggers a load.
        if (isChecked) {
            int pid = fragment.mainModel.data.get((Integer) rb.getTag()).id;
            fragment.loadSubDests(pid);
        }
    }
}
