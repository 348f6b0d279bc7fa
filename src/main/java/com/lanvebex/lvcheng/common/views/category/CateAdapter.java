/*
 * Adds three names for setTags, and a listener whose default onCateItemClick forwards to
 * onItemSelected. onItemSelected does nothing unless overridden.
 */
package com.lanvebex.lvcheng.common.views.category;

import android.content.Context;

import java.util.List;

/**
 * 分类入口的分页格子（见gallery.CateAdapter），加上各界面用的更新方法
 */
public class CateAdapter extends com.lanvebex.lvcheng.common.views.gallery.CateAdapter {

	/** 点击分类。各界面用的名字不同，未实现的方法转给另一个名字。 */
	public interface CateItemListener extends com.lanvebex.lvcheng.common.views.gallery.CateAdapter.CateItemListener {
		@Override
		default void onCateItemClick(int type, String cate) {
			onItemSelected(type, cate);
		}

		default void onItemSelected(int type, String cate) {
		}
	}

	public CateAdapter(Context ctx, List<?> tags) {
		super(ctx, tags);
	}

	public CateAdapter(Context ctx, List<?> tags, int pageSize) {
		super(ctx, tags, pageSize);
	}

	public void updateData(List<?> tags) {
		setTags(tags);
	}

	public void setData(List<?> tags) {
		setTags(tags);
	}

	public void setItems(List<?> tags) {
		setTags(tags);
	}
}
