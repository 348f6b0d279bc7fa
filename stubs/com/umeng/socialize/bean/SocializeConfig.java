/*
 * Stand-in for the Umeng Social SDK's SocializeConfig (not served by any registry).
 * No SSO platform is registered, so getSsoHandler() answers null.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	private static final SocializeConfig CONFIG = new SocializeConfig();

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
