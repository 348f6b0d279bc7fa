/*
 * File cache on external storage keyed by URL: setUrlCache writes a response string, and
 * getUrlCache returns it while the file's last write is at most one hour old. Any read failure
 * returns null.
 */
package org.lanvebex.mycache;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 接口数据缓存：以 URL 为键把响应正文存成文件，一小时内有效
 */
public class ConfigCacheUtil {

	/**
	 * One hour in milliseconds: 3,600,000.
	 */
	private static final long TIMEOUT = 60 * 60 * 1000L;

	private static File file(String url) {
		File dir = new File(Environment.getExternalStorageDirectory(), "lvchengwang/json");
		// Creates lvchengwang/json on each call if it is absent.
		dir.mkdirs();
		// The name is the hex of url.hashCode() plus the URL length, so hash 255 and length 30
		// give "ff_30"; URLs with equal hash and length share one file.
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
	}

	/** 取缓存，没有或过期返回 null */
	public static String getUrlCache(String url) {
		if (url == null) {
			return null;
		}
		File f = file(url);
		// Age comes from the file's modification time, so each write restarts the hour.
		if (!f.exists() || System.currentTimeMillis() - f.lastModified() > TIMEOUT) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			byte[] b = new byte[(int) f.length()];
			int off = 0;
			// One read may return fewer bytes, so reading loops; at end of file only the off bytes
			// read are decoded.
			while (off < b.length) {
				int n = in.read(b, off, b.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			in.close();
			return new String(b, 0, off, "UTF-8");
		} catch (Exception e) {
			try {
				if (in != null) in.close();
			} catch (Exception ignored) {
			}
			return null;
		}
	}

	/** 存缓存 */
	public static void setUrlCache(String data, String url) {
		// Null data or url leaves the cache untouched.
		if (data == null || url == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file(url));
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (out != null) out.close();
			} catch (Exception ignored) {
			}
		}
	}
}
