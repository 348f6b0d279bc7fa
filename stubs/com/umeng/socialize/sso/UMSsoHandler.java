/*
 * Stand-in for the Umeng Social SDK's UMSsoHandler (not served by any registry).
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
