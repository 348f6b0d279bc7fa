/*
 * Shows one theme tab: a grid of child tags above a two-column product list that loads a page at a
 * time. The theme arrives as a HomeListDataModel argument. Picking a tag resets paging and asks
 * the listener to search, and the caller feeds results back through showProducts, which uses
 * pageIndex to replace or append. Taps on a product open DetailActivity, and the host moves and
 * animates the tag grid when the tab bar sticks to the top.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.home.bean.HomeListDataModel;
import com.lanvebex.lvcheng.home.product.adapter.CheckableGridAdapter;
import com.lanvebex.lvcheng.home.product.adapter.ProductRecyclerAdapter;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.view.DetailActivity;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

/**
 * 首页一个主题标签页：子标签格子和产品列表（分页，每页8条）
 */
public class TagListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        ProductRecyclerAdapter.ItemEventListener {

    public interface Listener {
        /** 选中了子标签（第一次显示时为第一个子标签或主题名），需要重新加载第一页 */
        void onTagSelected(String tagName);
    }

    /**
     * Must be set before initListeners runs, or the first tag selection reaches no one.
     */
    Listener listener;
    RecyclerView productList;
    ScrollGridview tagGrid;
    ProductRecyclerAdapter productAdapter;
    CheckableGridAdapter tagAdapter;
    /**
     * Theme id from the arguments. It stays fixed while tagName follows the chosen child tag.
     */
    int tagId;
    String tagName;
    /**
     * Index of the next page to request; 0 means the next result replaces the list.
     */
    int pageIndex = 0;
    /**
     * Whether the tag grid is meant to be shown. It is set as soon as an animation starts, not
     * when it ends.
     */
    boolean headerVisible = true;

    /**
     * Arguments survive fragment re-creation, so the model is read back from them in
     * initListeners.
     */
    public static TagListFragment newInstance(HomeListDataModel dm) {
        Bundle args = new Bundle();
        args.putSerializable("model", dm);
        TagListFragment fragment = new TagListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_bottom_list_fragment;
    }

    @Override
    public void initViews(View view) {
        productList = (RecyclerView) view.findViewById(R.id.lv_vp_all);
        tagGrid = (ScrollGridview) view.findViewById(R.id.gv_bottom_list);
    }

    @Override
    public void initData() {
        productAdapter = new ProductRecyclerAdapter(getActivity());
        productAdapter.setListener(this);
        productList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Nested scrolling is off so the list moves with its enclosing scroll container instead of
        // scrolling by itself.
        productList.setNestedScrollingEnabled(false);
        productList.setAdapter(productAdapter);
    }

    @Override
    public void initListeners() {
        // Reaches productAdapter through notifyTagSelected, so initData must already have run.
        HomeListDataModel dm = (HomeListDataModel) getArguments().getSerializable("model");
        tagId = dm.getId();
        tagName = dm.getName();
        tagAdapter = new CheckableGridAdapter(getActivity(), dm.getChildTags(), 0);
        tagGrid.setAdapter(tagAdapter);
        tagGrid.setOnItemClickListener(this);
        // With child tags the first one is searched; with none, the theme name stays as the search
        // term.
        if (tagAdapter.getCount() > 0) {
            tagName = tagAdapter.getText(0);
        }
        notifyTagSelected();
    }

    /**
     * Resets paging and clears the list before notifying, so results that arrive afterwards start
     * a new list instead of appending to the old tag's products.
     */
    void notifyTagSelected() {
        pageIndex = 0;
        productAdapter.setProducts(null);
        if (listener != null) {
            listener.onTagSelected(tagName);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped tag in the grid, then reloads from page 0 for it.
        tagAdapter.setSelectedPosition(position);
        tagName = tagAdapter.getText(position);
        notifyTagSelected();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Product taps open DetailActivity with the product's id as a String extra under "id".
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("id", String.valueOf(productAdapter.getProduct(position).getId()));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
    }

    public boolean isReady() {
        // True once initData has created the adapter, so the host knows showProducts can be
        // called.
        return productAdapter != null;
    }

    /** 一页产品：第一页替换，之后的追加 */
    public void showProducts(List<ProductInfo> list, boolean hasNext) {
        // On a first call with hasNext true, the list is replaced and pageIndex moves to 1; the
        // next call appends. Without hasNext pageIndex stays put, so while it is still 0 a further
        // call would replace the list again.
        if (pageIndex == 0) {
            productAdapter.setProducts(list);
        } else {
            productAdapter.appendProducts(list);
        }
        if (hasNext) {
            pageIndex++;
        }
    }

    public void appendProducts(List<ProductInfo> list) {
        // Appends without touching pageIndex.
        productAdapter.appendProducts(list);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return 8;
    }

    /**
     * The theme id as text, not an id for the selected child tag.
     */
    public String getCurrentTagId() {
        return String.valueOf(tagId);
    }

    public String getCurrentTagName() {
        return tagName;
    }

    /** 标签栏吸顶时把子标签格子摆在它下面 */
    public void setTopOffset(int l, int t, int r, int b) {
        // Lays the grid out from t with its bottom pushed down by its own current height, so a 100
        // px grid placed with t 50 and b 50 spans 50 to 150. Nothing happens while the grid is
        // hidden.
        if (tagGrid != null && headerVisible) {
            tagGrid.layout(l, t, r, b + tagGrid.getHeight());
        }
    }

    public void resetState() {
        // Brings back a hidden grid; a visible one is left alone.
        if (tagGrid != null && !headerVisible) {
            showHeader();
        }
    }

    public void showHeader() {
        // Slides the grid in from one grid height above over 300 ms. Before layout its height is
        // 0, so nothing moves.
        ObjectAnimator.ofFloat(tagGrid, "translationY", -tagGrid.getHeight(), 0).setDuration(300).start();
        headerVisible = true;
    }

    public void hideHeader() {
        // Slides the grid up by its own height, leaving it laid out but shifted out of view.
        ObjectAnimator.ofFloat(tagGrid, "translationY", 0, -tagGrid.getHeight()).setDuration(300).start();
        headerVisible = false;
    }
}
