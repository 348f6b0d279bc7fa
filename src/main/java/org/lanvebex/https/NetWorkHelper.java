/*
 * Reports whether Wi-Fi is connected. A device with no Wi-Fi entry gets null from getNetworkInfo,
 * so the result is false.
 */
package org.lanvebex.https;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NetWorkHelper {

	/** 是否连着 Wi-Fi */
	public static boolean isWifiDataEnable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}
}
