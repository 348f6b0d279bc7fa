/*
 * Feeds an expandable list with ticket groups and their ticket policies. Each group position is
 * mapped through groupKeys to a key, and that key picks the group's header TicketModel from
 * ticketsByGroup and its rows from childTicketsByGroup. Group and child views are inflated once
 * and then reused through a ViewHolder kept as the view tag. Each child row gets two click
 * listeners that keep only the adapter and the row's positions and resolve the ticket again on
 * tap: one opens a booking web page and the other opens TicketInfoActivity. The constructor stores
 * the given maps by reference, so later edits to them show up in the list on its next redraw.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.ticket.model.TicketModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketListAdapter extends BaseExpandableListAdapter {

	/**
	 * Used to inflate rows and, by the click listeners, to start activities.
	 */
	Context context;

	/**
	 * Header ticket for each key. Its size is the group count, so every position from 0 to size-1
	 * must have an entry in groupKeys.
	 */
	HashMap<Integer, TicketModel> ticketsByGroup;
	/**
	 * Ticket rows for each key. A key missing here makes getChildrenCount and getChildView throw a
	 * NullPointerException for that group.
	 */
	HashMap<Integer, ArrayList<TicketModel>> childTicketsByGroup;
	/**
	 * Maps a list position (0, 1, 2...) to the key used in the other two maps, so the display
	 * order does not depend on key order.
	 */
	HashMap<Integer, Integer> groupKeys;

	/**
	 * Scenery id that BookingClickListener puts in the booking URL.
	 */
	int sceneryId;

	public TicketListAdapter(Context context, HashMap<Integer, TicketModel> ticketsByGroup, HashMap<Integer, ArrayList<TicketModel>> childTicketsByGroup, HashMap<Integer, Integer> groupKeys, int sceneryId) {
		this.context = context;
		this.ticketsByGroup = ticketsByGroup;
		this.childTicketsByGroup = childTicketsByGroup;
		this.groupKeys = groupKeys;
		this.sceneryId = sceneryId;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// This is the same TicketModel that the row's text and its click listeners resolve from
		// the same two positions.
		return childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are unique only within a group: group 0 and group 1 both have a child 0.
		// hasStableIds returns false to match.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childTicketsByGroup.get(groupKeys.get(groupPosition)).size();
	}

	LinearLayout parentLayout;

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its views are looked up only when the list offers no recycled
		// view. Otherwise the holder stored in the tag is reused.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ticket_list_child, null);
			holder.childName = (TextView) convertView.findViewById(R.id.tv_child_name);
			holder.childTime = (TextView) convertView.findViewById(R.id.tv_child_time);
			holder.price = (TextView) convertView.findViewById(R.id.pro_price);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.pro_price_market);
			// The strike-through is set on the TextView's paint at inflate time and stays there,
			// so the market price remains crossed out when the row is reused.
			holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.marketPrice.getPaint().setAntiAlias(true);
			holder.bookLayout = (LinearLayout) convertView.findViewById(R.id.llt_go_to_tc);
			holder.payWay = (TextView) convertView.findViewById(R.id.tv_ticket_payway);
			holder.notice = (TextView) convertView.findViewById(R.id.tv_ticket_notice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.childName.setText(childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).policyName);

		// An advanceDay of 0 means booking on the day of the visit, so only timeLimit is shown.
		// Any other value adds the day count: for example, advanceDay 2 and timeLimit 18:00 give
		// the days-before text with 2, then 18:00.
		if (childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).advanceDay == 0) {
			holder.childTime.setText("需游玩当天" + childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).timeLimit + "前预定");
		} else {
			holder.childTime.setText("需游玩前" + childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).advanceDay + "天" + childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).timeLimit + "前预定");
		}
		// pMode goes through payWayName, so any mode code still shows a text label.
		holder.payWay.setText(payWayName(childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).pMode));
		holder.price.setText(childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).tcPrice);
		// Only the market price gets the ¥ prefix. tcPrice is shown as the raw string from the
		// model.
		holder.marketPrice.setText("¥" + childTicketsByGroup.get(groupKeys.get(groupPosition)).get(childPosition).price);
		// Both listeners are replaced on every bind, so a recycled row never keeps the positions
		// of the row it showed before.
		holder.bookLayout.setOnClickListener(new BookingClickListener(this, groupPosition, childPosition));
		holder.notice.setOnClickListener(new TicketInfoClickListener(this, groupPosition, childPosition));
		return convertView;
	}

	/**
	 * Turns a pMode code into a label. 0 and 1 each have their own label; 3 and every other value,
	 * negatives included, share one fallback label.
	 */
	private String payWayName(int pMode) {
		String name;
		switch (pMode) {
		case 0:
			name = "景区现付";
			break;
		case 1:
			name = "在线支付";
			break;
		case 3:
			name = "其他支付";
			break;
		default:
			name = "其他支付";
			break;
		}

		return name;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return ticketsByGroup.get(groupKeys.get(groupPosition));
	}

	@Override
	public int getGroupCount() {
		// The count comes from ticketsByGroup, but each position below it is looked up in
		// groupKeys.
		return ticketsByGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are just positions and are not tied to any particular ticket.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Same reuse pattern as child rows. A group view fills only groupName, groupImage and
		// arrowImage of the shared holder.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ticket_list_group, null);
			holder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.groupImage = (ImageView) convertView.findViewById(R.id.iv_group_image);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_group_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Logs every group bind with its index and the group count.
		LogUtils.log("group index:" + groupPosition + ";size：" + ticketsByGroup.size());
		// The arrow follows the expanded state passed in by the list: tic_minus when open, tic_add
		// when closed.
		if (isExpanded) {
			holder.arrowImage.setBackgroundResource(R.drawable.tic_minus);
		} else {
			holder.arrowImage.setBackgroundResource(R.drawable.tic_add);

		}
		holder.groupName.setText(ticketsByGroup.get(groupKeys.get(groupPosition)).ticketName);
		// Each listed ticketId selects a category icon. An id with no case here sets no image.
		switch (ticketsByGroup.get(groupKeys.get(groupPosition)).ticketId) {
		case 60401:
			holder.groupImage.setBackgroundResource(R.drawable.tic_setmeal);
			break;
		case 60307:
			holder.groupImage.setBackgroundResource(R.drawable.tic_fallfam);
			break;
		case 60306:
			holder.groupImage.setBackgroundResource(R.drawable.tic_lo);
			break;
		case 60403:
			holder.groupImage.setBackgroundResource(R.drawable.tic_cate);
			break;
		case 60302:
			holder.groupImage.setBackgroundResource(R.drawable.tic_children);
			break;
		case 60303:
			holder.groupImage.setBackgroundResource(R.drawable.tic_old);
			break;
		case 60305:
			holder.groupImage.setBackgroundResource(R.drawable.tic_team);
			break;
		case 60304:
			holder.groupImage.setBackgroundResource(R.drawable.tic_student);
			break;
		case 60308:
			holder.groupImage.setBackgroundResource(R.drawable.tic_family);
			break;
		case 60301:
			holder.groupImage.setBackgroundResource(R.drawable.tic_adult);
			break;
		case 60402:
			holder.groupImage.setBackgroundResource(R.drawable.tic_hofea);
			break;
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// false tells the list that the ids from getGroupId and getChildId may not point to the
		// same item after the data changes.
		return false;
	}

	/**
	 * One holder type serves both layouts: a group view fills groupName, groupImage and
	 * arrowImage, and a child view fills the other fields.
	 */
	class ViewHolder {
		TextView groupName;
		ImageView groupImage;
		TextView childName, childTime, price, marketPrice, payWay, notice;
		LinearLayout bookLayout;
		ImageView arrowImage;
	}

}
