/*
 * Lists the booking notices of one scenic spot. It reads a serialized SceneryModel from the intent
 * extras under "model", logs every notice entry, and loads the first notice group into a list
 * adapter. The adapter is created in initData and filled in initOthers, so initData has to run
 * before initOthers.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.ticket.adapter.NoticeAdapter;
import com.lanvebex.lvcheng.ticket.model.SceneryModel;

public class TicketNoticeActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listView;
	TextView titleText;
	/**
	 * Static, and replaced with a new adapter each time initData runs.
	 */
	private static NoticeAdapter noticeAdapter;

	private SceneryModel scenery;

	@Override
	protected void initViews() {
		setContentView(R.layout.ticket_notice_list);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {
		scenery = (SceneryModel) getIntent().getExtras()
				.getSerializable("model");
		// Logs each entry of every notice group as the group type name, then the entry name and
		// entry content.
		for (int i = 0; i < scenery.notice.size(); i++) {
			for (int j = 0; j < scenery.notice.get(i).info.size(); j++) {
				LogUtils.log(scenery.notice.get(i).nTypeName + ":"
						+ scenery.notice.get(i).info.get(j).nName + ">>"
						+ scenery.notice.get(i).info.get(j).nContent);
			}
		}
		LogUtils.log("");

		// Only the first notice group is shown, so the model must carry at least one notice group.
		noticeAdapter.addNotices(scenery.notice.get(0));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText(LocationUtils.getCityName());
		titleText.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				getResources().getDrawable(R.drawable.arrow_filter_down_selected),
				null);

		findViewById(R.id.iv_title_right).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_title_right).setOnClickListener(this);
		findViewById(R.id.return_back).setOnClickListener(this);
		titleText.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.pro_list);
		noticeAdapter = new NoticeAdapter();
		listView.setAdapter(noticeAdapter);

	}

	@Override
	public void onClick(View view) {
		// Only the back button is handled; clicks on the title and the right-hand icon fall
		// through to the default branch.
		switch (view.getId()) {
		case R.id.return_back:
			finish();
			break;

		default:
			break;
		}
	}

}
