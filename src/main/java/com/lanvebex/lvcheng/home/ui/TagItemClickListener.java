/*
 * Handles a tap on a tag by checking it in the grid, emptying the product list and resetting
 * paging to page 0 with more expected. Only then does it report the tag, so loading for the new
 * tag starts from a clean state.
 */
package com.lanvebex.lvcheng.home.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.lvcheng.home.product.adapter.CheckableGridAdapter;

class TagItemClickListener implements AdapterView.OnItemClickListener {

	final HomeListFragment fragment;
	final CheckableGridAdapter tagAdapter;
	
	TagItemClickListener(HomeListFragment fragment, CheckableGridAdapter tagAdapter) {
		this.fragment = fragment;
		this.tagAdapter = tagAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.v("lvcheng", "ontagsclick!:" + position);
		tagAdapter.setSelectedPosition(position);      
		fragment.productAdapter.clearProducts(); 
		fragment.hasMore = true;
		fragment.pageIndex = 0;
		fragment.notifyTagSelected(tagAdapter.getText(position));
	}
}
