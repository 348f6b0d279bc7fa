/*
 * Adapter for choosing travellers. Each row shows a name, an adult or child label derived from the
 * ID-card age, a checkbox, and an edit link reported to OnEditClickListener. Checkbox state lives
 * in isCheckedMap keyed by position. adultCount and childCount are recomputed from that map after
 * every check change or new list, so callers can read them directly.
 */
package com.lanvebex.lvcheng.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.IdCardUtil;

import greendao.Travels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择出游人列表：按身份证年龄分成人（12岁及以上）和儿童
 */
public class TravelsAdapter extends BaseAdapter {

	public interface OnEditClickListener {
		void onEditClick(int position);
	}

	private final Context context;
	private final List<Travels> travels = new ArrayList<Travels>();
	private OnEditClickListener selectListener;
	/** 勾选状态，key为位置 */
	public HashMap<Integer, Boolean> isCheckedMap = new HashMap<Integer, Boolean>();
	/** 已勾选的成人、儿童人数 */
	public int adultCount, childCount;

	public TravelsAdapter(Context context) {
		this.context = context;
	}

	public void setSelectListener(OnEditClickListener listener) {
		selectListener = listener;
	}

	/**
	 * The check map survives list replacement, so positions checked before still count if they
	 * exist in the new list; entries past the new size are ignored by countChecked.
	 */
	public void setTravels(List<Travels> list) {
		travels.clear();
		if (list != null) {
			travels.addAll(list);
		}
		if (isCheckedMap == null) {
			isCheckedMap = new HashMap<Integer, Boolean>();
		}
		countChecked();
		notifyDataSetChanged();
	}

	public static boolean isAdult(Travels person) {
		// Age 12 is the boundary: a traveller aged 12 counts as an adult and one aged 11 as a
		// child.
		return IdCardUtil.getAge(person.getIcNo()) >= 12;
	}

	/**
	 * Recounts from scratch over the whole map; e.g. the map {0:true, 1:false, 5:true} with three
	 * travellers counts only position 0, because 1 is unchecked and 5 is out of range.
	 */
	private void countChecked() {
		adultCount = 0;
		childCount = 0;
		for (Map.Entry<Integer, Boolean> e : isCheckedMap.entrySet()) {
			if (e.getValue() && e.getKey() < travels.size()) {
				if (isAdult(travels.get(e.getKey()))) {
					adultCount++;
				} else {
					childCount++;
				}
			}
		}
	}

	@Override
	public int getCount() {
		return travels.size();
	}

	@Override
	public Object getItem(int position) {
		return travels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_travels_item, parent, false);
		}
		Travels person = travels.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(person.getName());
		((TextView) convertView.findViewById(R.id.tv_type)).setText(isAdult(person) ? "成人" : "儿童");
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_travels);
		// The old listener is removed before setChecked, so restoring a recycled row's state
		// doesn't fire the previous row's listener and write into the wrong position.
		cb.setOnCheckedChangeListener(null);
		// Positions missing from the map read as unchecked.
		cb.setChecked(Boolean.TRUE.equals(isCheckedMap.get(position)));
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isCheckedMap.put(position, isChecked);
				countChecked();
			}
		});
		// Only the position is reported; the listener's owner looks up the traveller itself.
		convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectListener != null) {
					selectListener.onEditClick(position);
				}
			}
		});
		return convertView;
	}
}
