/*
 * Wraps a StartInfo payload together with ret and msg fields.
 */
package com.lanvebex.lvcheng.bean;

public class Start {
	public String msg;
	public int ret;
	public StartInfo data;
}
