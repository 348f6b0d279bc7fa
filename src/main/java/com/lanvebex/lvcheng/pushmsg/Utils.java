/*
 * Reads one application-level meta-data string from this app's own manifest entry.
 */
package com.lanvebex.lvcheng.pushmsg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** 推送工具 */
public class Utils {

	/** 读 AndroidManifest.xml 中 application 的 meta-data，没有时为 null */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Null when the application has no meta-data bundle, or when the key is absent or
			// holds a non-string value, since Bundle.getString returns null in that case.
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			// Null also when the package lookup fails.
			return null;
		}
	}
}
