/*
 * Shows a product listing screen: a banner carousel, a category strip, a flash-sale countdown row,
 * a destination grid and a paged product list, all inside a pull-to-refresh container. The
 * activity is the ProductView for a ProductListPresenter that it creates in initOthers. The
 * presenter pushes data in through the show* methods and reads back the current page and keyword
 * through getPageIndex and getKeyword. Paging state lives in the embedded ProductListFragment's
 * page field, which showPage and getPageIndex share. The type value is 4 unless an intent extra
 * replaces it; it is passed to the presenter and also decides whether showTags builds a tab row.
 */
package com.lanvebex.lvcheng.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.MyXScrollView;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.common.views.category.CateAdapter;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.product.adapter.BannerViewFactory;
import com.lanvebex.lvcheng.home.ui.HomeHeaderView;
import com.lanvebex.lvcheng.home.ui.RefreshFooterView;
import com.lanvebex.lvcheng.product.model.CruiseCompanyModel;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.presenter.ProductListContract;
import com.lanvebex.lvcheng.product.presenter.ProductListPresenter;
import com.lanvebex.lvcheng.product.view.adapter.CarouselAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DomesticActivity extends BaseActivity implements ProductView {
    /**
     * Created in initOthers and detached in onDestroy; onDestroy dereferences it without a null
     * check.
     */
    ProductListContract presenter;
    RelativeLayout rootLayout;
    LMBanners bannerView;
    MyXScrollView scrollView;
    LinearLayout placeLayout;
    ScrollGridview bottomGridView;
    CountdownView countdownView;
    LinearLayout countdownLayout;
    XRefreshView refreshView;
    ProductListFragment productFragment;
    CateAdapter cateView;
    String tagName;
    /**
     * Product type handed to the presenter. It is 4 by default and is replaced by the "type"
     * intent extra whenever extras exist; showTags builds tag tabs only when it is not 4.
     */
    int type = 4;
    /**
     * Evaluates to 11 and is passed unchanged as the third argument of CarouselAdapter in
     * showDestinations.
     */
    static final int gridColumns = 5 + 6;

    @Override
    protected void initViews() {
        setContentView(R.layout.out_bound_activity);
    }

    @Override
    protected void initData() {
        bannerView = (LMBanners) findViewById(R.id.banners);
        // The banner height is fixed at 120 dp, converted to pixels for the device density; the
        // width fills the parent.
        bannerView.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 120.0F)));
        //设置banner是否自动播放
        bannerView.setAutoPlay(true);
        //设置banner是否垂直滚动
        bannerView.setVertical(false);
        //设置滚动速度
        bannerView.setScrollDurtion(200);
        //设置banner是否可循环
        bannerView.setCanLoop(true);
        bannerView.setSelectIndicatorRes(R.drawable.page_indicator_select);
        bannerView.setUnSelectUnIndicatorRes(R.drawable.page_indicator_unselect);
        bannerView.setIndicatorWidth(5);
        bannerView.setDurtion(5000);


        rootLayout = (RelativeLayout) findViewById(R.id.rlt_main);
        scrollView = (MyXScrollView) findViewById(R.id.xsv_home_main_list);
        bottomGridView = (ScrollGridview) findViewById(R.id.gv_bottom_list);

        countdownLayout = (LinearLayout) findViewById(R.id.llt_countdown);
        countdownView = (CountdownView) findViewById(R.id.count_view);

        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        refreshView.setCustomFooterView(new RefreshFooterView(this));
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);

        // With this off, the user cannot pull up again after showProducts has marked loading
        // complete, until a later showProducts call clears the flag.
        refreshView.enablePullUpWhenLoadCompleted(false);

        refreshView.enableRecyclerViewPullUp(false);

        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new HomeHeaderView(this));


    }

    @Override
    public void initListeners() {
        bannerView.setOnBannerItemClickFreshLisner(new DomesticBannerListener(this));
        // placeLayout is bound here rather than in initData; showDestinations reads it, so it must
        // be bound before any destinations arrive.
        placeLayout = (LinearLayout) findViewById(R.id.rg_place);
        findViewById(R.id.autoTextview).setOnClickListener(new DomesticSearchClickListener(this));
        findViewById(R.id.return_back).setOnClickListener(new DomesticBackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        bannerView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页轮播
        bannerView.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unhooks this activity from the presenter before the banner resources are released.
        presenter.detachView();
        bannerView.release();
    }

    @Override
    public void initOthers() {
        ((TextView) findViewById(R.id.tv_title_text)).setText("国内游");
        // If any extras are present, the screen is retitled and type is read from the "type" key,
        // falling back to 4 when that key is absent.
        if (getIntentExtras() != null) {
            type = getIntentExtras().getInt("type", 4);
            ((TextView) findViewById(R.id.tv_title_text)).setText("自由行");
        }
        // The fragment is looked up before the presenter starts, because showProducts,
        // getPageIndex and showPage all dereference productFragment.
        productFragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.pro_list);
        presenter = new ProductListPresenter(this, type, 2);
        presenter.start();
    }


    @Override
    public void showImages(List<String> urlLists) {
        bannerView.setAdapter(new BannerViewFactory(this), urlLists);
    }


    @Override
    public void showProducts(List<ProductInfo> productLists, boolean hasMore) {
        // hasMore drives the refresh footer. False marks load-more complete and true reopens it,
        // so the last page received decides whether auto-load can fire again.
        productFragment.addProducts(productLists, hasMore);
        if (!hasMore) {
            refreshView.setLoadComplete(true);
        } else {
            refreshView.setLoadComplete(false);
        }
    }


    @Override
    public void showCarouselItems(List<?> carouselItems) {
        // The category strip is built only once and placed below the banner inside rootLayout.
        // Later calls only swap its items, so the view is never added twice.
        if (cateView == null) {
            cateView = new CateAdapter(this, carouselItems, 4);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.banners);
            cateView.setLayoutParams(params);
            cateView.setOnCateItemClickLisner(new DomesticTypeSelectListener(this));
            rootLayout.addView(cateView);
        } else {
            cateView.setItems(carouselItems);
        }
    }

    /**
     * 抢购
     *
     * @param panicEntities
     */
    @Override
    public void showPanicBuy(CountdownView.OnCountdownEndListener listener, List<HomeModel.PanicEntity> panicEntities, int gap, int count) {
        countdownView.setOnCountdownEndListener(listener);
        // Earlier items are cleared so that repeated calls rebuild the row instead of stacking new
        // items onto it.
        if (countdownLayout.getChildCount() > 0) {
            countdownLayout.removeAllViews();
        }
        // Needs at least gap + count entries, because indexes gap through gap + count - 1 are
        // shown. With fewer entries, or a null list, the section and its title are hidden.
        if (panicEntities != null && panicEntities.size() >= gap + count) {
            HomeModel.PanicEntity bigEntity = null;
            for (int i = gap; i < gap + count; i++) {
                // Across the window, bigEntity ends up as the item with the earliest end time, so
                // the single timer tracks the first sale to end. Example: gap 2, count 3 and end
                // times 900, 700, 800 at indexes 2 to 4 select index 3.
                if (i == gap || bigEntity.getEndTime() > panicEntities.get(i).getEndTime()) {
                    bigEntity = panicEntities.get(i);
                }
                // Only the first item of the window (i == gap) is added without a left margin.
                addCountdownItem(panicEntities.get(i), countdownLayout, (i == gap));

            }
            // A sale that has already ended starts the timer with 1 instead of a zero or negative
            // span. This branch leaves the section's visibility as it was.
            if (bigEntity.getEndTime() <= bigEntity.getCurrentTime()) {
                countdownView.start(1);
            } else {
                // The remaining time is the selected entity's end time minus its own current time,
                // so both values come from the same source.
                countdownView.start(bigEntity.getEndTime() - bigEntity.getCurrentTime());
                countdownLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.llt_countdown_title).setVisibility(View.VISIBLE);
            }
        } else {
            countdownLayout.setVisibility(View.GONE);
            findViewById(R.id.llt_countdown_title).setVisibility(View.GONE);
        }
    }

    /**
     * 添加抢购项目
     *
     * @param entity
     * @param parent
     */
    public void addCountdownItem(HomeModel.PanicEntity entity, LinearLayout parent, boolean isFirst) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // A weight of 1 spreads the items evenly across the row; every item after the first also
        // gets a 9 dp left gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (!isFirst)
            layoutParams.leftMargin = DensityUtils.dip2px(this, 9.0F);

        // Inflated without a parent; the layout params built above are applied when the view is
        // added to parent.
        View convertView = inflater.inflate(R.layout.count_down_goods_view, null);
        ImageView img = (ImageView) convertView.findViewById(R.id.pro_img);
        TextView title = (TextView) convertView.findViewById(R.id.pro_title);
        TextView price = (TextView) convertView.findViewById(R.id.pro_price);
        TextView type = (TextView) convertView.findViewById(R.id.pro_type);
        TextView info = (TextView) convertView.findViewById(R.id.pro_info);
        TextView distance = (TextView) convertView.findViewById(R.id.pro_distance);
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), img, ImageOptions.getDefaultOptions());
        title.setText(entity.getTitle());
        // The price is rendered as enlarged colored text after a currency sign, followed by "起".
        price.setText(Html.fromHtml("<font color=\"#ff572a\">¥" + "<big>" + entity.getPrice() + "</big>" + "</font>" + "起"));
        type.setText(entity.getDeparture() + "出发");
        info.setText(entity.getSubTitle());
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // The discount is price times 10 divided by the original price, formatted to at most two
        // decimals and followed by "折". A price of 80 against an original of 100 gives 800 / 100 =
        // 8, shown as "8折".
        distance.setText(nf.format(entity.getPrice() * 10 / entity.getOriginal_price()) + "折");
        final int productId = entity.getRouteId();
        LogUtils.log("end:" + entity.getEndTime() + "  this:" + entity.getCurrentTime());
        parent.addView(convertView, layoutParams);
        // The click listener receives the entity's route id to identify the product.
        convertView.setOnClickListener(new DomesticItemClickListener(this, productId));
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void startPage(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    @Override
    public void setRefreshListener(XRefreshView.XRefreshViewListener listener) {
        // The presenter supplies the listener that handles both pull-down refresh and load-more.
        refreshView.setXRefreshViewListener(listener);
    }

    @Override
    public void hideProgress() {
        // hideProgress ends the pull-down refresh state, while showProgress below ends the
        // load-more state.
        refreshView.stopRefresh();
    }

    @Override
    public void showProgress() {
        refreshView.stopLoadMore();
    }

    @Override
    public void showDestinations(List<HomeModel.DestinationEntity> destinations) {
        // The place tab row is hidden; on this screen destinations appear only as a grid.
        placeLayout.setVisibility(View.GONE);
        // The list copy is typed as CarouselsModel. The adapter and the click listener share this
        // one list, so a clicked position indexes the same item in both.
        ArrayList<CarouselsModel> bottoms = new ArrayList<CarouselsModel>(destinations);
        bottomGridView.setAdapter(new CarouselAdapter(this, bottoms, gridColumns));
        bottomGridView.setOnItemClickListener(new DomesticCarouselItemClickListener(this, bottoms));
    }


    @Override
    public void showCruiseCompanies(List<CruiseCompanyModel> companies) {
    }

    @Override
    public int getPageIndex() {
        // The page counter is stored on the fragment, so getPageIndex and showPage read and write
        // the same value.
        return productFragment.page;
    }

    @Override
    public void showPage(int i) {
        productFragment.page = i;
    }

    @Override
    public void showTags(List<HomeModel.TagsEntity> tagsLists) {
        // For type 4 the keyword is fixed and no tabs are built. Any other type hides the bottom
        // list title and gets one radio button per tag.
        if (type == 4) {
            tagName = "爆款推荐";
        } else {
            findViewById(R.id.llt_bottom_list_title).setVisibility(View.GONE);
            RadioGroup radioGroupTab = (RadioGroup) findViewById(R.id.home_tab_menu);
            radioGroupTab.removeAllViews();
            radioGroupTab.setVisibility(View.VISIBLE);
            for (int i = 0; i < tagsLists.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(this);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
                RadioButton button = (RadioButton) inflater.inflate(R.layout.common_pro_tags, null);
                // Each button's id equals its tag index, so check(0) selects the first tag and an
                // id maps straight back into tagsLists.
                button.setId(i);
                button.setText(tagsLists.get(i).getName());
                radioGroupTab.addView(button, layoutParams);
            }
            radioGroupTab.check(0);
            // The keyword starts as the first tag's name.
            tagName = tagsLists.get(0).getName();
            radioGroupTab.setOnCheckedChangeListener(new DomesticTagCheckedListener(this, tagsLists));
        }
    }

    @Override
    public String getKeyword() {
        // Returns tagName, which stays null until showTags has set it.
        return tagName;
    }
}
