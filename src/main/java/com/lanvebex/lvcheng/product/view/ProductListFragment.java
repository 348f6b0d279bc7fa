package com.lanvebex.lvcheng.product.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.views.GridLayoutManagerCompat;
import com.lanvebex.lvcheng.home.bean.HomeListDataModel;
import com.lanvebex.lvcheng.home.product.adapter.ProductRecyclerAdapter;
import com.lanvebex.lvcheng.product.model.ProductInfo;

import java.util.List;

/**
 * Hosts the product list and tracks which page the next result belongs to.
 */
public class ProductListFragment extends BaseFragment {
    ProductRecyclerAdapter adapter;
    RecyclerView recyclerView;
    /**
     * 0 means the next addProducts replaces the list. It is raised only when more pages are
     * reported.
     */
    public int page=0;

    public static ProductListFragment newInstance(HomeListDataModel items) {
        Bundle arguments = new Bundle();
        // The model is stored under the key "model".
        arguments.putSerializable("model", items);
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment;
    }

    @Override
    public void initViews(View parentView) {
        recyclerView = (RecyclerView) parentView.findViewById(R.id.lv_vp_all);
    }

    @Override
    public void initData() {
        adapter = new ProductRecyclerAdapter(getActivity());
        GridLayoutManagerCompat layoutManagers = new GridLayoutManagerCompat(getActivity());
        layoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManagers.setSmoothScrollbarEnabled(true);
        layoutManagers.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManagers);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ProductListItemListener(this));
    }

    @Override
    public void initListeners() {
    }


    public void addProducts(List<ProductInfo> productLists, boolean hasMore) {
        // Does nothing until initViews has found the RecyclerView.
        if (recyclerView != null) {
            // Covers a call that arrives before initData has created the adapter.
            if (adapter == null) {
                adapter = new ProductRecyclerAdapter( getActivity());
                recyclerView.setAdapter(adapter);
            }
            if (page == 0) {
                adapter.setProducts(productLists);
            } else {
                adapter.appendProducts(productLists);
            }
            // With hasMore true, the first result moves page from 0 to 1, so the next result is
            // appended. On the last page, page stays where it is.
            if (hasMore) {
                ++page;
            }
        }
    }

}
