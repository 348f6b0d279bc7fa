/*
 * Flips the check box with id cb_travels inside the tapped row, so a tap anywhere on the row
 * changes that row's selection.
 */
package com.lanvebex.lvcheng.order.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.lanvebex.lvcheng.R;

class ChooseTravelsCheckListener implements AdapterView.OnItemClickListener {
	
	final ChooseTravelsActivity activity;
	
	ChooseTravelsCheckListener(ChooseTravelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CheckBox cb=(CheckBox) view.findViewById(R.id.cb_travels);
		// Checked becomes unchecked and unchecked becomes checked; the row position is not used.
		cb.setChecked(cb.isChecked()?false:true);
		
	}

}
