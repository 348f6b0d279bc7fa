/*
 * Application object holding app-wide state: a static instance set in onCreate, city and flag
 * fields that screens write and read, a list of live activities kept by lifecycle callbacks, the
 * travel box count in SharedPreferences, and push tags. finishActivities uses that list to close
 * every screen except MainActivity.
 */
package com.lanvebex.lvcheng.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.lanvebex.lvcheng.home.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	private static MyApplication instance;

	/** 当前城市（城市选择页写入） */
	public String city;
	/** 城市选择页的来源类型 */
	public int cityType;
	/** 加入旅行箱后回到主页时切换到旅行箱 */
	public boolean isToBox;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this runs, so no caller may use it before the application
		// is created.
		instance = this;
		// ImageLoader must be initialised before any adapter calls displayImage.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activities.add(activity);
			}

			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/** 关闭主页之外所有打开的页面（回到主页） */
	public void finishActivities() {
		// Loops over a copy, so the live list can change while screens are finishing without
		// disturbing the iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!(activity instanceof MainActivity)) {
				activity.finish();
			}
		}
	}

	private SharedPreferences prefs() {
		return getSharedPreferences("box", Context.MODE_PRIVATE);
	}

	/** 旅行箱中的数量 */
	public int getBoxNum() {
		return prefs().getInt("boxNum", 0);
	}

	public void saveBoxNum(int num) {
		// commit writes synchronously, so getBoxNum reads the new value right after.
		prefs().edit().putInt("boxNum", num).commit();
	}

	/** 订阅目的地：设置推送标签 */
	public void setTag(List<String> tags) {
		PushManager.setTags(getApplicationContext(), tags);
	}

	/** 取消订阅：删除推送标签 */
	public void delTag(List<String> tags) {
		PushManager.delTags(getApplicationContext(), tags);
	}
}
