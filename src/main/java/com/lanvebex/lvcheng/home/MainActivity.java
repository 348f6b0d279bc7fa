/*
 * Hosts the four main tabs as fragments in one container and switches between them with hide and
 * show, so a fragment stays attached once it has been added. On creation it also starts the push
 * service and sets up the database. It then asks for location-related permissions and starts
 * location updates once fine location is granted. An app model handed over by WelcomeActivity
 * opens an update dialog when its version code is newer than the installed one.
 */
package com.lanvebex.lvcheng.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.common.utils.db.DatabaseManager;
import com.lanvebex.lvcheng.common.views.dialog.UpdateDialog;
import com.lanvebex.lvcheng.destination.DestinationFragment;
import com.lanvebex.lvcheng.found.FoundFragment;
import com.lanvebex.lvcheng.home.bean.JsonAppModel;
import com.lanvebex.lvcheng.home.ui.HomeFragment;
import com.lanvebex.lvcheng.mine.MineFragment;
import com.igexin.sdk.PushManager;

public class MainActivity extends FragmentActivity {
	HomeFragment homeFragment;
	DestinationFragment destinationFragment;
	FoundFragment foundFragment;
	MineFragment mineFragment;
	/**
	 * The visible tab fragment: switchFragment compares against it, and TabCheckListener passes it
	 * as the fragment to hide.
	 */
	Fragment currentFragment;
	/**
	 * Kept as a field so UpdateDialogListener can dismiss the same dialog it was created with.
	 */
	UpdateDialog updateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		initFragments();

		PushManager.getInstance().initialize(this.getApplicationContext());
		DatabaseManager.init();

		checkPermissions();
	}

	public void initFragments() {
		homeFragment = new HomeFragment();
		destinationFragment = new DestinationFragment();
		foundFragment = new FoundFragment();
		mineFragment = new MineFragment();
		// Only the home tab is added now; each other tab is added the first time switchFragment
		// reaches it.
		getSupportFragmentManager().beginTransaction().add(R.id.main_content, homeFragment).commit();
		currentFragment = homeFragment;

		((RadioGroup) findViewById(R.id.tab_menu))
				.setOnCheckedChangeListener(new TabCheckListener(this));

		// The model extra comes from WelcomeActivity and may be absent or null, which
		// checkAppUpdate ignores.
		if (null != getIntent()) {
			checkAppUpdate((JsonAppModel) getIntent().getSerializableExtra("model"));
		}

	}

	public void switchFragment(Fragment from, Fragment to) {
		if (currentFragment != to) {
			currentFragment = to;
			if (!to.isAdded()) { // 先判断是否被add过
				getSupportFragmentManager().beginTransaction().hide(from).add(R.id.main_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				getSupportFragmentManager().beginTransaction().hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}

	/*************************************************************
	 * 检查App更新
	 */
	private void checkAppUpdate(JsonAppModel model) {
		if (null == model) {
			return;
		}

		// Example: a server code of 12 against an installed 10 shows the dialog, while 10 against
		// 10 does not. Because getVersionCode yields 0 when the package lookup fails, any positive
		// code then prompts.
		if (model.getCode() > getVersionCode(this)) {
			updateDialog = new UpdateDialog(MainActivity.this, model.getAppUpdateInfo(),
					new UpdateDialogListener(this, model));
			updateDialog.show();
		}
	}

	/****************************************************************
	 * 获取应用版本号
	 */
	private static int getVersionCode(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo;
		int versionCode = 0;
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Time of the last back press that showed the hint. It starts at 0, so the first press always
	 * shows the hint.
	 */
	long lastBackPressTime;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			 // Two presses within 2000 ms exit. A press at t followed by one at t+1500 finishes
			 // and ends the process; one at t+2500 only shows the hint again and restarts the
			 // window.
			 if(System.currentTimeMillis() - lastBackPressTime > 2000) {
				 Toast.makeText(getApplicationContext(), "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
				 lastBackPressTime = System.currentTimeMillis();
			 }else {
				 finish();
				 System.exit(0);
			 }
			 return true;
		 } else {
			 return super.onKeyDown(keyCode, event);
		 }
	 }

	/**
	 * Request code shared by checkPermissions and onRequestPermissionsResult to recognise this
	 * activity's own request.
	 */
	int permissionRequestCode = 111;
     void checkPermissions() {
         // Only fine location is checked, but when it is missing all five permissions are
         // requested together and location waits for the result. Before runtime permissions,
         // location starts immediately.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             int hasLocationPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
             if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                 requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                 		Manifest.permission.ACCESS_COARSE_LOCATION,
                 		Manifest.permission.READ_PHONE_STATE,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.CALL_PHONE
                 }, permissionRequestCode);
                 return;
             }

             LocationUtils.startLocation(MyApplication.getInstance(),true);
         } else {
         	LocationUtils.startLocation(MyApplication.getInstance(),true);
         }
     }

     @Override
     public void onRequestPermissionsResult(int requestCode, String permissions[],
                                            int[] grantResults) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         if (currentFragment instanceof BaseFragment) { // 标签页的 fragment 借本界面请求的权限
             ((BaseFragment) currentFragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
         }
         // Only the first result is tested, which is the fine location entry of the request array.
         if (requestCode == permissionRequestCode && grantResults.length > 0
                 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        	 LocationUtils.startLocation(MyApplication.getInstance(),true);
         }
     }
}
