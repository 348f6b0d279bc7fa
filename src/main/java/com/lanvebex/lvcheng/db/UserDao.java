/*
 * Keeps saved accounts in user.db, one row per phone number, with a login flag and the time each
 * row was saved. insertorUpdateUser writes a row, getUserInfo reads back the single most relevant
 * one, and isLogin checks that row's flag.
 */
package com.lanvebex.lvcheng.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvebex.lvcheng.bean.UserInfo;

/**
 * 本地用户表：登录后保存用户，退出时置为未登录
 */
public class UserDao extends SQLiteOpenHelper {

	public UserDao(Context context) {
		super(context, "user.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// phone is the primary key, so a second row with the same phone replaces the first.
		db.execSQL("create table user (phone text primary key, uid text, psd text, login integer, time integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 按手机号插入或更新 */
	public void insertorUpdateUser(UserInfo info) {
		ContentValues values = new ContentValues();
		values.put("phone", info.getPhone());
		values.put("uid", info.getUid());
		values.put("psd", info.getPsd());
		values.put("login", info.isLogin() ? 1 : 0);
		// Save time, which getUserInfo uses to pick the newest row.
		values.put("time", System.currentTimeMillis());
		SQLiteDatabase db = getWritableDatabase();
		// Clears every login flag before a logged-in save, so this method leaves at most one row
		// marked logged in.
		if (info.isLogin()) {
			db.execSQL("update user set login = 0");
		}
		// REPLACE deletes any row with the same phone and inserts this one.
		db.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public boolean isLogin() {
		UserInfo info = getUserInfo();
		return info != null && info.isLogin();
	}

	/** 最近保存的用户，没有时为 null */
	public UserInfo getUserInfo() {
		// Logged-in rows sort first, then newer ones. With a logged-out row saved at 200 and a
		// logged-in one at 100, the logged-in one wins; with none logged in, the latest save is
		// returned.
		Cursor c = getReadableDatabase().rawQuery(
				"select uid, phone, psd, login from user order by login desc, time desc limit 1", null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			// Columns come back as uid, phone, psd, login, the order the UserInfo constructor
			// receives them; login is true only for the value 1.
			return new UserInfo(c.getString(0), c.getString(1), c.getString(2), c.getInt(3) == 1);
		} finally {
			c.close();
		}
	}
}
