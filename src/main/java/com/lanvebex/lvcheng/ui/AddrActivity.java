/*
 * Switches among three fragments in R.id.fl, driven by three radio buttons. It also loads two
 * pieces of JSON: the hot-destination list and the logged-in user's subscriptions. Each load reads
 * the URL-keyed cache first. On a miss it fetches from the server and stores the result in the
 * cache. Each result is kept in a public field, couStr or listStr. It is then broadcast with the
 * action "country" or "list" and the extra "str". The subscription list is reloaded when the
 * static isRefresh flag is set at resume, or when request code 100 returns RESULT_OK.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.StringUtil;

import org.lanvebex.mycache.ConfigCacheUtil;

public class AddrActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	
	private UserDao dao;
	private UserInfo user;
	
	private FragmentManager manager;
	/**
	 * Public and static, so any code can set it. onResume reloads subscriptions once and then
	 * clears it.
	 */
	public static boolean isRefresh=false;

	private RadioButton rb_my;
	private RadioButton rb_hot;
	private RadioButton rb_all;
	/**
	 * Index of the fragment currently shown: 0 for sf, 1 for hf, 2 for af, and -1 before any
	 * selection.
	 */
	private int pre = -1;
	public String couStr;
	public String listStr;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.addr);

		manager = getSupportFragmentManager();
		dao = new UserDao(getApplicationContext());
	}

	@Override
	protected void processLogic() {
		
		// Once its listener is attached, selecting the hot tab goes through onCheckedChanged, so
		// the hot fragment is shown by default.
		rb_hot.setChecked(true);
		
		// The URL string doubles as the cache key. It must equal the one built in getHotAddr for
		// cached data to be found.
		String url= getString(R.string.app_host).concat("subscribeDestinationList");
		
		String jsonCache=ConfigCacheUtil.getUrlCache(url);
		
		if(StringUtil.isNull(jsonCache)){
			
			getHotAddr();
			
		}else{
			initHotAddr(jsonCache);
		}
		
		
		
		// Subscriptions are loaded only for a logged-in user, and their URL and cache key include
		// the user's phone number.
		if (dao.isLogin()) {
			user=dao.getUserInfo();
			String subsUrl=getString(R.string.app_host).concat("mydest?user="+user.getPhone());
			String subsCache=ConfigCacheUtil.getUrlCache(subsUrl);
			
			if(StringUtil.isNull(subsCache)){
				getSubs();
			}else{
				initSubs(subsCache);
			}
			
		}

	}

	@Override
	protected void findViewById() {
		rb_my = (RadioButton) findViewById(R.id.addr_rb_my);
		rb_hot = (RadioButton) findViewById(R.id.addr_rb_hot);
		rb_all = (RadioButton) findViewById(R.id.addr_rb_all);
		rb_my.setOnCheckedChangeListener(this);
		rb_hot.setOnCheckedChangeListener(this);
		rb_all.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isRefresh){			
			getSubs();
			isRefresh=false;
		}
	}

	AddrMySubscriptionsFragment sf;
	AddrHotFragment hf;
	AddrAllFragment af;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener fires for both the button losing its check and the one gaining it. Only the
		// checked one acts, so each switch runs once.
		if (isChecked) {
			// First removes the fragment recorded in pre. On the first selection pre is -1, so
			// nothing is removed.
			switch (pre) {
			case 0:
				if (sf != null) {
					manager.beginTransaction().remove(sf).commit();
				}
				break;
			case 1:
				if (hf != null) {
					manager.beginTransaction().remove(hf).commit();
				}
				break;
			case 2:
				if (af != null) {
					manager.beginTransaction().remove(af).commit();
				}
				break;
			}
			// Example: going from hot (pre 1) to all removes hf, adds a new AddrAllFragment and
			// sets pre to 2. A new instance is created on every switch, so no fragment state
			// carries over.
			switch (buttonView.getId()) {
			case R.id.addr_rb_my:
				sf = new AddrMySubscriptionsFragment();
				manager.beginTransaction().add(R.id.fl, sf).commit();
				pre = 0;
				break;
			case R.id.addr_rb_hot:
				hf = new AddrHotFragment();
				manager.beginTransaction().add(R.id.fl, hf).commit();
				pre = 1;
				break;
			case R.id.addr_rb_all:
				af = new AddrAllFragment();
				manager.beginTransaction().add(R.id.fl, af).commit();
				pre = 2;
				break;
			}
		}
	}

	

	private void getHotAddr(){
		RequestVo vo =new RequestVo();
		vo.context=AddrActivity.this;
		vo.requestUrl=getString(R.string.app_host)+"subscribeDestinationList";
		
		// The success flag is not read. The result is cached under vo.requestUrl and then
		// broadcast.
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				
				ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
				initHotAddr(result);
				
			}
			
		});
	}
	
	
	private void getSubs(){
		
		// Does nothing without a logged-in user, which guards the calls from onResume and
		// onActivityResult.
		if(dao.isLogin()){
			user=dao.getUserInfo();
			RequestVo vo =new RequestVo();
			vo.context=AddrActivity.this;
			vo.requestUrl=getString(R.string.app_host)+"mydest?user="+user.getPhone();
			
			getDataFromServer(vo, new DataCallback<String>() {

				@Override
				public void processData(String result, boolean success) {
					
					ConfigCacheUtil.setUrlCache(result, vo.requestUrl);
					
					initSubs(result);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads subscriptions straight from the server without consulting the cache.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			Toast.makeText(getApplicationContext(), "onActivityResult 获取订阅数据", Toast.LENGTH_SHORT).show();
			getSubs();
		}
	}
	
	
	
	/**
	 * Keeps the JSON in couStr and broadcasts it with the action "country" for any registered
	 * receiver.
	 */
	private void initHotAddr(String result){
		Intent intent = new Intent("country");
		 intent.putExtra("str", result);
		 couStr=result;
		 sendBroadcast(intent);
	}
	
	/**
	 * Keeps the JSON in listStr and broadcasts it with the action "list".
	 */
	private void initSubs(String result){
		Intent intent = new Intent("list");
		 listStr=result;
		 intent.putExtra("str", result);
		 sendBroadcast(intent);
	}
}
