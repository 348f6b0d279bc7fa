/*
 * Opens the greenDAO database through DaoMaster's base helper; the empty upgrade hook means a
 * schema version change runs no statements.
 */
package com.lanvebex.lvcheng.common.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import greendao.DaoMaster;

public class DatabaseHelper extends DaoMaster.BaseOpenHelper {
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
