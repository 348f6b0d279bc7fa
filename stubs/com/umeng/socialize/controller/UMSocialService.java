/*
 * Stand-in for the Umeng Social SDK's UMSocialService (not served by any registry).
 * Sharing is a cloud/device service: the calls do nothing visible.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareContent(String content) {
	}

	public void openShare(Activity activity, boolean forceStatic) {
	}
}
