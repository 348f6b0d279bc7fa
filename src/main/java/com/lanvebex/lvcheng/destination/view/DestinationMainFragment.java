/*
 * Shows the destinations of one region: a banner carousel, a hot-destination grid, a hot-sale list
 * and one titled grid per other section. DestinationFragment calls showDestination with each new
 * result; buildSections fills carousels, hotDests and saleDests and adds views for the other
 * sections to the container, after which each fixed block is hidden when its list is null or
 * empty. Item taps in any of these go through the click listener classes to openDestList, which
 * starts ProCommonActivity with the tapped entry's destination name. Banner autoplay follows
 * onResume and onPause, and the banner is released in onDestroy.
 */
package com.lanvebex.lvcheng.destination.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.common.views.ScrollListview;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.destination.view.adapter.AllPlaceAdapter;
import com.lanvebex.lvcheng.destination.view.adapter.HotPlaceAdapter;
import com.lanvebex.lvcheng.destination.view.adapter.HotProsAdapter;
import com.lanvebex.lvcheng.destination.view.model.CarouselsListModel;
import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;
import com.lanvebex.lvcheng.destination.view.model.DestinationModel;
import com.lanvebex.lvcheng.home.product.adapter.BannerViewFactory;
import com.lanvebex.lvcheng.product.ProCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class DestinationMainFragment extends BaseFragment{

    LMBanners banners;

    private ScrollGridview hotGrid;
    private ScrollListview hotList;

    private LinearLayout container;

    ScrollView scrollView;

    TextView hotTitle, saleTitle;

    /**
     * Set from the last model passed to buildSections; the click listeners read these fields at
     * tap time, so taps index whatever lists are current.
     */
    List<CarouselsModel> carousels;
    List<CarouselsModel> hotDests;
    List<CarouselsModel> saleDests;

    @Override
    public int getLayoutId() {
        return R.layout.destination_main;
    }

    @Override
    public void initView(View parent) {

        banners = (LMBanners) parent.findViewById(R.id.banners);
        // Full width and a height of 120 dp converted to pixels.
        banners.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , DensityUtils.dip2px(getActivity(), 120f)));//设置广告条的长宽

        //设置自动播放
        banners.setAutoPlay(true);
        //设置是否 水平滚动
        banners.setVertical(false);
        //设置滚动时间
        banners.setScrollDurtion(200);
        //设置是否循环播放
        banners.setCanLoop(true);

        //设置当前页面指示器颜色
        banners.setSelectIndicatorRes(R.drawable.page_indicator_select);

        //设置非当前页面指示器颜色
        banners.setUnSelectUnIndicatorRes(R.drawable.page_indicator_unselect);

        //设置指示器宽度
        banners.setIndicatorWidth(5);

        //设置轮播时间
        banners.setDurtion(5000);


        container = (LinearLayout) parent.findViewById(R.id.llt_main);
        hotGrid = (ScrollGridview) parent.findViewById(R.id.gv_hot);
        hotList = (ScrollListview) parent.findViewById(R.id.lv_hot_sale);

        scrollView = (ScrollView) parent.findViewById(R.id.sv_dest);

        hotTitle = (TextView) parent.findViewById(R.id.tv_title_hot);
        saleTitle = (TextView) parent.findViewById(R.id.tv_title_sale);


    }

    @Override
    public void initListener() {

        hotGrid.setOnItemClickListener(new HotDestClickListener(this));
        hotList.setOnItemClickListener(new HotSaleClickListener(this));

        banners.setOnBannerItemClickFreshLisner(new BannerClickListener(this));
    }

    @Override
    public void initData() {
        loadData();

    }


    /**
     * Empty, so initData starts no request here; content arrives only through showDestination.
     */
    public void loadData(){

    }

   /**
    * Puts the name of the entry at position under the extra key departList; position comes from an
    * adapter or banner index, so it must lie within dests.
    */
   final void openDestList(List<CarouselsModel> dests, int position){
        Intent intent = new Intent(getActivity(), ProCommonActivity.class);

        intent.putExtra("departList", dests.get(position).getDestName());
        startActivity(intent);
    }

    /**
     * A null list leaves the banner as it was; otherwise image URLs are collected in order, so
     * banner position matches the carousels index.
     */
    public void showBanners(List<CarouselsModel> carouselsModelList){

        if (carouselsModelList != null) {

            List<String> imgUrls = new ArrayList<>();
            for (CarouselsModel md : carouselsModelList) {

                imgUrls.add(md.getImgUrl());
            }

            banners.setAdapter(new BannerViewFactory(getActivity()), imgUrls);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed; onPause stops it.
        banners.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banners.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banners.releaseBanner();
    }


    public void showDestination(DestinationModel mainModel) {
        if(hotDests != null){
            hotDests = new ArrayList<>();
        }

        if(saleDests != null){
            saleDests = new ArrayList<>();
        }

        if(carousels != null){

            carousels = new ArrayList<>();
        }


        // Scroll back to the top and drop the views of previously built sections so a new region's
        // data does not stack under the old one.
        scrollView.scrollTo(0, 0);

        container.removeAllViews();

        // buildSections sets carousels and may set hotDests and saleDests; the checks below decide
        // visibility from those fields.
        buildSections(mainModel);

        // Title and grid are hidden together when there is nothing to show; otherwise a new
        // adapter is built each time.
        if (hotDests == null || hotDests.size()==0){
            hotTitle.setVisibility(View.GONE);
            hotGrid.setVisibility(View.GONE);
        }else{
            hotTitle.setVisibility(View.VISIBLE);
            hotGrid.setVisibility(View.VISIBLE);
            hotGrid.setAdapter(new HotPlaceAdapter(getActivity(), hotDests));
        }

        if (saleDests == null || saleDests.size()==0){
            saleTitle.setVisibility(View.GONE);
            hotList.setVisibility(View.GONE);
        }else{
            saleTitle.setVisibility(View.VISIBLE);
            hotList.setVisibility(View.VISIBLE);
            hotList.setAdapter(new HotProsAdapter(getActivity(), saleDests));
        }

        if (carousels == null || carousels.size()==0){
            banners.setVisibility(View.GONE);
        }else{
            banners.setVisibility(View.VISIBLE);
            showBanners(carousels);
        }

    }


    /**
     * Example: sections named [the hot-sale name, the hot-destination name, X] put the first two
     * lists into saleDests and hotDests and add one title plus grid for X to the container.
     */
    public void buildSections(DestinationModel mainModel){

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        carousels = mainModel.getCarousels();
        for (CarouselsListModel md : mainModel.getList()) {

            String sectionName = md.getParentName();
            // Sections are matched by exact name; the two literal names feed the fixed list and
            // grid, and any other name becomes a dynamic title and grid.
            if ("精品热销".equals(sectionName)){
                saleDests = md.getDestList();
            }else if("热门目的地".equals(sectionName)){
                hotDests = md.getDestList();
            }else {
                TextView title = (TextView) inflater.inflate(R.layout.common_title_layout, null);
                ScrollGridview gv = (ScrollGridview) inflater.inflate(R.layout.common_gridview, null);
                gv.setAdapter(new AllPlaceAdapter(getActivity(), md.getDestList()));
                // The listener keeps this section's model so a tap indexes its own destination
                // list.
                gv.setOnItemClickListener(new SectionClickListener(this, md));

                title.setText(md.getParentName());

                // Title and grid share one wrap-content layout with weight 1.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

                container.addView(title, lp);
                container.addView(gv, lp);
            }


        }

    }
}
