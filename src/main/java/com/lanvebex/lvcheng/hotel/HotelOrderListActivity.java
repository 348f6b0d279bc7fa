/*
 * Shows the signed-in user's hotel orders in a pull-to-refresh list. initData wires the title,
 * back button, list view, OrderAdapter and OrderRefreshListener, and initOthers then fetches the
 * first page. loadOrderList sends a GET with the user's phone number and the current pageIndex.
 * OrderListHandler, built on the inner OrderListCallback, parses the body with Gson and appends
 * the orders to orderAdapter. OrderRefreshListener changes pageIndex before calling loadOrderList,
 * so the page requested is whatever pageIndex holds at call time.
 */
package com.lanvebex.lvcheng.hotel;

import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;
import com.lanvebex.lvcheng.hotel.bean.order.GetOrderListModel;
import com.lanvebex.lvcheng.login.UserSession;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 酒店订单列表
 */
public class HotelOrderListActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshLayout refreshLayout;
    OrderAdapter orderAdapter;
    private PullableListView orderListView;
    int pageStart = 0;
    int pageCount = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.hotel_list_activity);
    }

    /**
     * Page sent with each request. It starts at 1, goes back to 1 on pull-down and rises by one on
     * each pull-up in OrderRefreshListener.
     */
    int pageIndex = 1;
    PullToRefreshLayout.OnRefreshListener refreshListener = new OrderRefreshListener(this);

    /**
     * Takes no page argument, so the caller must set pageIndex first. The response goes to a new
     * OrderListHandler bound to this activity.
     */
    public void loadOrderList() {
        OkHttpUtils.get().url("https://m.travelapp.example" + "/elOrder/orderList")
                .addParams("mobile", UserSession.getPhone())
                .addParams("pageIndex", String.valueOf(pageIndex)).build().execute(new OrderListHandler(this));
    }

    @Override
    protected void initData() {
        TextView tvTitleTextView = (TextView) findViewById(R.id.tv_title_text);
        tvTitleTextView.setText("酒店订单");
        findViewById(R.id.llt_hotel_search).setVisibility(View.GONE);
        findViewById(R.id.return_back).setOnClickListener(this);
        orderListView = (PullableListView) findViewById(R.id.pro_list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_pro);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Created here because OrderListHandler and OrderRefreshListener both write into it.
        orderAdapter = new OrderAdapter();
        orderListView.setAdapter(orderAdapter);
        // 添加项目点击事件
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOthers() {
        // First load, sent while pageIndex is still 1.
        loadOrderList();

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

    /* 查询订单列表的回调接口 */
    public abstract class OrderListCallback extends Callback<GetOrderListModel> {
        /**
         * Runs before onResponse; whatever this returns, null included, is what onResponse
         * receives.
         */
        @Override
        public GetOrderListModel parseNetworkResponse(Response response) throws Exception {
            return parseOrderList(response);
        }

        /**
         * Reads the whole body as one string, logs it with the HTTP status code and maps it onto
         * GetOrderListModel with Gson. An empty body gives null, which OrderListHandler reports as
         * no data.
         */
        public GetOrderListModel parseOrderList(Response response) throws Exception {
            String orderListData = response.body().string();
            LogUtils.log(orderListData + "code:" + response.code());
            Gson gson = new Gson();
            return gson.fromJson(orderListData, GetOrderListModel.class);
        }
    }
}
