/*
 * Shows the details of one order. initOthers reads the order code from the orderId extra and
 * requests it, and OrderDetailCallback stores the reply in orderDetail and calls showOrderDetail,
 * which fills the text views, the image, the traveller list and the pay row. Until that reply
 * arrives orderDetail is null and goToPay does nothing. The relative_delete row dials the service
 * number after a CALL_PHONE check, and both the pay row and the product area lead to PayActivity.
 * A ConfirmDialog held in deleteDialog is closed and cleared by DeleteDialogListener.
 */
package com.lanvebex.lvcheng.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.config.AppConfig;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.views.ScrollListview;
import com.lanvebex.lvcheng.common.views.dialog.ConfirmDialog;
import com.lanvebex.lvcheng.order.model.JsonOrderDetailModel;
import com.lanvebex.lvcheng.order.model.OrderDetailModel;
import com.lanvebex.lvcheng.order.view.adapter.OrderPersonAdapter;
import com.lanvebex.lvcheng.pay.PayActivity;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Response;

public class OrderDetailActivity extends BaseActivity implements OnClickListener {
    private RelativeLayout productInfoLayout;
    private TextView travelNameText;
    private TextView orderNumberText;
    private ImageView travelImage;
    private TextView orderTimeText;
    private TextView orderMoneyText;
    private TextView orderNameText;
    private TextView orderEmailText;
    private TextView orderPhoneText;
    private TextView orderStateText;

    private TextView additionText;
    private RelativeLayout deleteLayout, onlinePayLayout;
    private TextView deleteText;
    private ScrollListview travelListView;
    private TextView onlineText, orderMoneyPriceText;
    private LinearLayout msgLayout, peopleLayout;
    private TextView msgText;

    /**
     * Set to this in initData and passed to ConfirmDialog as its context.
     */
    private OrderDetailActivity self;
    // 确认对话框
    ConfirmDialog deleteDialog;

    private ProductInfo productInfo = null;

    /**
     * Filled by OrderDetailCallback on a successful reply; showOrderDetail and showPersons both
     * read it, so they must run after that assignment.
     */
    OrderDetailModel orderDetail;

    @Override
    protected void initViews() {
        setContentView(R.layout.order_detail);
    }

    @Override
    protected void initData() {
        self = this;
        ((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.order_detail_title));
        findViewById(R.id.return_back).setOnClickListener(this);
        productInfoLayout = (RelativeLayout) findViewById(R.id.product_infor);
        travelNameText = (TextView) findViewById(R.id.tv_travel_name);
        travelImage = (ImageView) findViewById(R.id.iv_travel);
        orderTimeText = (TextView) findViewById(R.id.order_time);
        orderMoneyText = (TextView) findViewById(R.id.order_money);
        orderNumberText = (TextView) findViewById(R.id.order_number);
        orderNameText = (TextView) findViewById(R.id.order_name);
        orderEmailText = (TextView) findViewById(R.id.order_email);
        orderPhoneText = (TextView) findViewById(R.id.order_phone);
        orderStateText = (TextView) findViewById(R.id.order_state);
        additionText = (TextView) findViewById(R.id.tv_addition);
        deleteLayout = (RelativeLayout) findViewById(R.id.relative_delete);
        onlinePayLayout = (RelativeLayout) findViewById(R.id.relative_onlinepay);

        deleteText = (TextView) findViewById(R.id.tv_delete);
        travelListView = (ScrollListview) findViewById(R.id.travel_listview);
        onlineText = (TextView) findViewById(R.id.tv_online);

        msgLayout = (LinearLayout) findViewById(R.id.linear_msg);
        deleteLayout.setOnClickListener(this);
        onlinePayLayout.setOnClickListener(this);
        orderMoneyPriceText = (TextView) findViewById(R.id.order_money_price);

        productInfoLayout.setOnClickListener(new PayClickListener(this));
        peopleLayout = (LinearLayout) findViewById(R.id.linear_people);
        msgText = (TextView) findViewById(R.id.tv_msg);

        // The back button takes focus once the views are bound, so the screen opens with focus on
        // it.
        findViewById(R.id.return_back).setFocusable(true);
        findViewById(R.id.return_back).setFocusableInTouchMode(true);
        findViewById(R.id.return_back).requestFocus();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOthers() {
        // The order code, as put under orderId by OrderItemClickListener, is the only input needed
        // to fetch the detail.
        orderId = getIntent().getStringExtra("orderId");
        showLoading();
        fetchOrderDetail();

        registerOrderFinishReceiver();
    }

    /**
     * Needs orderDetail set and the views bound in initData. The amount is written twice, once in
     * the order block and once beside the product, both prefixed with ¥.
     */
    final void showOrderDetail() {
        orderNumberText.setText(orderDetail.getOrderCode());
        orderMoneyText.setText("¥" + orderDetail.getOrderAmount());
        orderTimeText.setText(orderDetail.getTravel_date());
        orderNameText.setText(orderDetail.getContact_name());
        orderEmailText.setText(orderDetail.getContact_email());
        orderPhoneText.setText(orderDetail.getContact_mphone());

        // The message block appears only when other details are non-empty; both null and "" hide
        // it.
        if (!TextUtils.isEmpty(orderDetail.getOtherDetails())) {
            msgLayout.setVisibility(View.VISIBLE);
            msgText.setText(orderDetail.getOtherDetails());
        } else {
            msgLayout.setVisibility(View.GONE);
        }

        if (productInfo != null) {

        }
        orderStateText.setText(orderDetail.getOrderType());

        // 商品信息
        travelNameText.setText(orderDetail.getOrderName());
        orderMoneyPriceText.setText("¥" + orderDetail.getOrderAmount());
        ImageLoader.getInstance().displayImage(orderDetail.getImgUrl(), travelImage, ImageOptions.getDefaultOptions());

        // The traveller count is shown with the unit 人, so 3 becomes "3人".
        additionText.setText(orderDetail.getOrderNumber() + "人");
        // For product categories 1 and 6 the traveller block is hidden; other categories leave its
        // visibility as the layout set it.
        if (orderDetail.getProduct_category() == 1
                || orderDetail.getProduct_category() == 6) {
            peopleLayout.setVisibility(View.GONE);
        }

        // 未付全款（payStatus < 2）时显示在线支付
        if (orderDetail.getPayStatus() < 2) {
            findViewById(R.id.relative_onlinepay).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.relative_onlinepay).setVisibility(View.GONE);
        }

        // 出游人列表
        showPersons();
    }

    // 订单号
    private String orderId;

    /**
     * 获取订单详情
     */
    private void fetchOrderDetail() {
        showLoading();
        // The server looks the order up by orderCode; OrderDetailCallback hides the loading view
        // when the request ends, on success or on error.
        OkHttpUtils.get().url("https://m.travel.example".concat("/Order/OrderDetails"))
                .addParams("orderCode", orderId)
                .build().execute(new OrderDetailCallback(this));
    }

    /**
     * 出游人列表
     */
    private void showPersons() {
        // A new adapter is built from the current persons on each call, replacing any earlier one.
        OrderPersonAdapter adapter = new OrderPersonAdapter(this, orderDetail.getPersons());
        travelListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.relative_delete:
                // The relative_delete row ends in callService. On API 23 and above it first needs
                // CALL_PHONE, and the user's answer comes back to onRequestPermissionsResult under
                // callPermissionCode.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, callPermissionCode);
                    } else {
                        callService();
                    }
                } else {
                    callService();
                }
                // 拨打电话
                break;
            case R.id.relative_onlinepay:
                this.goToPay();
                break;
            default:
                break;
        }
    }

    /**
     * Same value as OrderActivity uses; here it only marks the service-call request.
     */
    int callPermissionCode = 125;

    void callService() {
        // ACTION_DIAL opens the dialer with AppConfig.servicePhone filled in; the user still has
        // to press call.
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + AppConfig.servicePhone)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == callPermissionCode) {
            // An empty result array means the request was interrupted, and it falls through to the
            // toast with a manual number.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callService();
            } else {
                ToastUtils.showToast("请手动拨打电话:4000000000");
            }
        }
    }

    /**
     * Set to true by PayClickListener before it calls goToPay.
     */
    boolean payClicked;

    final void goToPay() {
        if (orderDetail != null) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("orderNum", orderDetail.getOrderCode());
            startActivity(intent);
            // Finishing after starting PayActivity removes this screen, so backing out of payment
            // returns to the screen that opened the detail.
            finish();
        }
    }

    private void showDeleteDialog(OrderDetailModel orderInfo) {
        String contentMsg = "是否确认删除？";
        // The dialog is kept in deleteDialog so DeleteDialogListener can dismiss it and null the
        // field.
        deleteDialog = new ConfirmDialog(self,
                contentMsg,
                "提示", true, true, new ArrayList<String>(Arrays.asList("是否确认删除？")),
                null, new DeleteDialogListener(this));
        deleteDialog.show();
    }

    /**
     * Inner class, so OrderDetailCallback supplies the enclosing activity with a qualified super
     * call.
     */
    public abstract class JsonOrderDetailCallback extends Callback<JsonOrderDetailModel> {

        @Override
        public JsonOrderDetailModel parseNetworkResponse(final Response response) throws Exception {
            return this.parseDetail(response);
        }

        public JsonOrderDetailModel parseDetail(final Response response) throws Exception {

            // The body is read once, logged with the status code and then parsed; Gson returns
            // null for an empty body.
            final String responseValue = response.body().string();
            LogUtils.log(responseValue + "code:" + response.code());
            return new Gson().fromJson(responseValue, JsonOrderDetailModel.class);
        }
    }
}
