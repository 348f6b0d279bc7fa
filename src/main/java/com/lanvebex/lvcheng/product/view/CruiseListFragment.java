/*
 * Shows cruise products in a RecyclerView that does not scroll by itself, leaving scrolling to the
 * host screen. CruiseActivity feeds each page through addProducts and reads and writes the public
 * pageIndex as its paging counter. Page 0 replaces the list, later pages are appended, and the
 * counter moves on only while more pages remain.
 */
package com.lanvebex.lvcheng.product.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.views.GridLayoutManagerCompat;
import com.lanvebex.lvcheng.home.bean.HomeListDataModel;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.view.adapter.ProductAdapter;

import java.util.List;

public class CruiseListFragment extends BaseFragment {

    RecyclerView recyclerView;
    ProductAdapter adapter;
    /**
     * Paging counter shared with CruiseActivity through getPageIndex and showPage.
     */
    public int pageIndex = 0;

    /**
     * Stores model in the fragment arguments under the key "model".
     */
    public static CruiseListFragment newInstance(HomeListDataModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        CruiseListFragment fragment = new CruiseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment;
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_vp_all);
    }

    @Override
    public void initData() {
        adapter = new ProductAdapter(getActivity());

        GridLayoutManagerCompat linearLayoutManager = new GridLayoutManagerCompat(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Its own scrolling and nested scrolling are both off, and auto-measure lets the list take
        // the full height of its items, so the enclosing scroll container does all the scrolling.
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CruiseListItemListener(this));
    }

    @Override
    public void initListeners() {
    }

    public void addProducts(List<ProductInfo> products, boolean hadMore) {
        // If the views are not created yet, the page is dropped and pageIndex stays the same.
        if (recyclerView != null) {
            // Falls back to a fresh adapter if initData has not created one.
            if (adapter == null) {
                adapter = new ProductAdapter(getActivity());
                recyclerView.setAdapter(adapter);
            }
            // A pageIndex of 0 replaces the list and any other value appends. For example, at 0
            // with hadMore true the first page is shown and the counter moves to 1, so the next
            // call appends.
            if (pageIndex == 0) {
                adapter.setData(products);
            } else {
                adapter.addData(products);
            }
            // After the last page the counter is not advanced.
            if (hadMore)
                pageIndex++;
        }
    }
}
