/*
 * Shows one home-page tab: a grid of child tags over a product list, with paging state kept here
 * and read or reset directly by listeners in the same package. A tag choice is reported through
 * TagSelectCallback. Products arrive from outside through setProducts, which replaces the list,
 * and appendProducts, which adds the next page. initViews must run before initData and
 * initListeners, since both use the views and adapter it creates.
 */
package com.lanvebex.lvcheng.home.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.GridLayoutManagerCompat;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.home.bean.HomeListDataModel;
import com.lanvebex.lvcheng.home.product.adapter.CheckableGridAdapter;
import com.lanvebex.lvcheng.home.product.adapter.ProductRecyclerAdapter;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class HomeListFragment extends BaseFragment {

	int tagId;
	String tagName;
	public void setCallback(TagSelectCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Stores the tag before calling back, so getTagName already returns it inside the callback;
	 * with no callback set, the name is still kept.
	 */
	void notifyTagSelected(String tag) {
		tagName = tag;
		if (callback != null) {
			callback.onTagSelected(tagName);
		}
	}
	
	/**
	 * Must be set through setCallback before initListeners runs, or the automatic selection of the
	 * first tag goes unreported.
	 */
	TagSelectCallback callback;	
	RecyclerView productList;
	ScrollGridview tagGrid;	
	ProductRecyclerAdapter productAdapter;
	boolean preDrawDone = false;
	/**
	 * pageIndex counts pages appended while more were reported; TagItemClickListener resets it and
	 * hasMore whenever the tag changes.
	 */
	boolean hasMore = true;
	int pageIndex = 0;
	boolean headerVisible = true;
	
	public static HomeListFragment newInstance(HomeListDataModel dm) {
    	Bundle args = new Bundle();
		args.putSerializable("model", dm);
		HomeListFragment fragment = new HomeListFragment();
		fragment.setArguments(args);
        return fragment;
	}
	
	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public interface TagSelectCallback {
		void onTagSelected(String strTag);
	}
		
	@Override
	public int getLayoutId() {
		return R.layout.home_bottom_list_fragment;
	}

	@Override
	public void initViews(View view) {
		productList = (RecyclerView)view.findViewById(R.id.lv_vp_all);
		tagGrid = (ScrollGridview)view.findViewById(R.id.gv_bottom_list);		
		productAdapter = new ProductRecyclerAdapter(getActivity());
		GridLayoutManagerCompat manager = new GridLayoutManagerCompat(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		manager.setAutoMeasureEnabled(true);
		// Together with auto-measure and disabled nested scrolling, this makes the list take its
		// full height instead of scrolling by itself.
		manager.setScrollEnabled(false);
		productList.setLayoutManager(manager);
		productList.setNestedScrollingEnabled(false);
		productList.setAdapter(productAdapter);
	}

	@Override
	public void initData() {
		tagGrid.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));		
		productAdapter.setListener(new ProductItemClickListener(this));
	}

	@Override
	public void initListeners() {
		Bundle args = getArguments();
        if (args != null) {
        	HomeListDataModel dm = (HomeListDataModel)args.getSerializable("model");
            CheckableGridAdapter tagAdapter = new CheckableGridAdapter(getActivity(), dm.getChildTags(), 0);            
            tagId = dm.getId();
            tagGrid.setAdapter(tagAdapter);
    		tagGrid.setOnItemClickListener(new TagItemClickListener(this, tagAdapter));
    		// Reports the first tag as selected on start, just as a tap would, but without
    		// resetting paging; with no arguments, nothing is set up or reported.
    		notifyTagSelected(tagAdapter.getText(0));
        }
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Does nothing before initViews has created productList, and rebuilds the adapter if it is
	 * missing before replacing the contents.
	 */
	public void setProducts(List<ProductInfo> products) {
		if (productList != null) {
			if (productAdapter == null) {
				productAdapter = new ProductRecyclerAdapter(getActivity());		
				productList.setAdapter(productAdapter);
			} 
			productAdapter.setProducts(products);			
		}
	}
	
	public void layoutTagGrid(int l, int t, int r, int b) {
		if (tagGrid != null) {
			LogUtils.debug("positions:" + l + "," + t + "," + r + "," + b + "," + tagGrid.getHeight());
			tagGrid.layout(l, t, r, b + tagGrid.getHeight());
		}
	}	
	
	/**
	 * Both animations move translationY between minus the grid height and 0 over 300 ms; the flag
	 * changes at once, not when the animation ends.
	 */
	public void showHeader() {		
		ObjectAnimator.ofFloat(tagGrid, "translationY", -tagGrid.getHeight(), 0).setDuration(300).start();		
		headerVisible = true;
	}

	public void hideHeader() {
		ObjectAnimator.ofFloat(tagGrid, "translationY", 0, -tagGrid.getHeight()).setDuration(300).start();
		headerVisible = false;
	}
	
	/**
	 * pageIndex advances only when the caller reports more pages, so a final page leaves it
	 * unchanged; for example, 2 stays 2 when hasMore is false.
	 */
	public void appendProducts(List<ProductInfo> pl, boolean hasMore) {
		productAdapter.appendProducts(pl);
		if (hasMore) {
			pageIndex++;
			this.hasMore = true;
		} else {
			this.hasMore = false;
		}
	}
}
