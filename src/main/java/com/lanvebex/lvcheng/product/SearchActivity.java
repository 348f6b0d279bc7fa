/*
 * Runs the route search screen. The search button and a non-empty "key" extra both go through
 * searchKeyword, which saves the key in the local keyword cache if it is new, redraws the history
 * and shows loading. It then posts a delayed SearchKeywordTask on the shared handler.
 * loadSearchResult requests the first result page, and SearchResultCallback handles the answer.
 * The history list is rebuilt from the cache on every resume and every search, and
 * afterTextChanged filters it into suggestions as the user types. The editor-action and item-click
 * listeners are each given this activity.
 */
package com.lanvebex.lvcheng.product;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.db.SearchKeysCache;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.lanvebex.lvcheng.product.view.adapter.TextGridAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import greendao.SearchKeys;

/**
 * 搜索线路: 输入或从历史/提示中选关键词, 稍候查询, 有结果进入产品列表, 没有则进入无结果界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

	static final String SEARCH_URL = "http://m.tourapp.example/second/search";
	/**
	 * Milliseconds between a searchKeyword call and running its task. A new search within this
	 * window replaces the pending one.
	 */
	static final long SEARCH_DELAY = 500;

	EditText searchEdit;
	ListView suggestView;
	TextGridAdapter historyAdapter;
	/**
	 * Shown history, newest first. It is also what afterTextChanged filters for suggestions, so
	 * suggestions only match keys present at the last showHistory.
	 */
	List<String> history = new ArrayList<String>();
	List<String> suggestList = new ArrayList<String>();
	final Handler handler = new Handler();
	/**
	 * The task currently posted on handler, kept so the next search can remove it before it runs.
	 */
	SearchKeywordTask searchTask;

	@Override
	protected void initViews() {
		setContentView(R.layout.search_activity);
		searchEdit = (EditText) findViewById(R.id.et_search);
		suggestView = (ListView) findViewById(R.id.lv_suggest);
	}

	@Override
	protected void initData() {
		historyAdapter = new TextGridAdapter();
		((GridView) findViewById(R.id.gv_history)).setAdapter(historyAdapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.return_back).setOnClickListener(this);
		findViewById(R.id.rlt_onsearch).setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(this);
		((GridView) findViewById(R.id.gv_history)).setOnItemClickListener(new SearchHistoryItemListener(this));
		suggestView.setOnItemClickListener(new SearchSuggestItemListener(this));
	}

	@Override
	protected void initOthers() {
		// A search passed in by the caller, for example SearchNoResultActivity. A missing or empty
		// extra just shows the screen.
		String key = getIntent().getStringExtra("key");
		if (key != null && key.length() > 0) {
			searchKeyword(key);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on each resume so the grid matches the cache whenever the screen comes back.
		showHistory();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending search task, and anything else posted, so it cannot run after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** 搜索历史, 最近的在前 */
	void showHistory() {
		history.clear();
		List<?> keys = SearchKeysCache.getInstance().loadAll();
		if (keys != null) {
			for (Object k : keys) {
				// Inserting each key at index 0 reverses loadAll's order: [a, b, c] becomes [c, b,
				// a].
				history.add(0, ((SearchKeys) k).getSearchName());
			}
		}
		historyAdapter.setItems(history);
		// With no keys the whole history block is hidden, not just the grid.
		findViewById(R.id.llt_history).setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** 记下关键词, 稍候查询 */
	void searchKeyword(String key) {
		// setText fires afterTextChanged, which may show suggestions containing this key, so the
		// list is hidden only after it.
		searchEdit.setText(key);
		// Puts the cursor after the last character.
		searchEdit.setSelection(key.length());
		suggestView.setVisibility(View.GONE);
		SearchKeysCache cache = SearchKeysCache.getInstance();
		// Only unseen keys are saved, so repeating a search does not duplicate it in the history.
		if (!cache.hasKeyword(key)) {
			cache.save(new SearchKeys(null, key));
		}
		showHistory();
		showLoading();
		// Cancels an earlier task that is still waiting. Two searches 200 ms apart leave only the
		// second to run, 500 ms after it was made.
		handler.removeCallbacks(searchTask);
		searchTask = new SearchKeywordTask(this, key);
		handler.postDelayed(searchTask, SEARCH_DELAY);
	}

	void loadSearchResult(String keyword) {
		// Always asks for page 0 with ProCommonActivity's page size. The keyword is also handed to
		// the callback.
		OkHttpUtils.get()
				.url(SEARCH_URL)
				.addParams("keyword", keyword)
				.addParams("pageSize", String.valueOf(ProCommonActivity.PAGE_SIZE))
				.addParams("pageIndex", "0")
				.build()
				.execute(new SearchResultCallback(this, keyword));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.return_back) {
			finish();
		} else if (v.getId() == R.id.rlt_onsearch) {
			// Trimmed, so a box holding only spaces counts as empty and only shows the prompt.
			String key = searchEdit.getText().toString().trim();
			if (key.length() == 0) {
				showToast("请输入关键词");
			} else {
				searchKeyword(key);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/** 输入时从历史中提示 */
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		suggestList.clear();
		for (String h : history) {
			// An entry is suggested when it contains the typed text but is not equal to it. With
			// history [三亚, 三亚自由行] and input 三亚, only 三亚自由行 appears. Empty input suggests nothing.
			if (text.length() > 0 && h.contains(text) && !h.equals(text)) {
				suggestList.add(h);
			}
		}
		// A new adapter over the same suggestList is set on every change.
		suggestView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, suggestList));
		suggestView.setVisibility(suggestList.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** 解析搜索结果 */
	abstract class SearchResultCallbackBase extends JsonCallback<JsonProModel> {
		/**
		 * Tells the parent JSON callback to parse the body into JsonProModel.
		 */
		SearchResultCallbackBase() {
			super(JsonProModel.class);
		}

		@Override
		public void onResponse(JsonProModel model) {
			// The loading view is hidden before the parent handles the model.
			hideLoading();
			super.onResponse(model);
		}
	}
}
