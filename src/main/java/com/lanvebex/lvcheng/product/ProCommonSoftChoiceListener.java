/*
 * Switches a popup view between two panels as its radio group changes: the rb_soft choice shows
 * soft_choose, any other choice shows choose_date with its date_ok button.
 */
package com.lanvebex.lvcheng.product;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvebex.lvcheng.R;

class ProCommonSoftChoiceListener implements RadioGroup.OnCheckedChangeListener {
    final ProCommonActivity activity;
    /**
     * Root view searched for the panels; it must contain choose_date, date_ok and soft_choose, or
     * findViewById returns null and setVisibility throws.
     */
    final View view;

    ProCommonSoftChoiceListener(ProCommonActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_soft) {
            // INVISIBLE rather than GONE keeps the hidden panel's space, so the layout keeps its
            // size on each switch.
            view.findViewById(R.id.choose_date).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.date_ok).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.soft_choose).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.choose_date).setVisibility(View.VISIBLE);
            view.findViewById(R.id.date_ok).setVisibility(View.VISIBLE);
            view.findViewById(R.id.soft_choose).setVisibility(View.INVISIBLE);
        }
    }
}
