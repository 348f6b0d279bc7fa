/*
 * Lets the user pick cabins for a cruise product passed under "info". It shows departure, arrival
 * and ship details, and lists the product's rooms in a RoomAdapter where each room gets a count.
 * buildOrderDetail turns the current counts into a fresh TravelOrderDetail, with persons covered,
 * the summed price, the chosen rooms and a PriceModel list. Both the price popup and submitOrder
 * call it first, so each uses the counts at that moment. submitOrder needs a signed-in user and a
 * nonzero roomCount before it forwards the detail to TravelContactActivity.
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.login.UserSession;
import com.lanvebex.lvcheng.order.model.PriceModel;
import com.lanvebex.lvcheng.order.model.TravelOrderDetail;
import com.lanvebex.lvcheng.order.view.adapter.PriceAdapter;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.model.RoomModel;
import com.lanvebex.lvcheng.product.view.adapter.RoomAdapter;

import java.util.ArrayList;

public class RoomNewSelectActivity extends BaseActivity implements View.OnClickListener {
	ListView shipRoomList;
	TextView tvOffShip, tvOnShip, tvDays, tvShipName, tvOffShipTime,
			tvOnShipTime, tvPriceTotal ,tvPriceDetail;
	LinearLayout orderNowLayout;
	
	ProductInfo product;
	RoomAdapter roomAdapter;

	/**
	 * The same list is given to the adapter, and buildOrderDetail reads each RoomModel's count
	 * back from it.
	 */
	ArrayList<RoomModel> rooms;
	
	PopupWindow pricePopup;
	
	PriceAdapter priceAdapter;
	
	TravelOrderDetail orderDetail;
	/**
	 * Holds the summed count × max persons of the chosen rooms, not a number of rooms: 2 rooms of
	 * max 4 persons give 8.
	 */
	int roomCount = 0;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.room_choose_activity);
	}

	@Override
	protected void initOthers() {
		// Fills the text views and roomAdapter that initData assigns, so those must already exist.
		product = (ProductInfo) getIntentExtras().getSerializable("info");
		//获取商品信息
		tvOnShip.setText(product.getDeparture_name() + "上船");
		tvOffShip.setText(product.getDeparture_name() + "下船");
		tvDays.setText(product.getDays() + "天");
		tvShipName.setText(product.getTitle());
		tvOnShipTime.setText(product.getCruiseSetOutDate());
		tvOffShipTime.setText(product.getCruiseArriveDate());
		
		rooms = (ArrayList<RoomModel>) product.getRooms();
		roomAdapter.setRooms(rooms);
		
		registerOrderFinishReceiver();
		
		//初始化弹出框
		initPricePopup();
		
	}

	@Override
	protected void initData() {
		//标题
		TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
		tvTitle.setText("选择舱房");
		//返回
		findViewById(R.id.return_back).setOnClickListener(this);
		//获取布局中的控件
		tvDays = (TextView) findViewById(R.id.tv_days);
		tvShipName = (TextView) findViewById(R.id.tv_ship);
		tvOffShip = (TextView) findViewById(R.id.tv_to);
		tvOffShipTime = (TextView) findViewById(R.id.tv_to_time);
		tvOnShip = (TextView) findViewById(R.id.tv_from);
		tvOnShipTime = (TextView) findViewById(R.id.tv_from_time);
		orderNowLayout = (LinearLayout) findViewById(R.id.order_now);
		tvPriceTotal = (TextView) findViewById(R.id.tv_priceTotal);
		tvPriceDetail = (TextView) findViewById(R.id.tv_price_detail);
		
		shipRoomList = (ListView) findViewById(R.id.lv_list_ship);

		roomAdapter = new RoomAdapter();
		shipRoomList.setAdapter(roomAdapter);

		//触发事件
		orderNowLayout.setOnClickListener(this);
		tvPriceDetail.setOnClickListener(this);

	}

	@Override
	protected void initListeners() {
		roomAdapter.setChangeListener(new RoomNewSelectCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
			
		case R.id.order_now:
			//submit order
			submitOrder();
			break;

		case R.id.tv_price_detail:
			//show price detail popup
			showPricePopup();
			break;
		}
	}

	/**
	 * A signed-out user is sent to login without building anything.
	 */
	private void submitOrder() {
		if (UserSession.isLoggedIn()) {
			buildOrderDetail();
			if(orderDetail!=null){
				
				// Zero means no room has a nonzero count (or the chosen rooms allow zero persons);
				// the user stays here with a toast.
				if(roomCount ==0){
					ToastUtils.show("请至少选择一间舱房");
					return;
				}
				
				Intent intent = new Intent(RoomNewSelectActivity.this,TravelContactActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("OrderDetail", orderDetail);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else {
			//go to login
			startLoginActivity();
		}

	}
	
	/**
	 * Resets roomCount and sums only the rooms with a nonzero count. Room A at price 3000 with
	 * count 2 and max 2 persons, plus room B with count 0, gives roomCount 4, a total of 6000, a
	 * row "A×2" of "6000" and a final 费用总计 row of "6000".
	 */
	private void buildOrderDetail(){
		//有舱房的时候构建价格清单
		roomCount = 0;
		ArrayList<PriceModel> priceList = new ArrayList<PriceModel>();
		ArrayList<RoomModel> orderRooms = new ArrayList<RoomModel>();
		int totalPrice = 0;
		String cruiseSetOutDate = product.getCruiseSetOutDate();
	    
			//进行价格清单构造
			for (int i = 0; i < rooms.size(); i++) {
				//判断某几个舱房是否选择了数目
				if(rooms.get(i).getCount() != 0){
					roomCount += rooms.get(i).getCount() * rooms.get(i).getMaxPerson();
					totalPrice += (rooms.get(i).getCount() * rooms.get(i).getPrice());
					priceList.add(new PriceModel(rooms.get(i).getTitle() + "×" + rooms.get(i).getCount(),String.valueOf(rooms.get(i).getPrice() * rooms.get(i).getCount())));
					orderRooms.add(rooms.get(i));
				}
			}
			
			//构造价格展示
			orderDetail = new TravelOrderDetail(cruiseSetOutDate, roomCount, 0, totalPrice, totalPrice, 0.0, null, product);
			
			// The ship room price and the total are both set to the summed cabin price. The next
			// step reads shipRoomPrice for cruise products.
			orderDetail.shipRoomPrice = totalPrice;//价格
			orderDetail.rooms = orderRooms;//舱房集合
			orderDetail.totalPrice = orderDetail.shipRoomPrice;
			// The total row goes last here, and the rows become the order's price data.
			priceList.add(new PriceModel("费用总计",String.valueOf(orderDetail.totalPrice)));
			orderDetail.data = priceList;
	}
	
	/**
	 * The popup is full-screen and focusable. A background drawable is needed for outside touches
	 * to dismiss a PopupWindow, and alpha 00 keeps it invisible. Tapping the content view is
	 * handled by RoomNewSelectDismissListener.
	 */
	private void initPricePopup(){
		View contentView = LayoutInflater.from(getApplication()).inflate(R.layout.cruise_price_pop_layout, null);
		
		ListView listView = (ListView) contentView.findViewById(R.id.listView);
		
		priceAdapter = new PriceAdapter();
		
		listView.setAdapter(priceAdapter);
		
		pricePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		pricePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00f0f0f0")));
		pricePopup.setFocusable(true);
		pricePopup.setOutsideTouchable(true);
		pricePopup.setTouchable(true);
		
		contentView.setOnClickListener(new RoomNewSelectDismissListener(this));
		
	}
	
	private void showPricePopup(){
		// 显示窗口
		buildOrderDetail();
		// Rebuilding first means the popup always lists the counts as they are now, even if they
		// changed since the last view.
		priceAdapter.setData(orderDetail.data,0);
		pricePopup.showAtLocation((View) findViewById(R.id.detail_bottom), Gravity.TOP, 0, 0);
	}
}
