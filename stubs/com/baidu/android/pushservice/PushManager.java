/*
 * Stand-in for the Baidu Push SDK's PushManager (not served by any registry).
 * Push is a device/cloud service: these calls do nothing visible here; the tags
 * are remembered so that the app's own calls have an effect that can be read back.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {

	private static final Set<String> TAGS = new LinkedHashSet<String>();

	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void setTags(Context context, List<String> tags) {
		TAGS.addAll(tags);
	}

	public static void delTags(Context context, List<String> tags) {
		TAGS.removeAll(tags);
	}
}
