/*
 * User record built in one constructor call; uid, phone and psd are fixed afterwards, and only the
 * login flag can change, through setLogin.
 */
package com.lanvebex.lvcheng.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

	private String uid;
	private String phone;
	private String psd;
	private boolean login;

	public UserInfo(String uid, String phone, String psd, boolean login) {
		this.uid = uid;
		this.phone = phone;
		this.psd = psd;
		this.login = login;
	}

	public String getUid() {
		return uid;
	}

	public String getPhone() {
		return phone;
	}

	public String getPsd() {
		return psd;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
}
