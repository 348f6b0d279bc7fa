/*
 * Carries a pushed message's title, description and content, recipient and device fields, and ret
 * and msg status values.
 */
package com.lanvebex.lvcheng.bean;

/**
 * 推送过来的消息对象
 *
 */
public class PushMsg {

	public String users,createtime;
	public String appUsername;
	public int device_type;
	public String title;
	public String titleDescript;
	public String content;
	
	public String msg;
	public int id;
	public int status;
	public int ret;
}
