/*
 * Static helpers that build a fresh UserDao on the application context for each call, so no login
 * state is cached here.
 */
package com.lanvebex.lvcheng.login;

import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;

/**
 * 当前登录用户：读 ui.LoginActivity 存在 UserDao 里的用户，新旧两代界面共用一个登录
 */
public class UserSession {

	public static boolean isLoggedIn() {
		return new UserDao(MyApplication.getInstance()).isLogin();
	}

	/** 已登录用户的手机号，未登录为 null */
	public static String getPhone() {
		UserInfo info = new UserDao(MyApplication.getInstance()).getUserInfo();
		return info != null && info.isLogin() ? info.getPhone() : null;
	}
}
