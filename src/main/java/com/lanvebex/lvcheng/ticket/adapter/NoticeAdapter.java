/*
 * Backs a list of notices, each row showing an InfoModel's title and content in the
 * ticket_notice_adapter layout. Items come from Notice.info through addNotices or appendNotices.
 * clearItems empties the list without calling notifyDataSetChanged.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.ticket.model.InfoModel;
import com.lanvebex.lvcheng.ticket.model.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	private List<InfoModel> items = new ArrayList<InfoModel>();

	public void addNotices(Notice notice) {
		// A null info list still notifies, so the list redraws whatever it currently holds, for
		// example nothing after clearItems.
		if (notice.info == null) {
			LogUtils.log("null list");
			notifyDataSetChanged();
		} else {
			items.addAll(notice.info);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}
	
	public void appendNotices(Notice notice) {
		// Unlike addNotices, a null or empty page returns without notifying.
		if (notice.info == null || notice.info.size() == 0) {
			return;
		}
		this.items.addAll(notice.info);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		// A row is inflated only when nothing is recycled; its holder goes into the tag so later
		// calls reuse the looked-up views.
		if (convertView == null) {
			holder = new NoticeViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_notice_adapter, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_notice_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_notice_content);

			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		final InfoModel model = items.get(position);

		holder.titleView.setText(model.nName);
		holder.contentView.setText(model.nContent);

		return convertView;
	}

	class NoticeViewHolder {
		TextView titleView;
		TextView contentView;
	}
}
