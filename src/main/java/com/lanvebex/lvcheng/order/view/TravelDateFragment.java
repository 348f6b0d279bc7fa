/*
 * Lets the user pick a travel date and the numbers of adults and children for a product, then
 * passes the choice to the order screen. The product's trips are loaded once into a per-date map,
 * which also supplies the calendar's prices. Package-private fields are shared with the listener
 * classes, which call back into checkStock, updatePrice, submitOrder and showPopup. Each lookup
 * rebuilds a year-month-day key from the calendar and finds the trip in that map. Totals computed
 * by updatePrice are kept in fields and reused by the popup and by submitOrder.
 */
package com.lanvebex.lvcheng.order.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.BasePopupWindow;
import com.lanvebex.lvcheng.common.views.CalendarView;
import com.lanvebex.lvcheng.common.views.NumberSelectView;
import com.lanvebex.lvcheng.common.views.datepicker.CalendarDayPrice;
import com.lanvebex.lvcheng.common.views.datepicker.WorkRelaxDay;
import com.lanvebex.lvcheng.order.model.PriceModel;
import com.lanvebex.lvcheng.order.model.TravelOrderDetail;
import com.lanvebex.lvcheng.order.model.Trip;
import com.lanvebex.lvcheng.order.view.adapter.PriceAdapter;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 日期选择页  */
public class TravelDateFragment extends Fragment {
	/**
	 * Kept across view recreations so onCreateView can reuse the inflated layout instead of
	 * inflating and binding again.
	 */
	public View rootView = null;
	TextView adultPriceView;// 成人价格
	TextView childPriceView;// 儿童价格
	CalendarView calendarView;// 日历控件
	NumberSelectView adultNumberView;// 选择成人数量
	NumberSelectView childNumberView;// 选择儿童数量
	private TextView priceDetailLabel;//费用明细
	private Button nextButton;//下一步按钮
	private TextView priceTotalView;//总价格

	private TextView popPriceTotalView;// 弹出框上的总价格

	/**
	 * Filled by loadCalendarData with one entry per dated trip, and handed to the calendar to show
	 * each day's price and stock.
	 */
	private List<CalendarDayPrice> dayPrices = new ArrayList<CalendarDayPrice>();// 每一天的价格
	
	private List<WorkRelaxDay> workRelaxDays=new ArrayList<WorkRelaxDay>();
	/**
	 * These totals are written only by updatePrice and read by showPopup and submitOrder, so they
	 * hold whatever was computed last.
	 */
	private double totalPrice;// 总价格
	
	private double adultTotal;// 成人价格
	private double childTotal;// 儿童价格
	
	private List<Trip> trips;// 某个时间段的产品集合
	/**
	 * Keys are the zero-padded dates from formatDate; when two trips share a date, the one read
	 * later replaces the earlier one.
	 */
	Map<String,Trip> tripsByDate = new HashMap<String, Trip>();// 用来存储日期作为key，当前日期的Trip作为value 主要用作价格的获取/切换
	private ProductInfo productInfo;// 商品数据源
	/**
	 * Set by CalendarSelectListener when the picked date maps to a different trip, and passed
	 * unchanged into the order detail.
	 */
	Trip selectedTrip;// 选中的Trip
	/**
	 * A new window is created on each showPopup call; PopTouchListener dismisses it.
	 */
	BasePopupWindow popWindow;
	TextView priceDetailView;// 费用明细
	PriceAdapter priceAdapter;
	private RelativeLayout bottomLayout;
	
	/**要选中的时间*/
	private String selectTripDate;

	public static TravelDateFragment newInstance(ProductInfo productInfo,String selectTrip) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", productInfo);
		// Stored with putSerializable but read back in initData with getString, which works
		// because the value is a String.
		bundle.putSerializable("selectTrip", selectTrip);
		TravelDateFragment fragment = new TravelDateFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view can have only one parent, so the reused root is removed from its old container
		// before it is returned.
		if (rootView != null) {// 重用布局
			LogUtils.log("fragment resume");
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			LogUtils.log("fragment create");
			int layoutId = getLayoutId();// 载入布局
			if (layoutId != 0) {
				rootView = inflater.inflate(layoutId, container, false);
			}
			// Binding and data loading run only on first creation; a reused layout keeps its
			// listeners and loaded data.
			bindViews(rootView);// 初始化控件
			initData();
		}
		return rootView;
	}
	
	protected int getLayoutId() {
		return R.layout.travel_date_fragment;
	}


	protected void bindViews(View rootView) {
		calendarView=(CalendarView) rootView.findViewById(R.id.calendarView);
		adultPriceView=(TextView) rootView.findViewById(R.id.tv_adult_price);
		childPriceView=(TextView) rootView.findViewById(R.id.tv_child_price);
		priceDetailLabel=(TextView)rootView.findViewById(R.id.tv_price_detail );//详细价格
		priceTotalView=(TextView)rootView.findViewById(R.id.tv_priceTotal);//总价格
		adultNumberView = (NumberSelectView) rootView.findViewById(R.id.number_adult);
		childNumberView = (NumberSelectView) rootView.findViewById(R.id.number_child);
		nextButton = (Button) rootView.findViewById(R.id.btn_next);
		bottomLayout=(RelativeLayout) rootView.findViewById(R.id.relative_botton);
	}

	protected void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			productInfo = (ProductInfo) bundle.getSerializable("info");
			selectTripDate=bundle.getString("selectTrip");
		}
		bindListeners();//设置监听器
		loadCalendarData();//装载日历数据
		calendarView.setListDayAndPrice(dayPrices);//设置价格
		calendarView.setListWorkOrRelax(workRelaxDays);//设置休息日
		
		if(selectTripDate!=null)
		{
			// The preset date is read as year-month-day with three numeric parts, and the month is
			// passed minus one, so month 5 is passed as 4.
			String[] dics=selectTripDate.split("-");
			if(dics!=null&&dics.length>0)
			{
				calendarView.selectDate(Integer.valueOf(dics[0]),Integer.valueOf(dics[1])-1, Integer.valueOf(dics[2]));
			}
		}
		LogUtils.log("oncreateview set 1,0");
		// After any preset date is selected, the counts start at one adult and no children,
		// matching the lower limits the count listeners enforce on the minus buttons.
		adultNumberView.setText("1");
		childNumberView.setText("0");
	}
    /** 设置监听器 */
	private void bindListeners() {
		adultNumberView.setTextChangedListener(new AdultCountListener(this));
		childNumberView.setTextChangedListener(new ChildCountListener(this));
		calendarView.setDateViewClick(new CalendarSelectListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		priceDetailLabel.setOnClickListener(new PriceDetailClickListener(this));
	}

	/** 将分组的行程合并到一个列表中 */
	public void flattenTrips(List<Trip> tripList, HashMap<String, List<Trip>> groupedTripMap) {
		List<Trip> groupTripList;
		// HashMap key order is unspecified, so groups are appended in no fixed order; this only
		// matters when two trips share a date, where the later one wins in tripsByDate.
		for (Object groupKey : groupedTripMap.keySet()) {
			groupTripList = groupedTripMap.get(groupKey);
			tripList.addAll(groupTripList);
		}
	}


	/** 装载日历数据 */
	private void loadCalendarData() {
		if (productInfo != null) {
			// The collections are replaced, not cleared; with no product data nothing is loaded
			// and the calendar gets the initial empty lists.
			dayPrices = new ArrayList<CalendarDayPrice>();
			workRelaxDays=new ArrayList<WorkRelaxDay>();
			tripsByDate = new HashMap<String, Trip>();
			trips = new ArrayList<Trip>();
			flattenTrips(trips, productInfo.getCalendarData());
			String[] dateList;
			if (trips != null) {
				for (Trip trip : trips) {
					String date = formatDate(trip.getTravel_date());
					if(TextUtils.isEmpty(date)) continue;
					dateList = date.split("-");
					if (dateList != null && dateList.length != 0) {
						// Parsing drops the zero padding, so "07" becomes 7: the calendar gets
						// plain numbers while the map keeps the padded key.
						CalendarDayPrice calendarDayPrice = new CalendarDayPrice(String.valueOf(trip.getAdult_price()), Integer.valueOf(dateList[0]), Integer.valueOf(dateList[1]), Integer.valueOf(dateList[2]), Integer.valueOf(trip.getRemain_stock()));
						dayPrices.add(calendarDayPrice);
						tripsByDate.put(date,trip);
					} 
				}
			}
		}
	}

	/** 将日期的月份日期格式化 */
	private String formatDate(String dateStr) {
		// Pads a one-digit month or day with a leading zero, so Y-3-7 becomes Y-03-07 and Y-12-25
		// stays as it is. The input needs at least three dash-separated parts, and any extra parts
		// are copied through unchanged.
		String date = "";
		String[] split = dateStr.split("-");
		if (!split[1].startsWith("0")) {// 为了防止月份和日期只为个位时，拼接日期时候前面不足一个“0”
			if (Integer.valueOf(split[1]) < 10)
				split[1] = "0" + split[1];
		}
		if (!split[2].startsWith("0")) {// 为了防止月份和日期只为个位时，拼接日期时候前面不足一个“0”
			if (Integer.valueOf(split[2]) < 10)
				split[2] = "0" + split[2];
		}
		for (int i = 0; i < split.length; i++) {
			date += split[i];
			if (i != split.length - 1) {
				date += "-";
			}
		}
		return date;
	}

	/** 更新价格 */
	final void updatePrice(){
		String key=calendarView.getSelectYear()+"-"+calendarView.getSelectMonth()+"-"+calendarView.getSelectDay();
		// With no trip for the selected date nothing is updated, and the previous totals stay in
		// the fields and labels.
		Trip trip=tripsByDate.get(key);
		if(trip!=null){
			// Example: 2 adults at 100 and 1 child at 50 give 200 + 50 = 250, which is shown as
			// ¥250.00.
			adultTotal = adultNumberView.getTextNumber() * Double.valueOf(trip.getAdult_price());
			double childNumber = childNumberView.getTextNumber();
			childTotal = childNumber * Double.valueOf(trip.getChild_price());
			totalPrice = adultTotal + childTotal;
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			priceTotalView.setText("¥" + decimalFormat.format(totalPrice));
			// The popup total label exists only after showPopup has run once; from then on it is
			// updated together with the main total.
			if(popPriceTotalView!=null){
				popPriceTotalView.setText("¥" + decimalFormat.format(totalPrice));
			}
		}
	}

	/** 检查库存，人数达到库存时禁用增加按钮 */
	final boolean checkStock(){
		String key=calendarView.getSelectYear()+"-"+calendarView.getSelectMonth()+"-"+calendarView.getSelectDay();
		Trip trip=tripsByDate.get(key);
		// With no trip for the selected date it returns false and leaves both plus buttons as they
		// were.
		if(trip==null) return false;
		// Stock covers adults and children together. With 5 left, 3 adults plus 2 children reach
		// it, so both plus buttons are disabled and false is returned; at 4 people both are
		// enabled and true is returned.
		if(adultNumberView.getTextNumber()+childNumberView.getTextNumber()>=Integer.valueOf(trip.getRemain_stock())){
			adultNumberView.plusButton.setEnabled(false);
			childNumberView.plusButton.setEnabled(false);
			return false;
		}else {
			adultNumberView.plusButton.setEnabled(true);
			childNumberView.plusButton.setEnabled(true);
			return true;
		}
	}
	
	/** 进入下一步下单 */
	final void submitOrder(){
		// Nothing happens until product data has been loaded from the arguments.
		if(productInfo!=null){
			Intent intent;
			if (productInfo.getCategory()==2) {
				intent = new Intent(getActivity(), OrderChooseActivity.class);
			} else {
				intent = new Intent(getActivity(), OrderChooseActivity.class);
			}
			String key=calendarView.getSelectYear()+"-"+calendarView.getSelectMonth()+"-"+calendarView.getSelectDay();
			// The totals come from the last updatePrice call and are not recomputed here.
			TravelOrderDetail travelOrderDetail = new TravelOrderDetail(key,adultNumberView.getTextNumber(), childNumberView.getTextNumber(), totalPrice, adultTotal, childTotal, selectedTrip, productInfo);
			Bundle bundle = new Bundle();
			bundle.putSerializable("OrderDetail", travelOrderDetail);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/** 费用明细时的PopWindow监听事件,弹出时的UI界面设计 */
	@SuppressLint("NewApi")
	final void showPopup(){
		// A new popup is built on every call. Its total label is assigned before updatePrice so
		// that call fills it, and the detail rows then read the freshly computed totals.
		popWindow = new BasePopupWindow(getActivity(), R.layout.popwindow_bottom, false);
		ListView listView = (ListView) popWindow.contentView.findViewById(R.id.pro_list);
		LinearLayout refreshButton=(LinearLayout) popWindow.contentView.findViewById(R.id.linear_right);
		View popRelativeLayout = popWindow.contentView.findViewById(R.id.rlt_pop);
		popRelativeLayout.setOnTouchListener(new PopTouchListener(this));
		refreshButton.setOnClickListener(new TravelDateRefreshListener(this));
		popPriceTotalView = (TextView) popWindow.contentView.findViewById(R.id.tv_priceTotal);
		priceDetailView = (TextView) popWindow.contentView.findViewById(R.id.tv_price_detail);
		priceDetailView.setOnClickListener(new TravelDateDismissListener(this));
		updatePrice();
		priceAdapter = new PriceAdapter();
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		ArrayList<PriceModel> priceList = new ArrayList<PriceModel>();// 费用明细价格泛型集合
		priceList.add(new PriceModel("成人", decimalFormat.format(adultTotal)));// 成人价格
		priceList.add(new PriceModel("儿童", decimalFormat.format(childTotal)));// 儿童价格
		priceList.add(new PriceModel("费用总计", decimalFormat.format(totalPrice)));// 费用总计
		priceAdapter.setData(priceList, 0);// 传递数据源
		listView.setAdapter(priceAdapter);
		Rect outRect = new Rect();
		// The popup is shown against the bottom bar, moved down by the top edge of the window's
		// visible display frame.
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		int top = outRect.top;
		popWindow.showExpanded(bottomLayout,0, top);
	}
	
}
