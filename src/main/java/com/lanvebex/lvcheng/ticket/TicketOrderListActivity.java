/*
 * Shows the ticket orders booked under the phone number from UserSession in a pull-to-refresh
 * list. initViews sets the layout, initData wires the views, adapter and listeners, and initOthers
 * builds the request and issues the first load. loadOrders sends the request with the current page
 * number. Its callback passes the XML body to parseOrderList, which replaces orderListModel, and
 * messages on handler follow. orderAdapter and orderListModel are static, so the refresh listener
 * reads them through the class, and each new instance overwrites them.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.PrefUtil;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;
import com.lanvebex.lvcheng.login.UserSession;
import com.lanvebex.lvcheng.ticket.adapter.OrderListAdapter;
import com.lanvebex.lvcheng.ticket.model.GetOrderModel;
import com.lanvebex.lvcheng.ticket.model.OrderListModel;
import com.lanvebex.lvcheng.ticket.model.OrderModel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TicketOrderListActivity extends BaseActivity implements View.OnClickListener {
    public static boolean loaded = false;
    TextView titleText;
    EditText searchInput;
    private PullableListView orderListView;
    PullToRefreshLayout refreshLayout;
    /**
     * This is the 1-based page to request; the refresh listener resets it to 1 or raises it by one
     * before calling loadOrders.
     */
    int currentPage = 1;
    private boolean requesting = false;
    /**
     * This is the request body. resetRequest replaces it, and loadOrders only updates its page
     * before each send.
     */
    GetOrderModel orderRequest = new GetOrderModel();
    /**
     * It is static so the refresh listener can reach it through the class; initData assigns a new
     * adapter each time it runs.
     */
    static OrderListAdapter orderAdapter;
    /**
     * Holds the result of the most recent parse. parseOrderList replaces it on every response, and
     * load-more treats its pageCount as the last page.
     */
    static OrderListModel orderListModel;
    /**
     * Receives message 1 after a response is parsed and message 2 when the adapter reports a
     * change.
     */
    Handler handler = new TicketOrderListHandler(this);
    PullToRefreshLayout.OnRefreshListener refreshListener = new OrderListRefreshListener(this);

    @Override
    protected void initViews() {
        setContentView(R.layout.ticket_order_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        titleText = (TextView) findViewById(R.id.tv_title_text);
        titleText.setText("订单列表");
        findViewById(R.id.return_back).setOnClickListener(this);
        orderListView = (PullableListView) findViewById(R.id.pro_list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_pro);
        refreshLayout.setOnRefreshListener(refreshListener);
        // This replaces any adapter left in the static field by an earlier instance.
        orderAdapter = new OrderListAdapter();
        // Adapter changes are routed back to this activity as message 2.
        orderAdapter.setCallback(new OrderListAdapterCallback(this));
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initOthers() {
        // The request must already hold the phone number and status before the first load, since
        // loadOrders only sets the page.
        resetRequest();
        try {
            // The checked exceptions come from the declared signature of TicketApi.request and are
            // only printed here.
            loadOrders();
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shows the loading indicator, writes currentPage into the request and posts it to the order
     * endpoint as the GetSceneryOrderList action, with the reply going to
     * OrderListRequestCallback. Example: after two load-more pulls, currentPage is 3, so the
     * request asks for page 3.
     */
    final void loadOrders() throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        showLoading();
        setPageNumber(currentPage);
        TicketApi.request(
                this,
                TicketUrls.orderUrl,
                "GetSceneryOrderList", orderRequest,
                new OrderListRequestCallback(this));
    }

    private void setPageNumber(int page) {
        orderRequest.page = page;
    }

    /**
     * Builds a fresh request with order status 0, the booking phone from UserSession and page 1.
     */
    private void resetRequest() {
        orderRequest = new GetOrderModel();
        orderRequest.orderStatus = 0;
        orderRequest.bookingMobile = UserSession.getPhone();
        orderRequest.page = 1;
    }

    /**
     * Streams the XML reply through a pull parser into a new OrderListModel. Each order element
     * starts a new OrderModel, whose child elements fill its fields, and that model is appended on
     * the closing order tag. Parse or read errors are printed and stop the loop, keeping whatever
     * was collected so far.
     */
    public void parseOrderList(InputStream inputStream) {
        XmlPullParser parser = Xml.newPullParser();
        // It is assigned before parsing, so a parse that fails early leaves an empty model rather
        // than the previous page's data.
        orderListModel = new OrderListModel();
        try {
            OrderModel order = null;
            // The UTF-8 encoding matches the bytes that OrderListRequestCallback builds from the
            // response string.
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        if ("rspType".equals(parser.getName())) {
                            // nextText consumes the response header values so the parser moves
                            // past them; their contents are discarded.
                            parser.nextText();
                        } else if ("rspDesc".equals(parser.getName())) {
                            parser.nextText();
                        } else if ("rspCode".equals(parser.getName())) {
                            parser.nextText();
                        } else if ("orderList".equals(parser.getName())) {
                            // Attributes are read by index, not by name: 0 is the page, 1 the page
                            // count and 2 the page size, so the reply must list them in that
                            // order.
                            orderListModel.page = Integer.parseInt(parser.getAttributeValue(0));
                            orderListModel.pageSize = Integer.parseInt(parser.getAttributeValue(2));
                            orderListModel.pageCount = Integer.parseInt(parser.getAttributeValue(1));
                        } else if ("order".equals(parser.getName())) {
                            // Each order element gets a fresh model, and the field tags below
                            // write into whichever order was started last.
                            order = new OrderModel();
                        } else if ("serialId".equals(parser.getName())) {
                            order.serialId = parser.nextText();
                        } else if ("orderStatus".equals(parser.getName())) {
                            // A NumberFormatException from parseInt on empty or non-numeric text
                            // is not one of the caught types, so it leaves this method.
                            order.orderStatus = Integer.parseInt(parser.nextText());
                        } else if ("createDate".equals(parser.getName())) {
                            order.createDate = parser.nextText();
                        } else if ("travelDate".equals(parser.getName())) {
                            order.travelDate = parser.nextText();
                        } else if ("sceneryName".equals(parser.getName())) {
                            order.sceneryName = parser.nextText();
                        } else if ("sceneryId".equals(parser.getName())) {
                            order.sceneryId = Integer.parseInt(parser.nextText());
                        } else if ("bookingMan".equals(parser.getName())) {
                            order.bookingMan = parser.nextText();
                        } else if ("bookingMobile".equals(parser.getName())) {
                            order.bookingMobile = parser.nextText();
                        } else if ("guestName".equals(parser.getName())) {
                            order.guestName = parser.nextText();
                        } else if ("guestMobile".equals(parser.getName())) {
                            order.guestMobile = parser.nextText();
                        } else if ("ticketName".equals(parser.getName())) {
                            order.ticketName = parser.nextText();
                        } else if ("ticketTypeId".equals(parser.getName())) {
                            order.ticketTypeId = Integer.parseInt(parser.nextText());
                        } else if ("ticketQuantity".equals(parser.getName())) {
                            order.ticketQuantity = Integer.parseInt(parser.nextText());
                        } else if ("ticketPrice".equals(parser.getName())) {
                            order.ticketPrice = parser.nextText();
                        } else if ("ticketAmount".equals(parser.getName())) {
                            order.ticketAmount = parser.nextText();
                        } else if ("prizeAmount".equals(parser.getName())) {
                            order.prizeAmount = parser.nextText();
                        } else if ("payStatus".equals(parser.getName())) {
                            order.payStatus = Integer.parseInt(parser.nextText());
                        } else if ("enableCancel".equals(parser.getName())) {
                            order.enableCancel = Integer.parseInt(parser.nextText());
                        } else if ("currentPayStatus".equals(parser.getName())) {
                            order.currentPayStatus = Integer.parseInt(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("order".equals(parser.getName())) {
                            // Orders whose serialId maps to true in PrefUtil are left out; an id
                            // never stored defaults to false and is kept.
                            if (!PrefUtil.getBoolean(order.serialId, false)) {
                                orderListModel.orderList.add(order);
                            }
                        }
                        break;
                }
                // After nextText the parser sits on that element's end tag, so next moves beyond
                // it and the switch never sees those end tags.
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            System.out.println(e);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back control is handled here, and it closes the screen.
        switch (view.getId()) {
            case R.id.return_back:
                this.finish();
                break;
        }
    }
}
