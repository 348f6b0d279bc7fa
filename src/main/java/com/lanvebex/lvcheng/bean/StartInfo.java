/*
 * url and code are static, so they are shared by all instances, while versionCode and filePath
 * belong to each object.
 */
package com.lanvebex.lvcheng.bean;

public class StartInfo {
	
	public static String url;
	public int versionCode;
	public static int code;
	public String filePath;

}
