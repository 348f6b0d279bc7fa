/*
 * Lists products in a pull-to-refresh list, taken either from a JSON array handed over in the str
 * extra or page by page from the server's goodsByEndid endpoint, filtered by the endid and typeid
 * extras. The first window focus starts an automatic refresh. The refresh listener then either
 * parses the handed-over JSON directly, or resets to page one and calls getPro, while load-more
 * advances pageNow. getPro's callback passes the data array to listParser, which uses isLoadMore
 * to choose between replacing and appending adapter data and finishes the matching indicator.
 * Tapping a row opens a detail screen chosen by the product's type.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.ProductAdapter;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品目的地二级列表页
 *
 */
public class ProductListActivity extends BaseActivity implements View.OnClickListener{
    private PullToRefreshLayout refresh;
    private ProductAdapter adapter;
    private PullableListView listview;
    private List<ProductInfo> datas;
    private Intent intent;
    /**
     * One-based page number sent as pageNo; reset to 1 on refresh and incremented on each
     * load-more.
     */
    private int pageNow = 1;
    /**
     * Also the full-page threshold: a page with fewer rows than this ends paging.
     */
    private int pageSize = 15;
    private String typeid, endid;
	/**
	 * Records whether the pending request is a load-more, so the response appends rather than
	 * replaces and finishes the right indicator.
	 */
	private boolean isLoadMore = false;
	private boolean isFirstIn = true;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.pro_list);
        intent = getIntent();
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// isFirstIn limits the automatic refresh to the first focus gain; later focus changes,
		// such as returning from a detail screen, do not reload.
		if(isFirstIn){
			refresh.autoRefresh();
			isFirstIn = false;
		}
	}

	@Override
    protected void processLogic() {

    }

    @Override
    protected void findViewById() {
    	TextView tv = (TextView) findViewById(R.id.tv_title_text);
    	tv.setText(getString(R.string.pro_list));
    	if(intent.hasExtra("titletxt"))
    		tv.setText(intent.getStringExtra("titletxt"));
    	findViewById(R.id.return_back).setOnClickListener(this);

        listview = (PullableListView) findViewById(R.id.pro_list);
        refresh = (PullToRefreshLayout) findViewById(R.id.refresh_view_pro);
        refresh.setOnRefreshListener(refreshListener);
        adapter = new ProductAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductInfo info = (ProductInfo) adapter.getItem(position);
                // visa and wifi products open their own detail screens with id and typeid; every
                // other type goes to DetailActivity, which also receives the type.
                if("visa".equals(info.getType())){
					Intent intent = new Intent(ProductListActivity.this,VisaDetailActivity.class);
					intent.putExtra("id", info.getId());
           	 		intent.putExtra("typeid", info.getTypeid());
           	 		startActivity(intent);
           	 		toNextPage();
				}else if("wifi".equals(info.getType())){
					Intent intent = new Intent(ProductListActivity.this,WifiDetailActivity.class);
					intent.putExtra("id", info.getId());
           	 		intent.putExtra("typeid", info.getTypeid());
           	 		startActivity(intent);
           	 		toNextPage();
				}else{
					Intent intent = new Intent(ProductListActivity.this,DetailActivity.class);
					intent.putExtra("id", info.getId());
	           	 	intent.putExtra("typeid", info.getTypeid());
	           	 	intent.putExtra("type", info.getType());
	           	 	startActivity(intent);
	           	 	toNextPage();
				}
            }
        });
    }

    /**
     * 按目的地id和主题id取产品列表
     */
    private void getPro(){
    	RequestVo vo = new RequestVo();
    	vo.context = ProductListActivity.this;
    	vo.requestUrl = getString(R.string.app_host).concat("goodsByEndid");
    	HashMap<String, String> requestDataMap = new HashMap<String, String>();
    	requestDataMap.put("endid", endid);
    	requestDataMap.put("typeid", typeid);
    	requestDataMap.put("pageNo", pageNow+"");
    	requestDataMap.put("pageSize", pageSize+"");
		vo.requestDataMap = requestDataMap;
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					// Any ret other than "1" ends the active indicator with FAIL and leaves the
					// adapter data untouched.
					if(!"1".equals(jsonObj.getString("ret"))){
						if(isLoadMore){
							refresh.loadmoreFinish(PullToRefreshLayout.FAIL);
						} else {
							refresh.refreshFinish(PullToRefreshLayout.FAIL);
						}
					}
					else{
						JSONArray arr = jsonObj.getJSONArray("data");
						LogUtil.v("lvcheng", arr.toString());
						listParser(arr.toString());
					}
				} catch (Exception e) {
					LogUtil.e("ProductActivity", e.toString());
				}
			}
		});
    }

    /**
     * 解析产品列表
     * @param json
     */
    private void listParser(String json){
    	try {
			JSONArray arr = new JSONArray(json);
			Gson gson = new Gson();
			int s = arr.length();
			datas = new ArrayList<ProductInfo>();
	    	for (int i = 0; i < s; i++) {
	    		datas.add(gson.fromJson(arr.get(i).toString(), ProductInfo.class));
	    	}
	    	// Handed-over data only replaces the adapter contents here, because onRefresh finishes
	    	// the indicator and switches off paging itself.
	    	if(intent.hasExtra("str")){
	    		adapter.updateData(datas);
	    	}else{
		    	// With pageSize 15, a page of 15 rows keeps load-more on, while a page of 9 turns
		    	// it off.
		    	if(s<pageSize){
		    		listview.setIsLoadMore(false);
		    	}else{
		    		listview.setIsLoadMore(true);
		    	}
		    	if(isLoadMore){
					adapter.addMoreData(datas);
					refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				} else {
					adapter.updateData(datas);
					refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        	// A non-null str extra makes the list local: it is parsed in place, the refresh is
        	// marked done, and both pull actions are turned off.
        	if(intent.hasExtra("str")&&intent.getStringExtra("str")!=null&&intent.getStringExtra("str")!=""){
        		listParser(intent.getStringExtra("str"));
        		refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
        		listview.setIsRefresh(false);
        		listview.setIsLoadMore(false);
        	}else{
				// endid and typeid are reread from the intent on every refresh and reused by later
				// load-more requests.
				endid = intent.getStringExtra("endid");
				typeid = intent.getStringExtra("typeid");
        		pageNow = 1;
        		isLoadMore = false;
    			getPro();
        	}
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        	// In local mode there is nothing more to fetch, so load-more finishes at once.
        	if(intent.hasExtra("str")){
        		refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        	}else{
    			isLoadMore = true;
        		pageNow++;
        		getPro();
        	}
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		}
	}
}
