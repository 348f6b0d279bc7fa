/*
 * One shared pool of five worker threads runs the submitted tasks. Extra tasks wait in the pool's
 * queue until a thread is free.
 */
package com.lanvebex.lvcheng.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池
 */
public class ThreadPoolManager {

	private static final ThreadPoolManager instance = new ThreadPoolManager();

	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void addTask(Runnable task) {
		pool.execute(task);
	}
}
