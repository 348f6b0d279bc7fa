/*
 * Callback that reports a single boolean state change to its implementer.
 */
package com.lanvebex.lvcheng.common.utils.uploadpic;

public abstract interface PhotoStateListener {
	public abstract void onStateChanged(boolean state);
}
