/*
 * Lets the user tick saved travellers until the ticked adults and children match the counts passed
 * in the "adult" and "child" extras. TravelsAdapter holds the tick state in isCheckedMap, keyed by
 * list position. A previous selection's map is handed back in, so ticks survive reopening. Adding
 * a traveller goes through AddTravelsActivity and reloads the list on RESULT_OK. On confirm, the
 * ticked travellers are packed into a FinalTravelPersonsModel returned under "choose".
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.IdCardUtil;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.utils.db.TravelsCache;
import com.lanvebex.lvcheng.order.model.FinalTravelPersonsModel;
import com.lanvebex.lvcheng.order.view.adapter.TravelsAdapter;

import greendao.Travels;

import java.util.ArrayList;
import java.util.Map;

public class ChooseTravelsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code matched in onActivityResult to recognise the add screen returning.
	 */
	static final int ADD_TRAVELS_REQUEST = 0x1111;
	TextView titleText;
	private ListView listView;
	int adultCount, childCount = 0;
	FinalTravelPersonsModel persons;
	TravelsAdapter adapter;
	ArrayList<Travels> travelsList;

	@Override
	protected void initViews() {
		setContentView(R.layout.choose_travels_activity);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.tv_title_text)).setText("选择出游人");
		listView = (ListView) findViewById(R.id.lv_choose_travels);
		listView.setOnItemClickListener(new ChooseTravelsCheckListener(this));
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.return_back).setOnClickListener(this);
		findViewById(R.id.tv_add_travels).setOnClickListener(this);
		findViewById(R.id.tv_next).setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
		Bundle bundle = getIntentExtras();
		if (bundle != null) {
			// Both extras must be present: casting an absent value to Integer and unboxing it
			// throws NullPointerException.
			adultCount = (Integer) bundle.get("adult");
			childCount = (Integer) bundle.get("child");
			persons = (FinalTravelPersonsModel) bundle.get("choose");
			adapter = new TravelsAdapter(this);
			adapter.setSelectListener(new ChooseTravelsSelectListener(this));
			if (persons != null) {
				adapter.isCheckedMap = persons.isCheckedMap;
			}
			listView.setAdapter(adapter);
			loadTravels();
		}
	}

	private void loadTravels() {
		// greenDAO 2.1 的 loadAll 在没有数据时返回不可变的空表
		travelsList = new ArrayList<Travels>(TravelsCache.getInstance()
				.loadAll());
		adapter.setTravels(travelsList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ADD_TRAVELS_REQUEST:
				loadTravels();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:

			// Confirm only proceeds when the adapter's tallies equal the requested counts exactly;
			// one too many or too few shows the toast below.
			if (adultCount == adapter.adultCount
					&& childCount == adapter.childCount) {
				persons = new FinalTravelPersonsModel();
				persons.isCheckedMap = adapter.isCheckedMap;
				// Keys are positions in travelsList, so the map must match the current list order;
				// entries whose value is false are skipped.
				for (Map.Entry<Integer, Boolean> map : adapter.isCheckedMap
						.entrySet()) {
					int pos = map.getKey();
					if (map.getValue()) {
						// Builds a comma-joined id string in the map's iteration order; for
						// example, ticked rows with ids 4 and 7 give "4,7" with no leading comma.
						if ("".equals(persons.result)) {
							persons.result = persons.result
									+ travelsList.get(pos).getId();
						} else {
							persons.result = persons.result + ","
									+ travelsList.get(pos).getId();
						}
						// Age taken from the ID number decides the list: 12 or older goes to
						// adult, younger to child.
						if (IdCardUtil.getAge(travelsList.get(pos).getIcNo()) >= 12) {
							persons.adult.add(travelsList.get(pos));
						} else {
							persons.child.add(travelsList.get(pos));
						}
					}

				}

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("choose", persons);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				if (childCount == 0) {
					ToastUtils.show("请选择" + adultCount + "名成人");
				} else {
					ToastUtils.show("请选择" + adultCount + "名成人和" + childCount
							+ "名儿童");
				}

			}

			break;
		case R.id.tv_add_travels:
			launchActivityForResult(this, AddTravelsActivity.class,
					ADD_TRAVELS_REQUEST);
			break;
		case R.id.return_back:
			finish();
			break;
		default:
			break;
		}
	}
}
