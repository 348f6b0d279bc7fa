/*
 * Hosts the four bottom tabs on TabHostActivity. prepare fills mItems, and the tab callbacks read
 * each item's title, background, icon and Intent by position. onCreate uploads crash files,
 * creates the update checker, starts Baidu push with the api_key meta value and selects tab 0.
 * onResume refreshes the travel-box count and switches to that tab when the application asks for
 * it. Back must be pressed twice within one second to exit, which kills the process.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.pushmsg.Utils;
import com.lanvebex.lvcheng.tabhost.TabHostActivity;
import com.lanvebex.lvcheng.tabhost.TabItem;
import com.lanvebex.lvcheng.update.Updata_old;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.UploadCrashFile;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TabHostActivity {

	/**
	 * Spins while up is true until updata has been set, then checks for updates once and clears
	 * up; nothing in this class sets up back to true.
	 */
	public static Runnable update = new Runnable() {
		public void run() {
			while (up) {
				if (updata != null) {
					LogUtil.d("TabOneActivity", "检查更新");
					updata.checkUpdata();
					up = false;
				}
			}
		}
	};
	
	private TabItem home;//首页
	private TabItem addr;//目的地
	private TabItem box;//旅行箱
	private TabItem my;//我的
	
	/**
	 * List order is the tab index: 0 home, 1 destination, 2 travel box, 3 mine.
	 */
	private List<TabItem> mItems = new ArrayList<TabItem>();
	private long exitTime = 0;
	private LayoutInflater mLayoutflater;
	static Updata_old updata;
	static boolean up = true;

	@Override
	protected void prepare() {
		home = new TabItem(getResources().getString(R.string.tab_one_text),
				R.drawable.tab_one_img, R.color.tab_color, new Intent(this,
						HomeActivity.class));
		addr = new TabItem(getResources().getString(R.string.tab_two_text),
				R.drawable.tab_two_img, R.color.tab_color, new Intent(this,
						AddrActivity.class));
		box = new TabItem(getResources().getString(R.string.tab_three_text),
				R.drawable.tab_three_img, R.color.tab_color, new Intent(this,
						TravelBoxActivity.class));
		my = new TabItem(getResources().getString(R.string.tab_four_text),
				R.drawable.tab_four_img, R.color.tab_color, new Intent(this,
						MyActivity.class));
		mItems.add(home);
		mItems.add(addr);
		mItems.add(box);
		mItems.add(my);
		mLayoutflater = getLayoutInflater();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		setBoxNum(MyApplication.getInstance().getBoxNum());
		// One-shot request: it switches to the travel-box tab, index 2, and clears the flag so
		// later resumes stay put.
		if(MyApplication.getInstance().isToBox){
			setCurrentTab(2);
			MyApplication.getInstance().isToBox=false;
		}
	}

	@Override
	public void setBoxNum(int num) {
		super.setBoxNum(num);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before any content is added, so it comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		UploadCrashFile.uploadFile(getApplicationContext());
		// Setting updata lets the update Runnable's loop leave its wait.
		updata = new Updata_old(this);
		//开启百度推送
		//应用的ApiKey
		PushManager.startWork(getApplicationContext(), 0,
		Utils.getMetaValue(this, "api_key"));
		getTop();
		setCurrentTab(0);
	}

	@Override
	protected void setTabItemTextView(TextView textView, int position) {
		textView.setText(mItems.get(position).getTitle());// 底部菜单Title
		textView.setBackgroundResource(mItems.get(position).getBg());// 底部菜单背景
		textView.setCompoundDrawablesWithIntrinsicBounds(0, mItems.get(
					position).getIcon(), 0, 0);
	}

	@Override
	protected String getTabItemId(int position) {
		return mItems.get(position).getTitle();// 底部菜单id
	}

	@Override
	protected Intent getTabItemIntent(int position) {
		return mItems.get(position).getIntent();// 底部菜单打开的Intent
	}

	@Override
	protected int getTabItemCount() {
		return mItems.size();
	}

	@Override
	protected View getTop() {
		return null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// 退出应用
	public void exitApp() {
		// The first press, or any press more than 1000 ms after the last prompt, only shows a
		// toast and records the time. For example, with presses at 5000 and 5600 the gap is 600,
		// so the app exits; a press at 6200 instead would show the toast again.
		if (System.currentTimeMillis() - exitTime > 1000) {
			Toast.makeText(this, "再按一次退出"+getResources().getString(R.string.app_name),
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Takes only the first ACTION_DOWN of Back, so that press never reaches onKeyDown; key
		// repeats go on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			exitApp();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
