/*
 * Multi-select list of HotAddrInfo destinations: each row is a CheckBox labelled with dest_name,
 * and ticked ids collect in selected, which getSelectedIds hands out as a copy.
 */
package com.lanvebex.lvcheng.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanvebex.lvcheng.bean.HotAddrInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可订阅的目的地，多选
 */
public class SubCountryAdapter extends ListDataAdapter<HotAddrInfo> {
	private List<String> selected = new ArrayList<String>();

	public void updateData(List<HotAddrInfo> data) {
		datas.clear();
		// New data clears the ticks as well, so ids from an earlier list are never reported.
		selected.clear();
		if (data != null) {
			datas.addAll(data);
		}
		notifyDataSetChanged();
	}

	/** 选中目的地的 id */
	public List<String> getSelectedIds() {
		return new ArrayList<String>(selected);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HotAddrInfo info = datas.get(position);
		CheckBox box = new CheckBox(parent.getContext());
		box.setText(info.getDest_name());
		// Set before the listener is attached, so restoring the tick on a freshly built CheckBox
		// doesn't fire the callback.
		box.setChecked(selected.contains(info.getId()));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Removing first keeps each id at most once when a box is ticked again.
				selected.remove(info.getId());
				if (isChecked) {
					selected.add(info.getId());
				}
			}
		});
		return box;
	}
}
