/*
 * Collects contact details and travellers for an order, then submits it. The TravelOrderDetail
 * arrives in the intent, its summary is shown, and one name slot is created per adult and child.
 * Travellers are picked in ChooseTravelsActivity, launched for a result. onActivityResult stores
 * the returned FinalTravelPersonsModel and fills the slots, finding them by index id. On submit
 * the fields are validated and submitOrder posts a form whose date source and rooms field depend
 * on whether the category is 2. The nested callbacks parse the reply into JsonSendOrder.
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.BasePopupWindow;
import com.lanvebex.lvcheng.login.UserSession;
import com.lanvebex.lvcheng.order.model.FinalTravelPersonsModel;
import com.lanvebex.lvcheng.order.model.JsonSendOrder;
import com.lanvebex.lvcheng.order.model.TravelOrderDetail;
import com.lanvebex.lvcheng.order.view.adapter.PriceAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TravelContactActivity extends BaseActivity implements
		View.OnClickListener {
	private TravelOrderDetail orderDetail;
	/**
	 * Copied from the edit texts when the next button is clicked, and sent by submitOrder.
	 */
	private String name, phone, email, otherDetails, chosenResult;

	private LinearLayout adultLayout, childLayout;
	/**
	 * Stays null until the traveller picker returns RESULT_OK; submission is refused while it is
	 * null.
	 */
	FinalTravelPersonsModel chosenPersons;
	TextView tvDetail;
	private EditText etName, etPhone, etEmail, etMsg;
	private LayoutInflater inflater;
	
	/**
	 * buildTravelIds appends to these strings rather than resetting them.
	 */
	String travelIds ="";
	String travelNumbers = "";
	/**
	 * Lets onActivityResult match the result of the traveller picker.
	 */
	private static final int REQUEST_CHOOSE_TRAVELS = 0x00001111;

	@Override
	protected void initViews() {
		setContentView(R.layout.contact);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
		tvTitle.setText(getString(R.string.contact_title));

		findViewById(R.id.return_back).setOnClickListener(this);

		etName = (EditText) findViewById(R.id.et_name);
		etPhone = (EditText) findViewById(R.id.et_phone);
		etEmail = (EditText) findViewById(R.id.et_email);
		etMsg = (EditText) findViewById(R.id.et_msg);

		adultLayout = (LinearLayout) findViewById(R.id.llt_travel_adult);
		childLayout = (LinearLayout) findViewById(R.id.llt_travel_child);
		
		tvDetail = (TextView) findViewById(R.id.tv_detail);
		
		if (UserSession.isLoggedIn()) {
			etPhone.setText(UserSession.getPhone());
		}

		// 提交
		findViewById(R.id.btn_next).setOnClickListener(this);
		tvDetail.setOnClickListener(this);
		tvDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.total_price, 0);

		findViewById(R.id.tv_choose_travels).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initOthers() {
		if (UserSession.isLoggedIn()) {
			etPhone.setText(UserSession.getPhone());
		}
		// showOrderInfo and addTravelPersonViews both read orderDetail and inflater, so both must
		// be set before those calls.
		orderDetail = (TravelOrderDetail) getIntentExtras().getSerializable("OrderDetail");
		inflater = LayoutInflater.from(this);
		showOrderInfo();
		addTravelPersonViews();
	}

	private void showOrderInfo() {
		TextView tvAdult = (TextView) findViewById(R.id.tv_adultnum);
		TextView tvChild = (TextView) findViewById(R.id.tv_childnum);
		TextView tvChildText = (TextView) findViewById(R.id.tv_child);
		TextView tvDate = (TextView) findViewById(R.id.tv_date_choose);
		TextView tvPrice = (TextView) findViewById(R.id.tv_price);
		tvAdult.setText(String.valueOf(orderDetail.adultNumber));
		if (orderDetail.childNumber != 0) {
			tvChild.setText(String.valueOf(orderDetail.childNumber));
		} else {
			tvChildText.setVisibility(View.GONE);
			tvChild.setVisibility(View.GONE);
		}
		tvDate.setText(orderDetail.date);
		tvPrice.setText(String.valueOf(orderDetail.totalPrice));
	}

	//初始化选择框
	private void addTravelPersonViews() {
		// Adds adult slots first, with indexes 0..adultNumber-1, then child slots with their own
		// indexes starting at 0.
		for (int i = 0; i < orderDetail.adultNumber; i++) {
			addPersonView("成人",0, i);
		}
		for (int i = 0; i < orderDetail.childNumber; i++) {
			addPersonView("儿童",1, i);
		}
	}

	private void addPersonView(String personType,int type, int i) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.travel_person_item, null).findViewById(R.id.rlt_travels);
		TextView textViewType = (TextView) layout.findViewById(R.id.tv_type);
		TextView textViewName = (TextView) layout.findViewById(R.id.tv_name);
		// The index becomes the view id, so ids repeat between adults and children. That is why
		// onActivityResult searches adultLayout and childLayout separately.
		textViewName.setId(i);
		textViewName.setOnClickListener(new TravelContactClickListener(this));

		textViewType.setText(personType);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		// Type 0 goes to the adult layout and any other value to the child layout. Weight 1 shares
		// the height evenly.
		if (type == 0) {
			adultLayout.addView(layout, params);
		} else {
			childLayout.addView(layout, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			name = etName.getText().toString();
			phone = etPhone.getText().toString();
			email = etEmail.getText().toString();
			otherDetails = etMsg.getText().toString();
			
			// Checks name, phone presence, phone format and then chosen travellers, showing only
			// the first failing message. Email is optional and checked afterwards.
			if (StringUtils.isEmpty(name)) {
				ToastUtils.show("请输入姓名");
			} else if (StringUtils.isEmpty(phone)) {
				ToastUtils.show("请输入手机号");
			} else if (!StringUtils.isMobile(phone)) {
				ToastUtils.show("请输入有效的手机号");
			} else if (chosenPersons ==null) {
				ToastUtils.show("请选择出游人");
			}else{
				
				if(StringUtils.isEmpty(email)){
					email = "";
				}else{
					if(!StringUtils.isEmail(email)){
						ToastUtils.show("请输入正确的邮箱");
						// Breaking out of the switch here stops submission when a non-empty email
						// is malformed.
						break;
					}
				}
				
				// The order is sent only for a signed-in user; otherwise the click has no further
				// effect.
				if (UserSession.isLoggedIn()) {
					submitOrder();
				}
			}
			break;
			
		case R.id.tv_choose_travels:
			chooseTravels();
			break;
			
		case R.id.tv_detail:
			showDetailPopup();
			break;
		case R.id.return_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Passes the required adult and child counts and any earlier selection, so the picker can
	 * restore it.
	 */
	final void chooseTravels() {
		Bundle bundle = new Bundle();
		//传入要选择的成人和儿童
		bundle.putInt("adult", orderDetail.adultNumber);
		bundle.putInt("child", orderDetail.childNumber);
		//传入勾选好的游客
		bundle.putSerializable("choose", chosenPersons);
		launchActivity(this, ChooseTravelsActivity.class, bundle, REQUEST_CHOOSE_TRAVELS);
	}

	private void showDetailPopup() {
		
		BasePopupWindow popupWindow = new BasePopupWindow(getApplicationContext(),R.layout.list_popup_window);
		ListView listView = (ListView) popupWindow.contentView.findViewById(R.id.pro_list);
		popupWindow.contentView.findViewById(R.id.rlt_pop).setOnTouchListener(new TravelContactDismissTouchListener(this,popupWindow));
		PriceAdapter adapter = new PriceAdapter();
		// Without price data the popup still opens but shows an empty list.
		if(orderDetail.data!=null && orderDetail.data.size()!=0){
			adapter.setData(orderDetail.data,0);
			
		}
		listView.setAdapter(adapter);

		popupWindow.showAsDropDown(findViewById(R.id.llt_order_top), 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; cancelling the picker keeps the previous selection and slot
		// names.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQUEST_CHOOSE_TRAVELS:
				// The returned adult and child lists must hold at least adultNumber and
				// childNumber entries, because each slot index reads the entry at that index.
				chosenPersons = (FinalTravelPersonsModel) data.getExtras().getSerializable("choose");
				//设定值
				for (int i = 0; i < orderDetail.adultNumber; i++) {
					((TextView) adultLayout.findViewById(i)).setText(chosenPersons.adult.get(i).getName());
				}
				for (int i = 0; i < orderDetail.childNumber; i++) {
					((TextView) childLayout.findViewById(i)).setText(chosenPersons.child.get(i).getName());
				}
				chosenResult = chosenPersons.result;
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Joins map keys and values into parallel comma lists in the map's iteration order, with no
	 * trailing comma. For a=1 and b=2 it gives "a,b" and "1,2".
	 */
	private void buildTravelIds(){		
		int i = 0;
		for (Map.Entry<String, Integer> entry : orderDetail.map.entrySet()) {
			String key = entry.getKey();
			String value = String.valueOf(entry.getValue());
			//以,分开
			if (i < orderDetail.map.size() - 1) {
				travelIds += key + ",";
				travelNumbers += value + ",";
			} else {
				travelIds += key;
				travelNumbers += value;
			}
			i++;
		}
	}
	
	/**
	 * Category 2 is treated as a cruise, which uses the product's set-out date and also sends the
	 * rooms JSON. Other categories take the date from the trip.
	 */
	private void submitOrder() {
		showLoading();
		String date ="";
		if(orderDetail.productDetailInfo.getCategory() != 2){
			date = orderDetail.trip.getTravel_date();
		}else{
			date = orderDetail.productDetailInfo.getCruiseSetOutDate();
		}
		
		Gson gson = new Gson();
		// Adults come before children in the serialized traveller list.
		List travelList = new ArrayList<>();
		travelList.addAll(chosenPersons.adult);
		travelList.addAll(chosenPersons.child);
		
		String travelList_ = gson.toJson(travelList);
		String rooms_ = gson.toJson(orderDetail.rooms);
		
		LogUtils.log("persons:"+travelList_);
		LogUtils.log("rooms:"+rooms_);

		Map<String, String> params = new HashMap<String, String>();
		params.put("lineId", String.valueOf(orderDetail.productDetailInfo.getId()));
		params.put("date", date);
		params.put("type", String.valueOf(orderDetail.productDetailInfo.getCategory()));
		params.put("phone", phone);
		params.put("name", name);
		params.put("email", email);
		params.put("otherDetails", otherDetails);

		params.put("singleRoomCounts", String.valueOf(orderDetail.roomNum));
		params.put("adultCounts", String.valueOf(orderDetail.adultNumber));
		params.put("childCounts", String.valueOf(orderDetail.childNumber));
		params.put("totalPrice", String.valueOf(orderDetail.totalPrice));

		params.put("travelPersonInfos", travelList_);
		if(orderDetail.productDetailInfo.getCategory() ==2){
			params.put("rooms", rooms_);
		}
		
		// The form is posted, and TravelContactSubmitCallback receives the result with this
		// activity as its context.
		OkHttpUtils
				.post()
				.url("https://m.shop.example".concat("/Order/saveOrder")).params(params)
				.build().execute(new TravelContactSubmitCallback(this));
	}

	// 将下单接口的响应解析为 JsonSendOrder
	public abstract class SendOrderCallback extends Callback {
		/**
		 * Whatever parseOrder returns becomes the object later handed to onResponse.
		 */
		@Override
		public Object parseNetworkResponse(Response response) throws Exception {
			return parseOrder(response);
		}

		public JsonSendOrder parseOrder(Response response) throws Exception {
			// OkHttp's string() consumes the body, so it is read once and reused for both logging
			// and parsing.
			String body = response.body().string();
			LogUtils.log(body + "code:" + response.code());
			return new Gson().fromJson(body, JsonSendOrder.class);
		}
	}

	// 以 onFailure/onSuccess 接收下单结果的回调
	public abstract class JsonSendOrderCallback extends SendOrderCallback {
		/**
		 * Subclasses get failures and parsed results through these two methods instead of the raw
		 * Callback ones.
		 */
		public abstract void onFailure(Call call, Exception e);

		public abstract void onSuccess(JsonSendOrder result);

		/**
		 * Forwards transport or parse errors to onFailure.
		 */
		@Override
		public void onError(Call call, Exception e) {
			onFailure(call, e);
		}

		/**
		 * The cast holds because parseNetworkResponse always returns the result of parseOrder.
		 */
		@Override
		public void onResponse(Object response) {
			onSuccess((JsonSendOrder) response);
		}
	}
}
