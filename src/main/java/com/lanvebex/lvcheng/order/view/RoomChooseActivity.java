/*
 * Shows the cabin choice screen. A single-row grid has one cell per room type, and below it one
 * RoomListFragment per type sits in container R.id.fl, swapped by tapping a cell. Each fragment
 * reports its selected room count through RoomChooseCallback to the grid adapter. On the order
 * button, totals from all fragments are summed into the TravelOrderDetail from the intent, and
 * OrderChooseActivity starts only if the summed person count equals adults plus children.
 * initViews must run before initData, and initData before initOthers, because each uses the views
 * or fragment manager set up by the one before.
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.config.AppConfig;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.order.model.TravelOrderDetail;
import com.lanvebex.lvcheng.product.model.RoomTypeModel;
import com.lanvebex.lvcheng.product.view.adapter.RoomTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 描述：房间选择界面
 */
public class RoomChooseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Its width and column count are set in setupGridColumns from the number of room types.
	 */
	GridView roomGrid;
	TextView destinationView, departureView, returnTimeView, shipView, departureTimeView, daysView;
	LinearLayout orderNowLayout;
	LinearLayout phoneCallLayout;

	private FragmentManager fragmentManager;

	/**
	 * Position i in the grid, roomTypes and roomFragments always refers to the same room type,
	 * because the fragments are built in roomTypes order.
	 */
	ArrayList<RoomTypeModel> roomTypes = new ArrayList<RoomTypeModel>();
	ArrayList<RoomListFragment> roomFragments = new ArrayList<RoomListFragment>();

	RoomTypeAdapter roomAdapter ;
	
	/**
	 * Must match the fragment that is currently visible, since switchFragment hides whichever
	 * fragment sits at this index.
	 */
	int currentIndex = 0;// 保存当前选中的fragment的索引
	/**
	 * Rebuilt from zero in computeTotals on each submit, then compared with the order's adult plus
	 * child count.
	 */
	int personTotal = 0;// 统计选择的人数

	/**
	 * Read from the launching extras under "OrderDetail". If no value is stored there, it is null
	 * and submitOrder does nothing.
	 */
	TravelOrderDetail orderDetail;

	@Override
	protected void initViews() {
		setContentView(R.layout.room_choose_activity);
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void initData() {
		TextView titleView  = (TextView) findViewById(R.id.tv_title_text);
		titleView.setText("选择舱房");
		
		findViewById(R.id.return_back).setOnClickListener(this); // 返回按钮
		roomGrid = (GridView) findViewById(R.id.hlist_line);
		roomGrid.setOnItemClickListener(new RoomChooseItemClickListener(this));

		daysView = (TextView) findViewById(R.id.tv_days);
		shipView = (TextView) findViewById(R.id.tv_ship);
		destinationView = (TextView) findViewById(R.id.tv_to);
		returnTimeView = (TextView) findViewById(R.id.tv_to_time);
		departureView = (TextView) findViewById(R.id.tv_from);
		departureTimeView = (TextView) findViewById(R.id.tv_from_time);

		orderNowLayout = (LinearLayout) findViewById(R.id.order_now);
		phoneCallLayout = (LinearLayout) findViewById(R.id.phone_call);

		orderNowLayout.setOnClickListener(this);
		phoneCallLayout.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {

	}

	// 获取之前页面传过来的问题
	@Override
	protected void initOthers() {
		orderDetail = (TravelOrderDetail) getIntentExtras().getSerializable("OrderDetail");
		
		roomAdapter = new RoomTypeAdapter();
		roomGrid.setAdapter(roomAdapter);
		
		// Each fragment stores its index so that its callback can tell the adapter which grid cell
		// to update.
		for (int i = 0; i < roomTypes.size(); i++) {
			RoomListFragment fragment = RoomListFragment.newInstance(roomTypes.get(i));
			fragment.setRoomIndex(i);
			fragment.setCallback(new RoomChooseCallback(this, fragment));
			roomFragments.add(fragment);
		}
		// With no room types there is nothing to show, so a toast appears and no fragment is added
		// and no receiver is registered.
		if(roomTypes.size() == 0) {
			ToastUtils.show("数据异常");
		} else {
			// Only the first fragment is added now, matching the starting currentIndex of 0.
			// switchFragment adds each other fragment the first time its cell is chosen.
			fragmentManager.beginTransaction().add(R.id.fl, roomFragments.get(0)).commit();
			setupGridColumns(roomTypes.size());
				
			roomAdapter.setRoomTypes(roomTypes);
			
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
			SimpleDateFormat showFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			
			registerOrderFinishReceiver();
		}
	}

	/**
	 * 描述：切换fragment
	 */
	void switchFragment(int position, Fragment targetFragment) {
		Fragment currentFragment = roomFragments.get(currentIndex);
		if (!targetFragment.isAdded()) { // 先判断是否被add过
			fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl, targetFragment)
					.commit(); // //不仅隐藏当前fragment，添加下一个到Activity中
		} else {
			fragmentManager.beginTransaction().hide(currentFragment)
					.show(targetFragment).commit(); // 隐藏当前fragment，显示下一个
		}
		// Updated after the transaction, so the next switch hides the fragment shown now. The
		// adapter is given the same position.
		currentIndex = position;
		roomAdapter.setSelectedPosition(currentIndex);
	}
	
	/**
	 * 设置gridview参数
	 */
	private void setupGridColumns(int roomTypesCount) {	
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);      
		float density = metrics.density;
		// Each type gets 104 dp of grid width but a 100 dp column. For example, 3 types at density
		// 2 give a 624 px grid with 200 px columns, and STRETCH_COLUMN_WIDTH spreads the spare
		// width over the columns.
		int width = (int) (roomTypesCount * 104 * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
		roomGrid.setLayoutParams(params);
		int columnWidth = (int) (100 * density); // 设置列表项宽
		roomGrid.setColumnWidth(columnWidth);
		roomGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// One column per type keeps every cell in a single row.
		roomGrid.setNumColumns(roomTypesCount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.order_now:
			submitOrder();
			break;
		case R.id.phone_call:
			// ACTION_DIAL only opens the dialer with the service number filled in and does not
			// place the call, so no call permission is needed.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.servicePhone)));
			break;
		default:
			break;
		}
	}
	
	private void submitOrder() {
		if(orderDetail != null) {
			
			computeTotals();
			
			// Continues only when the rooms hold exactly the travellers. For example, 2 adults and
			// 1 child need a person total of 3; any other total shows a toast.
			if(personTotal == orderDetail.adultNumber + orderDetail.childNumber) { // 已选择了所有人
				Intent intent = new Intent(this, OrderChooseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("OrderDetail", orderDetail);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				ToastUtils.show("选择人数与总房间人数不匹配,请重新确认");
			}
		}
	}
	
	/**
	 * 统计选择的房间和人数
	 */
	private void computeTotals() {
		// Every total is reset first, so submitting again does not add onto the previous results.
		personTotal = 0;
		orderDetail.shipRoomPrice = 0;
		orderDetail.map = new HashMap<String, Integer>(); 
		for (int i = 0; i < roomFragments.size(); i++) {
			// putAll means that when two fragments use the same key, the later fragment's value
			// wins.
			orderDetail.map.putAll(roomFragments.get(i).roomCounts);
			personTotal += roomFragments.get(i).getPersonCount();
			orderDetail.shipRoomPrice += roomFragments.get(i).getRoomPrice();
		}
		// Overwrites any earlier totalPrice with the summed cabin price.
		orderDetail.totalPrice = orderDetail.shipRoomPrice;
	}
	
}
