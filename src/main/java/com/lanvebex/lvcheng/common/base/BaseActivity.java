/*
 * Base screen: onCreate runs the four init hooks in a fixed order, and helpers cover a lazily made
 * loading dialog, toasts, slide-in launches, and a receiver that closes the screen when the
 * order-finish broadcast arrives. onDestroy tears down the dialog and the receiver.
 */
package com.lanvebex.lvcheng.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;
import com.lanvebex.lvcheng.ui.LoginActivity;

/**
 * 当前一代界面的Activity父类
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 订单完成后关闭下单流程中的界面 */
	public static final String ACTION_ORDER_FINISH = "com.lvcheng.orderfinish";

	private LoadingDialog loadingDialog;
	private BroadcastReceiver orderFinishReceiver;

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	protected abstract void initOthers();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses rely on this order; for example, WebViewActivity finds its WebView in
		// initViews and configures it in initData.
		initViews();
		initData();
		initListeners();
		initOthers();
	}

	public Bundle getIntentExtras() {
		return getIntent().getExtras();
	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this).createDialog(this);
		}
		// Skips showing while the activity is finishing, when adding a dialog window can fail, and
		// avoids showing it twice.
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** 未登录时打开登录界面 */
	public void startLoginActivity() {
		startActivity(new Intent(this, LoginActivity.class));
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	public static void launchActivity(Activity from, Class<?> to, Bundle bundle, int requestCode) {
		Intent intent = new Intent(from, to);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Always launches for a result, even through launchActivityForResult, which only drops the
		// bundle; the slide animation is applied right after the start call.
		from.startActivityForResult(intent, requestCode);
		from.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	public static void launchActivityForResult(Activity from, Class<?> to, int requestCode) {
		launchActivity(from, to, null, requestCode);
	}

	/** 收到订单完成的广播后关闭本界面 */
	protected void registerOrderFinishReceiver() {
		// Repeat calls keep the single registered receiver, so onDestroy unregisters exactly once.
		if (orderFinishReceiver != null) {
			return;
		}
		orderFinishReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		};
		registerReceiver(orderFinishReceiver, new IntentFilter(ACTION_ORDER_FINISH));
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog so it isn't left attached to a destroyed window; the receiver field
		// is cleared after unregistering, so a second pass does nothing.
		hideLoading();
		if (orderFinishReceiver != null) {
			unregisterReceiver(orderFinishReceiver);
			orderFinishReceiver = null;
		}
		super.onDestroy();
	}
}
