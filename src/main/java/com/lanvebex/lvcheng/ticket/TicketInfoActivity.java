/*
 * Shows the explanation for one ticket type. `initData` binds the title, the policy view and a
 * `TicketInfoAdapter` on the list. `initOthers` reads a `TicketModel` from the "model" extra,
 * builds six label/text rows each passed through `formatText`, and hands them to the adapter. It
 * relies on `initData` having already created `policyView` and `adapter`.
 */
package com.lanvebex.lvcheng.ticket;

import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.views.ScrollListview;
import com.lanvebex.lvcheng.ticket.adapter.TicketInfoAdapter;
import com.lanvebex.lvcheng.ticket.model.TicketInfoModel;
import com.lanvebex.lvcheng.ticket.model.TicketModel;

import java.util.ArrayList;

/**
 * 票型说明
 *
 */
public class TicketInfoActivity extends BaseActivity implements View.OnClickListener{
	TextView titleView;
	TextView policyView;
	private ScrollListview listView;
	private static TicketInfoAdapter adapter;
	private TicketModel ticket;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.ticket_info_activity);
	}
	@Override
	public void initOthers() {
		ticket = (TicketModel) getIntent().getExtras().getSerializable("model");
		policyView.setText(ticket.policyName);
		ArrayList<TicketInfoModel> infoList = new ArrayList<TicketInfoModel>();
		// With `advanceDay` 1 and `timeLimit` "18:00" the text reads "…游玩前1天18:00前下单…".
		infoList.add(new TicketInfoModel("预定时间", formatText("如需预定,您最晚要在游玩前" + ticket.advanceDay + "天" + ticket.timeLimit + "前下单,请尽早预定。")));
		infoList.add(new TicketInfoModel("入园方式", formatText(ticket.gMode)));
		infoList.add(new TicketInfoModel("包含项目", formatText(ticket.containItems)));
		infoList.add(new TicketInfoModel("预订说明", formatText(ticket.remark)));
		infoList.add(new TicketInfoModel("发票说明", formatText(ticket.invoiceInfo)));
		infoList.add(new TicketInfoModel("退改说明", formatText(ticket.refundRule)));
		adapter.addItems(infoList);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.tv_title_text);
		titleView.setText("票型说明");
		
		policyView = (TextView) findViewById(R.id.tv_info_title);
		findViewById(R.id.return_back).setOnClickListener(this);
		
		listView = (ScrollListview) findViewById(R.id.ticket_info_list);
		adapter = new TicketInfoAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Converts full-width characters to their half-width forms, turns `<br/>` and `<br>` into
	 * newlines, and swaps one fixed word for another.
	 */
	public static String formatText(String src) {
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// 12288 is U+3000, the ideographic space, which becomes an ASCII space.
			if (chars[i] == 12288) { // 全角空格
				chars[i] = ' ';
			} else if (chars[i] > 65280 && chars[i] < 65375) { // 其他全角字符
				chars[i] = (char) (chars[i] - 65248);
			}
		}
		// `<br/>` is replaced before `<br>`, so either form ends up as a single newline.
		return new String(chars).replace("<br/>", "\n").replace("<br>", "\n").replace("同程", "旅程");
	}
}
