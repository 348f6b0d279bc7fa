/*
 * Opens the share panel of the com.umeng.share service with one text: the title, a space and
 * targetUrl. A title "Tour" and a url "u" share "Tour u".
 */
package com.lanvebex.lvcheng.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/** 友盟分享产品 */
public class ShareUtils {

	/** 打开分享面板：产品标题和下载地址 */
	public static void showShare(Activity activity, int id, String title, String content, String targetUrl,
			String imageUrl) {
		UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
		controller.setShareContent(title + " " + targetUrl);
		controller.openShare(activity, false);
	}
}
