/*
 * Broadcast receiver that PhotoDisplayView registers for the "com.lanvebex.lvcheng.photo" action.
 * It matches only intents whose extras are present and carry "type" equal to
 * PhotoDisplayView.PHOTO_TYPE.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class PhotoChangeReceiver extends BroadcastReceiver {
	final PhotoDisplayView owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.lanvebex.lvcheng.photo")) {
			Bundle data = intent.getExtras();
			if (null != data
					&& PhotoDisplayView.PHOTO_TYPE.equals(data.getString("type"))) {
			}
		}
	}

	PhotoChangeReceiver(PhotoDisplayView owner) {
		super();
		this.owner = owner;
	}
}
