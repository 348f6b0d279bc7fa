/*
 * Opens the Umeng share panel with the activity's title as the share text.
 */
package com.lanvebex.lvcheng.common.utils;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 友盟分享
 */
public class ShareUtils {

	/** 打开分享面板，分享当前界面的标题 */
	public static void share(Activity activity) {
		UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
		// A null title becomes the text null through String.valueOf.
		controller.setShareContent(String.valueOf(activity.getTitle()));
		controller.openShare(activity, false);
	}
}
