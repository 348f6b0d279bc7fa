/*
 * Runnable whose run only calls onDelayedRun, so subclasses supply just that.
 */
package com.lanvebex.lvcheng.common.utils;

/**
 * 延时执行的动作
 */
public abstract class ActionTask implements Runnable {

	@Override
	public void run() {
		onDelayedRun();
	}

	public abstract void onDelayedRun();
}
