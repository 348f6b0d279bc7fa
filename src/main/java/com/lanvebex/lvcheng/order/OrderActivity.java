/*
 * Shows the orders tied to the session phone number in a pull-to-refresh list, filtered by one of
 * three tabs. The tab value orderState (0 unpaid, 1 paid, 2 complete) is sent as orderType by
 * loadOrders, and OrderListCallback fills orders and the adapter with the result; switching tabs
 * or pulling down reloads through the same method. The first window focus starts an automatic
 * refresh, a broadcast receiver listens for the pay-finish action, and goToPay opens PayActivity.
 * Phone calls pass a runtime CALL_PHONE check, and the number is kept in a field for the retry
 * once the permission answer arrives.
 */
package com.lanvebex.lvcheng.order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;
import com.lanvebex.lvcheng.login.UserSession;
import com.lanvebex.lvcheng.order.model.JsonOrderModel;
import com.lanvebex.lvcheng.order.model.OrderModel;
import com.lanvebex.lvcheng.order.view.adapter.OrderListAdapter;
import com.lanvebex.lvcheng.pay.PayActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class OrderActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {
    /**
     * Server-side filter sent as orderType: 0 unpaid, 1 paid, 2 complete. It starts as the raw
     * intent extra and is remapped in initViews.
     */
    private int orderState;

    private PullableListView orderListView;
    PullToRefreshLayout refreshLayout;

    OrderListAdapter orderAdapter;

    private RadioButton completeRadio, nopayRadio, paidRadio;

    /**
     * 订单数据
     */
    List<OrderModel> orders;

    /**
     * Request code matched in onRequestPermissionsResult to recognise the CALL_PHONE answer.
     */
    int callPermissionCode = 125;

    /**
     * Makes the automatic refresh run on the first gain of focus only, not each time the window
     * regains it.
     */
    private boolean firstFocus = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus && hasFocus) {
            refreshLayout.autoRefresh();
            firstFocus = false;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.order);
        orders = new ArrayList<OrderModel>();

        orderState = getIntent().getIntExtra("state", 0);

        completeRadio = (RadioButton) findViewById(R.id.order_rb_complete);
        nopayRadio = (RadioButton) findViewById(R.id.order_rb_nopay);
        paidRadio = (RadioButton) findViewById(R.id.order_rb_paid);

        // The caller's state codes differ from the tab codes; for example, 5 checks the complete
        // tab and becomes 2. Any value other than 1, 2 or 5 is kept unchanged and checks no tab.
        switch (orderState) {
            case 1:
                nopayRadio.setChecked(true);
                orderState = 0;
                break;
            case 2:
                paidRadio.setChecked(true);
                orderState = 1;
                break;
            case 5:
                completeRadio.setChecked(true);
                orderState = 2;
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in initOthers; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so initOthers must have run.
        unregisterReceiver(payFinishReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title_text))
                .setText(getString(R.string.order_manage_title));
        findViewById(R.id.return_back).setOnClickListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_pro);
        // refreshListener is set by a field initializer, so it already exists when this line runs.
        refreshLayout.setOnRefreshListener(this.refreshListener);

        orderListView = (PullableListView) findViewById(R.id.order_list);

        orderAdapter = new OrderListAdapter(this);
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));

        completeRadio.setOnCheckedChangeListener(this);
        nopayRadio.setOnCheckedChangeListener(this);
        paidRadio.setOnCheckedChangeListener(this);

        orderListView.setIsLoadMore(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initOthers() {
        IntentFilter payFinishPilter = new IntentFilter();
        payFinishPilter.addAction("com.lvcheng.payfinish");
        registerReceiver(payFinishReceiver, payFinishPilter);
    }

    /* 支付完成 */
    protected BroadcastReceiver payFinishReceiver = new PayFinishReceiver(this);

    /**
     * 加载订单数据
     */
    final void loadOrders() {
        showLoading();
        // The session phone and the current tab filter select the orders; the reply reaches
        // OrderListCallback, which hides the loading view and ends the refresh.
        OkHttpUtils.get().url("http://m.travel.example".concat("/Order/MyOrder"))
                .addParams("tel", UserSession.getPhone())
                .addParams("orderType", String.valueOf(orderState))
                .build().execute(new OrderListCallback(this));
    }

    PullToRefreshLayout.OnRefreshListener refreshListener = new OrderRefreshListener(
            this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A checked change fires both for the tab losing its check and for the tab gaining it;
        // acting only when isChecked is true sends one request per switch.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.order_rb_nopay:
                    orderState = 0;
                    // 待支付
                    break;
                case R.id.order_rb_paid:
                    orderState = 1;
                    // 已支付
                    break;
                case R.id.order_rb_complete:
                    orderState = 2;
                    break;
            }
            this.loadOrders();
        }
    }

    /* 拨打电话 */
    String phoneNumber;

    public void callPhone(String phoneNumber) {

        // Kept so onRequestPermissionsResult can retry with the same number after the user grants
        // CALL_PHONE.
        this.phoneNumber = phoneNumber;
        // Before API 23 the permission is granted at install, so ACTION_CALL, which places the
        // call without a dialer step, can start at once.
        if (Build.VERSION.SDK_INT >= 23) {

            if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                this.requestPermissions(new String[]{Manifest.permission
                        .CALL_PHONE}, callPermissionCode);
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phoneNumber)));
            }

        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri
                    .parse("tel:" + phoneNumber)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == callPermissionCode) {
            // An empty grantResults array means the request was interrupted and is treated like a
            // denial, which shows a toast with a number to dial by hand.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phoneNumber);
            } else {
                ToastUtils.showToast("请手动拨打电话:4000000000");
            }
        }
    }

    /**
     * 去支付
     */
    public void goToPay(OrderModel orderModel) {
        Intent intent = new Intent(this, PayActivity.class);
        // PayActivity receives the order code under the key orderNum.
        intent.putExtra("orderNum", orderModel.getOrderCode());
        startActivity(intent);
    }

    /**
     * Inner (non-static) class, so subclasses such as OrderListCallback must be built with an
     * enclosing OrderActivity through a qualified super call.
     */
    public abstract class JsonOrderCallback extends Callback<JsonOrderModel> {

        @Override
        public JsonOrderModel parseNetworkResponse(final Response response) throws Exception {
            return this.parseOrder(response);
        }

        public JsonOrderModel parseOrder(final Response response) throws Exception {

            // The response body can be read only once, so this single string is logged with the
            // HTTP status and then parsed; Gson yields null for an empty body, which onResponse
            // checks for.
            final String responseValue = response.body().string();
            LogUtils.log(responseValue + "code:" + response.code());
            return new Gson().fromJson(responseValue, JsonOrderModel.class);
        }
    }
}
