/*
 * Stand-in for the Umeng Social SDK's UMServiceFactory (not served by any registry).
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
