/*
 * Runs the second order step for a tour package. It reads the TravelOrderDetail passed under
 * "OrderDetail", shows the adult and child counts, the date and the per-person single-room
 * difference, and lets the user pick a number of single rooms. calculatePrice recomputes
 * totalPrice from those inputs, and buildPriceList turns the same values into the PriceModel rows
 * that the price popup shows and that orderDetail.data carries forward. goToContact writes the
 * total, room count and safeId back into the order detail and opens TravelContactActivity, or
 * opens login when no user is signed in. When the trip has no single-room difference, onStart
 * skips the screen.
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.BasePopupWindow;
import com.lanvebex.lvcheng.common.views.NumberSelectView;
import com.lanvebex.lvcheng.login.UserSession;
import com.lanvebex.lvcheng.order.model.PriceModel;
import com.lanvebex.lvcheng.order.model.TravelOrderDetail;
import com.lanvebex.lvcheng.order.view.adapter.PriceAdapter;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderChooseActivity extends BaseActivity implements View.OnClickListener {
	NumberSelectView roomNumSelect;
	TextView priceTotal;
	private TravelOrderDetail orderDetail;
	
	PriceAdapter priceAdapter ;

	RelativeLayout travelRoomLayout,bottomLayout;
	LinearLayout otherLayout, safeLayout;
	CheckBox checkBox;
	
	LayoutInflater inflater;
	BasePopupWindow popupWindow;
	List<ProductInfo> products;
	
	/**
	 * Set in initOthers from the trip, or 0.0 when there is no trip, and multiplied by the
	 * selected room count in both calculatePrice and buildPriceList.
	 */
	Double singleDiff = 0.0;//房差
	Double roomPrice = 0.0;
	int selectedIndex = -1;
	Double totalPrice = 0.0;
	/**
	 * Copied into orderDetail.safeId by goToContact; it starts as "0".
	 */
	String safeId = "0";
	boolean hasInsurance = true;
	
	//参加人数（成人+儿童）
	int personCount = 0;
	
	/**
	 * Stays null until buildPriceList first runs, and is replaced with a new list on every
	 * rebuild.
	 */
	ArrayList<PriceModel> priceList;
	// 可选保险
	List<PriceModel> insuranceList = new ArrayList<PriceModel>();

	@Override
	protected void initViews() {
		setContentView(R.layout.order_step_two);
	}

	@Override
	protected void initOthers() {
		// Every later method dereferences orderDetail, so this read must happen before any of them
		// run.
		orderDetail = (TravelOrderDetail) getIntentExtras().getSerializable("OrderDetail");
		inflater = LayoutInflater.from(this);

		LogUtils.log("get total:"+orderDetail.totalPrice);
		// Starts from the total the previous step computed; calculatePrice overwrites it once the
		// room count changes.
		totalPrice = orderDetail.totalPrice;
		
		//计算参加人数
		personCount = orderDetail.adultNumber + orderDetail.childNumber;
		// Without a trip the difference falls back to zero, so the label below reads ¥0/人.
		if (orderDetail.trip != null) {
			singleDiff = (double) orderDetail.trip.getSingle_diff();
		}else{
			singleDiff = 0.0;
		}
		
		// The room count starts at zero, so the first price list has no 房差 row until rooms are
		// added.
		roomNumSelect.setText(String.valueOf("0"));
		
		TextView tvAdult = (TextView) findViewById(R.id.tv_adultnum);
		TextView tvChild = (TextView) findViewById(R.id.tv_childnum);
		TextView tvChildText = (TextView) findViewById(R.id.tv_child);
		TextView tvDate = (TextView) findViewById(R.id.tv_date_choose);
		TextView tvTitle = (TextView) findViewById(R.id.tv_sign);
		tvTitle.setText("套餐类型");
		
		priceTotal = (TextView) findViewById(R.id.tv_priceTotal);
		TextView tvRoomprice = (TextView) findViewById(R.id.tv_travel_roomprice);
		
		TextView tvProName = (TextView) findViewById(R.id.tv_detail);
		tvProName.setText(orderDetail.productDetailInfo.getDays() + "日游套餐");
		
		tvAdult.setText(String.valueOf(orderDetail.adultNumber));
		// A zero child count hides both the child label and its value instead of showing 0.
		if (orderDetail.childNumber != 0) {
			tvChild.setText(String.valueOf(orderDetail.childNumber));
		} else {
			tvChildText.setVisibility(View.GONE);
			tvChild.setVisibility(View.GONE);
		}
		tvDate.setText(orderDetail.date);
		
		priceTotal.setText(String.valueOf(totalPrice));

		// intValue truncates the difference for display, so 150.7 shows as ¥150/人.
		tvRoomprice.setText("¥"+singleDiff.intValue()+"/人");
		
		registerOrderFinishReceiver();

	}

	@Override
	protected void initData() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
		tvTitle.setText("资源选择");

		findViewById(R.id.return_back).setOnClickListener(new OrderChooseFinishListener(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.relative_botton);
		otherLayout = (LinearLayout) findViewById(R.id.llt_travel_other);
		travelRoomLayout = (RelativeLayout) findViewById(R.id.rlt_travel_room);
		// 安全类型
		safeLayout = (LinearLayout) findViewById(R.id.llt_travel_safe);
		
		roomNumSelect = (NumberSelectView) findViewById(R.id.number_room);
		roomNumSelect.setTextChangedListener(new OrderChooseNumberListener(this));
		
		//隐藏价格
		findViewById(R.id.tv_price).setVisibility(View.GONE);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_detail).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.tv_price_detail).setOnClickListener(this);
	    
	}

	
	/**
	 * Rebuilds the total from scratch on each call. With a difference of 200, 2 rooms, an adult
	 * price of 3000 and a child price of 1000, it gives 400 + 3000 + 1000 = 4400, which shows as
	 * "4400.00". It then rebuilds the price list so the popup and orderDetail.data match the new
	 * total.
	 */
	final void calculatePrice() {
			
			totalPrice = 0.0;
			
			totalPrice += singleDiff * roomNumSelect.getTextNumber();
			
			//商品总价 = 房差 + 成人儿童价格
			totalPrice = totalPrice + orderDetail.adultPrice + orderDetail.childPrice;
			
			// For cruise products the room difference and person prices are dropped and the ship
			// room price alone becomes the total.
			if("邮轮".equals(orderDetail.productDetailInfo.getProduct_type())){
				totalPrice = orderDetail.shipRoomPrice;
			}
			
			//添加到列表中
			buildPriceList();
			
			DecimalFormat df = new DecimalFormat("0.00");
			priceTotal.setText(String.valueOf(df.format(totalPrice)));
	}

	/**
	 * Enables the add button only while fewer rooms are selected than there are participants and
	 * the trip has a nonzero difference. With 3 participants and 3 rooms it disables the button
	 * and returns false. The return value matches the button state.
	 */
	final boolean checkRoomEnabled() {
		if (personCount > roomNumSelect.getTextNumber() && orderDetail.trip.getSingle_diff()!=0) {
			roomNumSelect.addButton.setEnabled(true);
			return true;
		} else {
			roomNumSelect.addButton.setEnabled(false);
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			goToContact();
			break;
			
		case R.id.tv_price_detail:
			showPriceDetailPopup();
			break;
			
		default:
			break;
		}

	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible. With no difference there is nothing
		// to choose, so the order is forwarded at once and finish keeps Back from returning here.
		if(orderDetail.trip.getSingle_diff() == 0){
			//跳转到下一步
			goToContact();
			finish();
		}
	}
	
	final void goToContact() {
		// A signed-out user goes to login, and orderDetail is left unchanged.
		if (UserSession.isLoggedIn()) {
			Intent intent = new Intent(
					OrderChooseActivity.this,
					TravelContactActivity.class);
			//将数据保存
			orderDetail.totalPrice = totalPrice;
			orderDetail.roomNum = roomNumSelect.getTextNumber();
			
			orderDetail.safeId = safeId;
			
			Bundle bundle = new Bundle();
			// When no list exists yet, buildPriceList both creates it and assigns
			// orderDetail.data, so either branch leaves the data set before it is serialized.
			if(priceList!=null){
				orderDetail.data = priceList;
			}else{
				buildPriceList();
			}
			bundle.putSerializable("OrderDetail", orderDetail);
			intent.putExtras(bundle);
			startActivity(intent);

		} else {
			startLoginActivity();
		}
	}

	private void setCheckBoxChecked(int id, boolean flag) {
		checkBox = (CheckBox) safeLayout.findViewById(id);
		checkBox.setChecked(flag);
	}

	private void showPriceDetailPopup() {
		// A new popup is created on every click, and its buttons are wired to listeners that take
		// this activity.
		popupWindow = new BasePopupWindow(getApplicationContext(),R.layout.popwindow_bottom,false);
		ListView listView = (ListView) popupWindow.contentView.findViewById(R.id.pro_list);
		LinearLayout linearLayout = (LinearLayout) popupWindow.contentView.findViewById(R.id.linear_right);
		((TextView) popupWindow.contentView.findViewById(R.id.next_text)).setText("填写订单");
		popupWindow.contentView.findViewById(R.id.rlt_pop).setOnTouchListener(new OrderChooseDismissTouchListener(this));
		linearLayout.setOnClickListener(new OrderChooseSubmitListener(this));
		
		((TextView) popupWindow.contentView.findViewById(R.id.tv_priceTotal)).setText(String.valueOf(totalPrice));
		
		// The price list is rebuilt before it is bound, so the popup reflects the current room
		// count.
		priceAdapter = new PriceAdapter();
		buildPriceList();
		priceAdapter.setData(priceList,0);
		
		listView.setAdapter(priceAdapter);
		
		// The top of the visible display frame gives the status bar height, which is used as the
		// popup's vertical offset.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top; 
		popupWindow.showExpanded(bottomLayout, 0, statusBarHeight);
	}

	
	/**
	 * Always puts the total row first, then either the cruise cabin row or the adult row. A child
	 * row is added only when there are children, and a 房差 row only when rooms are selected: 2
	 * rooms at 200 give "400.0". The total row uses Double's default text, so 4400 shows as
	 * "4400.0" here but "4400.00" on the label.
	 */
	private void buildPriceList() {
		priceList = new ArrayList<PriceModel>();
		priceList.add(new PriceModel("费用总计",String.valueOf(totalPrice)));
		
		if("邮轮".equals(orderDetail.productDetailInfo.getProduct_type())){
			priceList.add(new PriceModel("邮轮舱房",String.valueOf(orderDetail.shipRoomPrice)));
		}else{
			priceList.add(new PriceModel("成人",String.valueOf(orderDetail.adultPrice)));
		}
		if(orderDetail.childNumber!=0){
			priceList.add(new PriceModel("儿童",String.valueOf(orderDetail.childPrice)));
		}
		if(roomNumSelect.getTextNumber()!=0){
			priceList.add(new PriceModel("房差",String.valueOf(singleDiff * roomNumSelect.getTextNumber())));
		}
		orderDetail.data = priceList;
	}
	
	
	/**
	 * Appends a full-width button labelled 更多保险 to the end of safeLayout. Its click handler
	 * receives both the activity and the button.
	 */
	private void addInsuranceButton() {
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Button button = new Button(getApplicationContext());
		button.setLayoutParams(layoutparams);
		button.setText("更多保险");
		button.setTextColor(Color.parseColor("#fd9861"));
		button.setBackgroundResource(R.color.white_color);
		safeLayout.addView(button, layoutparams);
		// 点击区域选择保险
		button.setOnClickListener(new InsuranceToggleListener(this,button));

	}

}
