/*
 * Shows the detail screen for one travel product, picked by the id and typeid intent extras. The
 * product JSON is read from a URL cache, or fetched from the server when the cache has nothing.
 * manageData parses it into the shared info field, and showData then fills the header image,
 * labels, price, up to four departure-date slots, the HTML description, a list of extra items and
 * a horizontal list of related products. Click handlers later read info and trips to start the
 * order, date, combo, share and call flows, so they depend on a successful parse having happened
 * first. loadViewLayout must run before findViewById and processLogic, because it sets the content
 * view and reads the extras they use. A phone button can be dragged around the screen, and a tap
 * on it opens a bottom popup that dims the window.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.DetailLikeAdapter;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.DetailMoreItem;
import com.lanvebex.lvcheng.bean.Packages;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.bean.Trip;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.DisplayOptions;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.MeasureUtil;
import com.lanvebex.lvcheng.util.ScreenUtils;
import com.lanvebex.lvcheng.util.ShareUtils;
import com.lanvebex.lvcheng.util.StringUtil;
import com.lanvebex.lvcheng.view.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.lanvebex.mycache.ConfigCacheUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every button, and its own dismiss listener for the
 * call popup, so onDismiss can restore the window alpha.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {


    private ImageView img;

    private TextView title;

    private TextView num;

    private TextView district;

    private LinearLayout ll_lable;

    private TextView lable1;

    private TextView lable2;

    private TextView lable3;

    private TextView lable4;

    private TextView lable5;

    private TextView price;

    private TextView detail;

    private HorizontalListView hListview;

    /**
     * Used together with typeid to build the goodsDetails request URL, which also serves as the
     * cache key.
     */
    private String id;

    private LinearLayout ll_date;

    private LinearLayout ll_date1;

    private LinearLayout ll_date2;

    private LinearLayout ll_date3;

    private LinearLayout ll_date4;

    private View ll_dateM;

    private LinearLayout ll_other_like;

    private TextView date1;

    private TextView date2;

    private TextView date3;

    private TextView date4;

    private TextView week1;

    private TextView week2;

    private TextView week3;

    private TextView week4;

    private WebView webview;

    /**
     * Stays null until manageData parses a response whose ret is not "0". The share, order,
     * date-more and call paths check it for null before using it.
     */
    private ProductDetailInfo info;

    /**
     * Departures behind the four date slots: either info's own trip list or the trips of every
     * package joined together. linktoS indexes into it by slot number.
     */
    private List<Trip> trips;

    private DetailLikeAdapter adapter;

    private LinearLayout morell;

    private LayoutInflater inflater;

    private List<ProductInfo> others;

    /**
     * Chooses the header text in findViewById: "exit", "free", "cruise" or "domestic". Any other
     * value keeps the default line_detail string.
     */
    private String type;

    private String typeid;

    private ImageView phone_call;

    /**
     * Request code passed to TravelDateActivity and matched again in onActivityResult.
     */
    private static final int SELECT_DATE = 1;

    /**
     * Each extra-item row carries its DetailMoreItem as its view tag. Rows are created only in
     * showData after info is assigned, so reading info's image, title and prices here is valid.
     */
    View.OnClickListener moreItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DetailMoreItem item = (DetailMoreItem) v.getTag();
            Intent intent = new Intent(DetailActivity.this, DetailMoreItemDetailActivity.class);
            intent.putExtra("info", item);
            intent.putExtra("imgurl", info.getImageurl());
            intent.putExtra("title", info.getTitle());
            intent.putExtra("price_market", info.getPrice_max());
            intent.putExtra("price", info.getPrice());
            startActivity(intent);
        }
    };

    /**
     * Bounds for dragging the phone button. loadViewLayout sets screenHeight 30 px below the real
     * screen height.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * Raw pointer position at the previous touch event, so each ACTION_MOVE moves the button only
     * by the step since then.
     */
    private int lastX;

    private int lastY;

    /**
     * Raw position at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private int downX;

    private int downY;

    /**
     * Because onTouch returns true for every event, the view's own click handling does not run, so
     * a tap on the phone button is detected here and sent to callphone.
     */
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener phoneTouch = new View.OnTouchListener() {
        @SuppressWarnings("deprecation")
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from the down point, because
                // the view has already been moved by the earlier steps.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // Each edge is clamped and the opposite edge moved to keep the width and height.
                // Example: left 10, width 100, dx -30 gives left -20, so it becomes left 0 and
                // right 100.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }
                // Sets the view's bounds directly instead of through layout params, so a later
                // layout pass of the parent may place it back.
                v.layout(left, top, right, bottom);
                v.postInvalidate();
                // Stores the current position so the next ACTION_MOVE delta starts from here.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int ddx = (int) event.getRawX() - downX;
                int ddy = (int) event.getRawY() - downY;
                // Movement under 5 px on both axes counts as a tap. Example: down at (200,500), up
                // at (203,498) gives ddx 3 and ddy -2, so callphone runs.
                if (Math.abs(ddx) < 5 && Math.abs(ddy) < 5) {
                    callphone();
                    break;
                }
                break;
            default:
                break;
            }
            return true;
        }
    };

    /**
     * Sets the content view first, then reads the extras that processLogic and findViewById depend
     * on.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.line_detail_legacy);
        inflater = LayoutInflater.from(this);
        id = getIntent().getStringExtra("id");
        typeid = getIntent().getStringExtra("typeid");
        type = getIntent().getStringExtra("type");
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        // Takes 30 px off the height so the dragged button stops short of the bottom of the
        // screen.
        screenHeight = ScreenUtils.getScreenHeight(getApplicationContext()) - 30;
    }

    /**
     * Builds the same URL as getData so the cache lookup and the later cache write use one key. A
     * cached response is parsed with no network request.
     */
    @Override
    protected void processLogic() {
        // This string must stay identical to the one in getData, or cached entries will never be
        // found.
        String url = getString(R.string.app_host).concat("goodsDetails")
                .concat("?id=" + id + "&typeid=" + typeid);
        String data = ConfigCacheUtil.getUrlCache(url);
        if (StringUtil.isNull(data)) {
            getData();
        } else {
            manageData(data);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void findViewById() {
        // This local variable hides the title field. The field is reached later as this.title.
        TextView title = (TextView) findViewById(R.id.tv_title_text);
        title.setText(getString(R.string.line_detail));
        if (!StringUtil.isNull(type)) {
            if ("exit".equals(type)) {
                title.setText("出境游详情");
            } else if ("free".equals(type)) {
                title.setText("自由行详情");
            } else if ("cruise".equals(type)) {
                title.setText("邮轮详情");
            } else if ("domestic".equals(type)) {
                title.setText("国内游详情");
            }
        }
        findViewById(R.id.return_back).setOnClickListener(this);
        webview = (WebView) findViewById(R.id.wv_detail);
        // JavaScript, pinch zoom and zoom with the on-screen buttons hidden are set before any
        // content is loaded in showData.
        final WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // 手动启用缩放
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // 启用内置缩放但不显示缩放按钮
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webview.setWebViewClient(new LanveBexWebViewClient(getApplicationContext(), webview));

        img = (ImageView) findViewById(R.id.line_detail_img);
        // 根据不同手机屏幕像素设置图片高度
        MeasureUtil.setHeight(getApplicationContext(), img, 400, 264);

        // this. is needed because the local header title above has the same name.
        this.title = (TextView) findViewById(R.id.line_detail_title);

        num = (TextView) findViewById(R.id.line_detail_number);

        district = (TextView) findViewById(R.id.line_detail_);

        ll_lable = (LinearLayout) findViewById(R.id.lable);

        lable1 = (TextView) findViewById(R.id.pro_lable_1);

        lable2 = (TextView) findViewById(R.id.pro_lable_2);

        lable3 = (TextView) findViewById(R.id.pro_lable_3);

        lable4 = (TextView) findViewById(R.id.pro_lable_4);

        lable5 = (TextView) findViewById(R.id.pro_lable_5);

        price = (TextView) findViewById(R.id.line_detail_price);



        detail = (TextView) findViewById(R.id.pro_detail);

        ll_date = (LinearLayout) findViewById(R.id.ll_date);

        ll_date1 = (LinearLayout) findViewById(R.id.date1);

        ll_date2 = (LinearLayout) findViewById(R.id.date2);

        ll_date3 = (LinearLayout) findViewById(R.id.date3);

        ll_date4 = (LinearLayout) findViewById(R.id.date4);

        ll_dateM = findViewById(R.id.detail_date_more);

        date1 = (TextView) findViewById(R.id.detail_date_item_date1);

        date2 = (TextView) findViewById(R.id.detail_date_item_date2);

        date3 = (TextView) findViewById(R.id.detail_date_item_date3);

        date4 = (TextView) findViewById(R.id.detail_date_item_date4);

        week1 = (TextView) findViewById(R.id.detail_date_item_week1);

        week2 = (TextView) findViewById(R.id.detail_date_item_week2);

        week3 = (TextView) findViewById(R.id.detail_date_item_week3);

        week4 = (TextView) findViewById(R.id.detail_date_item_week4);

        // All four slots and the more-dates view are handled in onClick. The slots map to linktoS
        // indexes 0 to 3.
        ll_date1.setOnClickListener(this);
        ll_date2.setOnClickListener(this);
        ll_date3.setOnClickListener(this);
        ll_date4.setOnClickListener(this);

        ll_dateM.setOnClickListener(this);

        morell = (LinearLayout) findViewById(R.id.detail_more);

        ll_other_like = (LinearLayout) findViewById(R.id.ll_like);

        hListview = (HorizontalListView) findViewById(R.id.detail_hlistview);
        adapter = new DetailLikeAdapter(this);
        hListview.setAdapter(adapter);
        // Routes a related product by its type: "visa" and "wifi" open their own screens, and
        // anything else opens another DetailActivity, passing type on so the header text matches.
        hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local info hides the activity's info field inside the listener.
                ProductInfo info = (ProductInfo) adapter.getItem(position);
                if ("visa".equals(info.getType())) {
                    Intent intent = new Intent(DetailActivity.this, VisaDetailActivity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("typeid", info.getTypeid());
                    startActivity(intent);
                    toNextPage();
                } else if ("wifi".equals(info.getType())) {
                    Intent intent = new Intent(DetailActivity.this, WifiDetailActivity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("typeid", info.getTypeid());
                    startActivity(intent);
                    toNextPage();
                } else {
                    Intent detail = new Intent(DetailActivity.this, DetailActivity.class);
                    detail.putExtra("id", info.getId());
                    detail.putExtra("typeid", info.getTypeid());
                    detail.putExtra("type", info.getType());
                    startActivity(detail);
                    toNextPage();
                }
            }
        });

        phone_call = (ImageView) findViewById(R.id.phone_call);
        // Touch handling consumes the events, so taps on the phone button reach callphone through
        // phoneTouch.
        phone_call.setOnTouchListener(phoneTouch);
        phone_call.setOnClickListener(this);
        findViewById(R.id.order_now).setOnClickListener(this);
        findViewById(R.id.to_travle_box).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

    }

    /**
     * Fetches the product from the server. The callback parses the result first and caches the raw
     * string under the request URL only if info is non-null afterwards. On a first load this means
     * a ret "0" response or one that failed to parse is not stored.
     */
    private void getData() {
        RequestVo vo = new RequestVo();
        vo.context = this;
        vo.requestUrl = getString(R.string.app_host).concat("goodsDetails")
                .concat("?id=" + id + "&typeid=" + typeid);
        getDataFromServer(vo, new DataCallback<String>() {

            @Override
            public void processData(String result, boolean success) {
                manageData(result);
                if (info != null)
                    ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
            }
        });

    }

    @SuppressLint("InflateParams")
    private void showData(Gson gson, JSONObject obj) throws JsonSyntaxException, JSONException {
        ImageLoader.getInstance().displayImage(info.getImageurl(), img, DisplayOptions.getOptions());
        title.setText(info.getTitle());
        num.setText("(线路编号:" + info.getId() + ")");
        district.setText(info.getDistrict());
        if (StringUtil.isNull(info.getStart())) {
            lable1.setVisibility(View.GONE);
        } else {
            lable1.setText(info.getStart());
        }
        if (StringUtil.isNull(info.getEnd())) {
            lable2.setVisibility(View.GONE);
        } else {
            lable2.setText(info.getEnd());
        }
        if (info.getPrice_month() != null && info.getPrice_month().size() > 0) {
            lable3.setText(info.getPrice_month().get(0));
        } else {
            lable3.setVisibility(View.GONE);
        }
        if (StringUtil.isNull(info.getWay_Type())) {
            lable4.setVisibility(View.GONE);
        } else {
            lable4.setText(info.getWay_Type());
        }
        if (StringUtil.isNull(info.getPay_type())) {
            lable5.setVisibility(View.GONE);
        } else {
            lable5.setText(info.getPay_type());
        }
        price.setText("￥" + info.getPrice() + "起");

        // Trips win over packages. Example: two packages with 2 and 3 trips give a list of 5, of
        // which showDate fills the first four. With neither, the whole date section is hidden.
        if (info.getTrip() != null && info.getTrip().size() > 0) {
            trips = info.getTrip();
            showDate(info.getTrip());
        } else if (info.getPackages() != null && info.getPackages().size() > 0) {
            trips = new ArrayList<Trip>();
            for (Packages pack : info.getPackages()) {
                trips.addAll(pack.getTrip());
            }
            showDate(trips);
        } else
            ll_date.setVisibility(View.GONE);

        // The TextView gets the details as parsed HTML, and the WebView gets the raw HTML string
        // as a page with no base URL.
        if (!StringUtil.isNull(info.getDetails())) {
            detail.setText(Html.fromHtml(info.getDetails()));
        }
        webview.loadDataWithBaseURL(null, info.getDetails(), "text/html", "utf-8", null);

        // Each aList entry becomes a DetailMoreItem and an inflated row appended to morell. The
        // item is kept as the row's tag for moreItemClick.
        if (obj.has("aList")) {
            JSONArray array = obj.getJSONArray("aList");
            int s = array.length();
            for (int i = 0; i < s; i++) {
                DetailMoreItem item = gson.fromJson(array.get(i).toString(), DetailMoreItem.class);
                View view = inflater.inflate(R.layout.detail_more_item, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                name.setText(item.getName());
                view.setClickable(true);
                view.setTag(item);
                view.setOnClickListener(moreItemClick);
                morell.addView(view);
            }
        }
        // A non-empty "other" array fills the related-products adapter. The list's height is then
        // set from the first item view's measured height plus 10 px.
        if (obj.has("other")) {
            ll_other_like.setVisibility(View.VISIBLE);
            JSONArray ary = obj.getJSONArray("other");
            int s = ary.length();
            others = new ArrayList<ProductInfo>();
            for (int i = 0; i < s; i++) {
                ProductInfo info = gson.fromJson(ary.get(i).toString(), ProductInfo.class);
                others.add(info);
            }
            adapter.updateData(others);

            // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so the row reports its
            // natural height.
            View v = adapter.getView(0, null, hListview);
            v.measure(0, 0);
            hListview.getLayoutParams().height = v.getMeasuredHeight() + 10;
        } else {
            ll_other_like.setVisibility(View.GONE);
        }

    }

    /**
     * Fills one slot for each of the first four trips, with the date and the weekday. Slots past
     * the list size are left untouched, so their visibility comes from the layout.
     */
    private void showDate(final List<Trip> trips) {
        ll_date.setVisibility(View.VISIBLE);
        int s = trips.size();
        if (s > 0) {
            ll_date1.setVisibility(View.VISIBLE);
            date1.setText(trips.get(0).getTakeoffdate());
            week1.setText(trips.get(0).getTakeoffweek());
        }
        if (s > 1) {
            ll_date2.setVisibility(View.VISIBLE);
            date2.setText(trips.get(1).getTakeoffdate());
            week2.setText(trips.get(1).getTakeoffweek());
        }
        if (s > 2) {
            ll_date3.setVisibility(View.VISIBLE);
            date3.setText(trips.get(2).getTakeoffdate());
            week3.setText(trips.get(2).getTakeoffweek());
        }
        if (s > 3) {
            ll_date4.setVisibility(View.VISIBLE);
            date4.setText(trips.get(3).getTakeoffdate());
            week4.setText(trips.get(3).getTakeoffweek());
        }

    }

    /**
     * Share parses the product id with Integer.parseInt, so an id that is not numeric throws
     * NumberFormatException here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.share:
            if (info == null)
                break;
            String targetUrl = getString(R.string.app_download);

            ShareUtils.showShare(
                    this,
                    Integer.parseInt(info.getId()),
                    info.getTitle(),
                    info.getDetails(),
                    targetUrl,
                    info.getImageurl());
            break;
        // Slot indexes 0 to 3 match the trips.get(i) entries that showDate wrote into these slots.
        case R.id.date1:
            linktoS(0);
            break;
        case R.id.date2:
            linktoS(1);
            break;
        case R.id.date3:
            linktoS(2);
            break;
        case R.id.date4:
            linktoS(3);
            break;
        // Same routing as order_now. Trips open the date calendar for a result, and otherwise
        // packages open combo selection. toNextPage runs even when neither branch starts an
        // activity.
        case R.id.detail_date_more:
            if (info == null)
                break;
            if (info.getTrip() != null && info.getTrip().size() > 0) {
                Intent intent = new Intent(this, TravelDateActivity.class);
                intent.putExtra("info", info);
                startActivityForResult(intent, SELECT_DATE);
            } else if (info.getPackages() != null && info.getPackages().size() > 0) {
                Intent intent = new Intent(this, SelectComboActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            }
            toNextPage();
            break;
        case R.id.to_travle_box:
            // The flag is set on the application object before MainActivity starts, so that screen
            // can read it.
            MyApplication.getInstance().isToBox = true;
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            break;
        case R.id.order_now:
            if (info == null)
                break;
            if (info.getTrip() != null && info.getTrip().size() > 0) {
                Intent intent = new Intent(this, TravelDateActivity.class);
                intent.putExtra("info", info);
                startActivityForResult(intent, SELECT_DATE);
            } else if (info.getPackages() != null && info.getPackages().size() > 0) {
                Intent intent = new Intent(this, SelectComboActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            }
            toNextPage();
            break;
        case R.id.phone_call:// 拨打电话
            callphone();
            break;
        case R.id.return_back:
            finish();
            break;
        default:
            break;
        }

    }

    /**
     * Opens the call popup only once info is loaded and its phone is not the empty string.
     */
    private void callphone() {
        if (info != null && !"".equals(info.getPhone()))
            initPop();
    }

    @SuppressLint("InflateParams")
    private void initPop() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.popupwindow_call, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        // The content view is passed as null here and set on the next line. The width comes from
        // the default display's pixel width.
        final PopupWindow popupWindow = new PopupWindow(null, width, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xff000000);
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);// 设置屏幕透明度
        popupWindow.setOnDismissListener(this);

        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        TextView tv_id = (TextView) contentView.findViewById(R.id.tv_id);
        tv_id.setText(info.getId());
        ImageView pop_close = (ImageView) contentView.findViewById(R.id.img_close);
        pop_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores the alpha before dismissing. dismiss then fires the listener, so
                // onDismiss runs a second time with the same value.
                onDismiss();
                popupWindow.dismiss();
            }
        });
        Button pop_call = (Button) contentView.findViewById(R.id.pop_call);
        pop_call.setText(info.getPhone());
        pop_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call straight away instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + info.getPhone())));
            }
        });
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);

    }

    /**
     * Changes the alpha of this activity's whole window through its layout attributes. initPop
     * passes 0.5 to dim it, and onDismiss passes 1 to restore it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * A date chosen in TravelDateActivity comes back as the "trip" extra and is forwarded to
     * SelectCount together with the product. The return skips the Umeng SSO handling, which only
     * gets other request codes or results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 日历选好的出发日期去选人数
        if (requestCode == SELECT_DATE && resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, SelectCount.class).putExtra("product", info)
                    .putExtra("info", data.getSerializableExtra("trip")));
            return;
        }
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 带着所点击日期的行程跳转到 SelectCount 界面
     * 
     * @param index 点击的日期是第几个
     */
    private void linktoS(int index) {
        Intent intent = new Intent(this, SelectCount.class);
        intent.putExtra("product", info);
        // Sends the same Trip that showDate displayed in this slot, because both use the same
        // index into trips.
        intent.putExtra("info", trips.get(index));
        startActivity(intent);
        toNextPage();
    }

    /**
     * Parses the response string and fills info from its "data" object, then shows it. A ret of
     * "0" leaves info and the screen unchanged. A JSONException is logged and swallowed, so the
     * screen stays as it was.
     */
    private void manageData(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (!"0".equals(obj.getString("ret"))) {
                Gson gson = new Gson();
                info = gson.fromJson(obj.getJSONObject("data").toString(),
                        ProductDetailInfo.class);
                showData(gson, obj);
            }

        } catch (JSONException e) {
            // The log tag names a different activity. It is only a label, but anyone filtering
            // logs for this screen should search for it.
            LogUtil.e("VisaDetailtActivity", e.toString());
        }

    }
}
