/*
 * Checks whether a newer app version is offered and, if the user agrees, downloads and opens the
 * new APK. The static update Runnable waits for the static updata instance to be set, then calls
 * checkUpdata once. checkUpdata compares StartInfo.code with the installed versionCode and shows a
 * confirm dialog. Its positive button starts downLoadApkFile, which shows a spinner and streams
 * the file on a worker thread. It then either opens the installer through haveDownLoad or reports
 * the failure through downLoadFailed or a toast.
 */
package com.lanvebex.lvcheng.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.StartInfo;
import com.lanvebex.lvcheng.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Updata_old {
	/**
	 * Read by the update Runnable; nothing happens until some code assigns it.
	 */
	static Updata_old updata;
	static boolean up = true;
	private Dialog dia;
	private ProgressDialog pBar;
	private String webServiceHttp;
	private String appName;
	private Context activity;

	public static Runnable update = new Runnable() {

		@Override
		public void run() {
			// Spins while updata is still null; once it is set, it checks once and clears the
			// static up flag, so later runs of this Runnable return immediately.
			while (up) {
				if (updata != null) {
					LogUtil.d("TabOneActivity", "检查更新");
					updata.checkUpdata();
					up = false;
				}
			}
		}
	};

	public void checkUpdata() {
		try {
			// StartInfo.code is turned into text and parsed; a non-numeric value throws, and the
			// empty catch below then skips the check silently.
			int newVersion = Integer.valueOf(StartInfo.code + "");
			String url = StartInfo.url;
			int curVersion = getVersion();
			LogUtil.d("Updata_old", "new:" + newVersion + "--cur:" + curVersion
					+ "--url:" + url);

			// Both versions must be positive, which excludes the -1 that getVersion returns on
			// failure; installed 5 with server 6 shows the dialog, while 6 against 6 does not.
			if (curVersion > 0 && newVersion > 0 && newVersion > curVersion) {
				dia = new AlertDialog.Builder(activity)
						.setTitle("版本检测")
						.setMessage("检测到有新版本，下载新版本吗？")
						.setPositiveButton("更新",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Downloads only when external storage is mounted, because
										// the APK is written to the app's external files
										// directory.
										if (Environment
												.getExternalStorageState()
												.equals(
														Environment.MEDIA_MOUNTED)) {// 如果挂在上了

											downLoadApkFile(url, appName);
										} else {
											Toast.makeText(activity, "sd卡不可用",
													Toast.LENGTH_SHORT).show();
										}

									}
								})
						.setNegativeButton("暂不更新",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dia.dismiss();
									}
								}).create();// 创建
				dia.show();
			}

		} catch (Exception e) {

		}
	}

	public Updata_old(Context context) {
		activity = context;
		appName = context.getResources().getString(R.string.app_name);
	}

	protected void downLoadApkFile(final String apkUrl, final String apkName) {
		// The spinner shows before the worker starts; haveDownLoad, downLoadFailed or the 404
		// branch cancels it.
		pBar = new ProgressDialog(activity);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		pBar.show();
		new Thread() {
			public void run() {
				HttpResponse response = null;
				try {
					// Removes every tab and space from the URL before requesting it.
					String temp = apkUrl.replaceAll("\t", "");

					String path = temp.replaceAll(" ", "");
					Log.v("wuxian", "downLoadApkFile.path=" + path + "|||");
					HttpGet httpGet = new HttpGet(path);

					DefaultHttpClient httpClient = new DefaultHttpClient();

					response = httpClient.execute(httpGet);

					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						try {
							InputStream is = response.getEntity().getContent();
							if (is != null) {
								// The file is named after the app_name string plus ".apk" and is
								// overwritten on each download.
								File file = new File(activity.getExternalFilesDir(
										Environment.DIRECTORY_DOWNLOADS), apkName + ".apk");// 存在应用自己的目录，不放公共的下载目录
								FileOutputStream fos = new FileOutputStream(
										file);
								byte[] buf = new byte[1024];
								int ch = -1;
								// Copies in 1024-byte chunks until read returns -1 at end of
								// stream.
								while ((ch = is.read(buf)) > 0) {
									fos.write(buf, 0, ch);

								}
								is.close();
								fos.close();
								haveDownLoad(file.getPath());
							}
						} catch (Exception e) {
							// Any failure while reading or writing is reported with a fixed
							// message on the main thread.
							downLoadFailed("请拔掉数据线");

						}

					} else {
						downLoadFailed("未找到对应的Apk文件！");
					}

				} catch (ClientProtocolException e) {
					e.printStackTrace();
					throw new RuntimeException("isStream is null");
				} catch (IOException e) {
					e.printStackTrace();
					// Only a 404 response gets a message here; other I/O failures are printed and
					// leave the spinner showing.
					if (response != null
							&& response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
						// Toast needs a Looper on the creating thread; Looper.loop then keeps this
						// worker thread running.
						Looper.prepare();// 新开线程要重新调用该方法
						Toast toast = Toast.makeText(activity, "未找到对应的Apk文件！",
								Toast.LENGTH_SHORT);
						pBar.cancel();
						toast.show();
						Looper.loop();
					}
				}
			}
		}.start();
	}

	// 工作线程里不能弹Toast，回到主线程关掉进度框再提示
	private void downLoadFailed(final String message) {
		// Posting to the main looper lets the dialog be cancelled and the toast shown from the
		// download thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pBar.cancel();
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public int getVersion() {
		// Stays -1 when the package lookup fails, which makes checkUpdata skip the prompt.
		int versionCode = -1;
		try {
			PackageManager packageManager = activity.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(activity
					.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}

	protected void haveDownLoad(String apkPath) {
		pBar.cancel();
		// ACTION_VIEW with the APK MIME type passes the downloaded file to the system package
		// installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
