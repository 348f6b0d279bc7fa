/*
 * Base for the older screens. onCreate sets deviceId and then runs six empty hooks in a fixed
 * order, which subclasses override to set the layout, find views and load data. getDataFromServer
 * runs a BaseTask on the shared thread pool and routes its Message to a callback through
 * BaseHandler. requestData fetches a URL and reports to a TaskListener on the calling thread's
 * looper. The progress dialog is created once, reused, and dismissed on failures and in onDestroy.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.task.BaseTask;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.Constant;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.ThreadPoolManager;

import org.lanvebex.https.HttpUtils;
import org.lanvebex.https.JsonGetFromHttp;

/**
 * 旧版界面的 Activity 父类：布局、控件、数据三步初始化，网络请求，进度框，提示
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 设备号，未登录时代替用户 */
	protected String deviceId;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getString returns null when the setting is missing, and "0" is used then, so deviceId is
		// never null after this.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null) {
			deviceId = "0";
		}
		// Order matters: loadViewLayout must set the content view before findViewById and the
		// later hooks look up views. initView and initListener are not called here; a subclass
		// that uses them must call them itself.
		loadViewLayout();
		initLayout();
		// This no-argument hook overloads, rather than overrides, Activity.findViewById(int), so
		// subclasses still call the platform lookup with an id.
		findViewById();
		initViews();
		processLogic();
		initData();
	}

	/** 设置布局 */
	protected void loadViewLayout() {
	}

	/** 找控件、设监听 */
	protected void findViewById() {
	}

	/** 取数据 */
	protected void processLogic() {
	}

	protected void initLayout() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	/** loc.CityList 的另一套初始化名（空） */
	protected void initView() {
	}

	protected void initListener() {
	}

	/** 后台请求，结果回到主线程交给 callBack */
	protected void getDataFromServer(RequestVo reqVo, DataCallback callBack) {
		LogUtil.v("lvcheng url", reqVo.requestUrl);
		// BaseHandler is created on the calling thread and uses its looper, so this must be called
		// from a thread with a looper, normally the main thread.
		BaseTask task = new BaseTask(this, reqVo, new BaseHandler(callBack));
		ThreadPoolManager.getInstance().addTask(task);
	}

	@SuppressLint("HandlerLeak")
	private class BaseHandler extends Handler {

		private DataCallback<Object> callBack;

		BaseHandler(DataCallback<Object> callBack) {
			this.callBack = callBack;
		}

		@Override
		public void handleMessage(Message msg) {
			// Success needs the SUCCESS code and a non-null, non-empty result. The dialog is then
			// left for the callback to close.
			if (msg.what == Constant.SUCCESS && msg.obj != null && !msg.obj.equals("")) {
				callBack.processData(msg.obj, true);
				return;
			}
			stopProgressDialog();
			// Any other outcome dismisses the dialog and shows a toast: NET_FAILED gets the
			// no-network text, every other code the server-failure text.
			showShortToast(msg.what == Constant.NET_FAILED ? "网络不可用，请检查网络" : "服务器连接失败");
		}
	}

	/** 请求前准备（翻译页用，无事可做） */
	protected void prepareRequest() {
	}

	/** GET params.requestUrl，前后回调 listener（翻译页用） */
	protected void requestData(final RequestVo params, final TaskListener listener) {
		final String key = params.requestUrl;
		// Called synchronously, on the caller's thread, before the background work starts.
		listener.onPreExecute(key);
		// Bound to the caller's looper so both onPostExecute calls run on that thread.
		final Handler handler = new Handler();
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				// No network skips the download. A null from either path is reported as the string
				// "error".
				final String content = HttpUtils.hasNetwork(BaseActivity.this)
						? JsonGetFromHttp.GetDownloadJson(params.requestUrl) : null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (content == null) {
							listener.onPostExecute(key, "error");
						} else {
							// Content is non-null here, so isSuccess on this response is always
							// true.
							listener.onPostExecute(key, new HttpResponse(content));
						}
					}
				});
			}
		});
	}

	public interface TaskListener {
		void onPreExecute(String taskKey);

		void onPostExecute(String taskKey, HttpResponse result);

		void onPostExecute(String taskKey, String error);

		/**
		 * No-op adapter: subclass it to override only the callbacks needed.
		 */
		class TaskListenerImpl implements TaskListener {
			public void onPreExecute(String taskKey) {
			}

			public void onPostExecute(String taskKey, HttpResponse result) {
			}

			public void onPostExecute(String taskKey, String error) {
			}
		}
	}

	/** requestData 的结果 */
	public static class HttpResponse {
		private final String content;

		HttpResponse(String content) {
			this.content = content;
		}

		public boolean isSuccess() {
			return content != null;
		}

		public Object getContent() {
			return content;
		}
	}

	protected void startProgressDialog() {
		// Created once and reused across calls. The message is set only at creation.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// Not shown while the activity is finishing, since showing a dialog on a finishing window
		// can fail.
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	protected void stopProgressDialog() {
		// Does nothing when no dialog exists or it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** 进入下一页的动画 */
	protected void toNextPage() {
		// overridePendingTransition applies to the startActivity or finish just before it, so call
		// this right after one.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	/** 打开登录页 */
	protected void toLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_null);
	}

	protected void defaultFinish() {
		// Calls FragmentActivity.finish directly, skipping any finish override in subclasses.
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog window is not left attached to a
		// destroyed activity.
		stopProgressDialog();
		super.onDestroy();
	}
}
