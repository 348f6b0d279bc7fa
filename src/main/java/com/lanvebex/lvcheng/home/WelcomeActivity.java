/*
 * Splash screen that requests app version info in the background and, after a fixed delay, moves
 * on to the guide on first launch or to MainActivity otherwise. The callback stores the version
 * response in appModel. It is forwarded as whatever appModel holds when the timer fires, which is
 * null if the response has not yet arrived.
 */
package com.lanvebex.lvcheng.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.FirstLaunchPrefs;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.home.bean.JsonAppModel;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

public class WelcomeActivity extends Activity {
	private List<String> adUrls;
	boolean hasAd = false;
	ImageView adImage;
	JsonAppModel appModel;

	int skipCount = 0;
	TimerTask jumpTask = new WelcomeTimerTask(this);

	/**
	 * Called from the timer task, which runs on the Timer's own thread rather than the UI thread.
	 * The guide path passes no model.
	 */
	final void jumpToNextPage(){
		if(FirstLaunchPrefs.isFirstLaunch()){
			startActivity(new Intent(WelcomeActivity.this, NewerGuideActivity.class));
			finish();
		}else{
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("model", appModel);
			startActivity(intent);
			finish();
		}
	}
	Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.welcome);

		adImage = (ImageView)findViewById(R.id.iv_web_pic);

		fetchAppInfo();

		timer = new Timer();
		// The wait in milliseconds before jumpTask fires; the ad branch halves it.
		if (null == adUrls || adUrls.size() == 0) {
			timer.schedule(jumpTask, 6000);
		}else {
			hasAd = true;
			timer.schedule(jumpTask, 3000);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// Cancelling both stops a pending jump from starting another screen after this one is
		// gone.
		jumpTask.cancel();
		timer.cancel();

		super.onDestroy();
	}

	public void fetchAppInfo() {
		String url = "https://app.example".concat("/Sys/GetAppVersions");
		OkHttpUtils.get()
		.url(url)
		.build()
		.execute(new AppInfoCallbackImpl(this));
	}

	public abstract class AppInfoCallback extends Callback<JsonAppModel> {

		@Override
		public JsonAppModel parseNetworkResponse(Response response) throws Exception {
			return parseAppInfo(response);
		}

		public JsonAppModel parseAppInfo(Response response) throws Exception {
			// The body can be read only once, so the string is kept for both logging and parsing.
			String result = response.body().string();
			LogUtils.log( result + "code:" + response.code());
			return new Gson().fromJson(result, JsonAppModel.class);
		}
	}
}
