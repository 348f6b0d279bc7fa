/*
 * Uploads every file in the crash-log directory over Wi-Fi in one multipart POST, then deletes
 * those files if the upload succeeded. uploadFile collects the files into the static files array
 * and posts them on a new thread. It stores the result in uploaded and messages the static
 * handler, which deletes the directory's files when uploaded is true.
 */
package com.lanvebex.lvcheng.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvebex.lvcheng.bean.FormFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.lanvebex.https.NetWorkHelper;

public class UploadCrashFile {

	/**
	 * Created when the class initialises, so it runs on the Looper of the thread that first loads
	 * this class.
	 */
	static Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				// Deletes only when the last post returned true; otherwise the logs stay for a
				// later attempt.
				if (uploaded) {
					LogUtil.d("UploadCrashFile", "上传log文件成功------");
					File file = new File(Constant.CACHE_CRASH);
					if (file.exists()) {
						File lFiles[] = file.listFiles();
						for (File f : lFiles) {
							f.delete();
						}
					}

				}
				break;
			default:
				break;

			}
		};
	};

	private static boolean uploaded;
	private static FormFile[] files;
	private static String path;

	public static void uploadFile(final Context context) {
		// 如果连上了wi-fi,就上传,否则就不上传
		try {
			// Skips the upload when Wi-Fi is off; if the check itself throws, the upload goes
			// ahead anyway.
			if (!NetWorkHelper.isWifiDataEnable(context))
				return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Map<String, String> params = new HashMap<String, String>();
		path = "http://reports.example/report.jsp";
		params.put("appName", "lv-cheng-wang");
		params.put("appType", "dingzhi");
		File file = new File(Constant.CACHE_CRASH);
		if (file.exists()) {
			File lFiles[] = file.listFiles();
			int length = lFiles.length;
			// An empty crash directory, or a missing one, ends the method without starting a
			// thread.
			if (length == 0)
				return;
			LogUtil.d("UploadCrashFile", "上传log文件-----");
			files = new FormFile[length];
			for (int i = 0; i < length; i++) {
				files[i] = new FormFile(lFiles[i], lFiles[i].getName(), "log");
			}

		} else {
			return;
		}

		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The message is sent whenever post returns, whatever the result; if post
						// throws, no message is sent and no files are deleted.
						uploaded = SocketHttpRequester.post(path, params,
								files);
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
