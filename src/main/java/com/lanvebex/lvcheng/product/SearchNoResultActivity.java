/*
 * Shows the no-result screen titled 搜索结果 with a grid of cached search keys, newest first, built
 * once in initData. The back button and grid clicks get listeners built with this activity.
 * searchKeyword hands a chosen key back to SearchActivity in the "key" extra and closes this
 * screen.
 */
package com.lanvebex.lvcheng.product;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.db.SearchKeysCache;
import com.lanvebex.lvcheng.product.view.adapter.TextGridAdapter;

import java.util.ArrayList;
import java.util.List;

import greendao.SearchKeys;

/**
 * 搜索无结果: 提示, 可以换一个搜过的关键词再搜
 */
public class SearchNoResultActivity extends BaseActivity {

	TextGridAdapter keyAdapter;

	@Override
	protected void initViews() {
		setContentView(R.layout.search_no_result_activity);
		((TextView) findViewById(R.id.tv_title_text)).setText("搜索结果");
	}

	@Override
	protected void initData() {
		keyAdapter = new TextGridAdapter();
		List<String> keys = new ArrayList<String>();
		List<?> saved = SearchKeysCache.getInstance().loadAll();
		if (saved != null) {
			for (Object k : saved) {
				// Same reversal as SearchActivity.showHistory: the last key loadAll returns is
				// shown first.
				keys.add(0, ((SearchKeys) k).getSearchName());
			}
		}
		keyAdapter.setItems(keys);
		((GridView) findViewById(R.id.gv_history)).setAdapter(keyAdapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.return_back).setOnClickListener(new SearchNoResultBackListener(this));
		((GridView) findViewById(R.id.gv_history)).setOnItemClickListener(new SearchNoResultItemClickListener(this));
	}

	@Override
	protected void initOthers() {
	}

	/** 回到搜索界面搜这个词 */
	void searchKeyword(String key) {
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("key", key);
		// CLEAR_TOP removes activities above an existing SearchActivity in the task instead of
		// stacking another on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Finishing here keeps this screen out of the back stack.
		finish();
	}
}
