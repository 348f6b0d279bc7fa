/*
 * Holds one process-wide greenDAO session over the writable "LvCheng-db" database. init() must run
 * before getSession(), which returns null until then, and calling init() again replaces the
 * session.
 */
package com.lanvebex.lvcheng.common.utils.db;

import android.database.sqlite.SQLiteDatabase;

import com.lanvebex.lvcheng.application.MyApplication;

import greendao.DaoMaster;
import greendao.DaoSession;

public class DatabaseManager {
	private static final String DB_NAME = "LvCheng-db";
	private static DaoSession session;

	public static void init() {
		MyApplication app = MyApplication.getInstance();
		DatabaseHelper helper = new DatabaseHelper(app, DB_NAME, null);
		SQLiteDatabase db = helper.getWritableDatabase();

		DaoMaster master = new DaoMaster(db);
		session = master.openSession();
	}

	public static DaoSession getSession() {
		return session;
	}
}
