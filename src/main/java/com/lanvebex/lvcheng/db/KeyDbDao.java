/*
 * Stores search keywords in a one-table SQLite database, key.db, as an ordered list that can be
 * read, added to or cleared.
 */
package com.lanvebex.lvcheng.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字（自动完成用）
 */
public class KeyDbDao extends SQLiteOpenHelper {

	public KeyDbDao(Context context) {
		super(context, "key.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement id records insertion order, which getKeys sorts by.
		db.execSQL("create table keyword (_id integer primary key autoincrement, name text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<String> getKeys() {
		List<String> keys = new ArrayList<String>();
		// Returns every stored name, oldest first; an empty table gives an empty list.
		Cursor c = getReadableDatabase().rawQuery("select name from keyword order by _id", null);
		while (c.moveToNext()) {
			keys.add(c.getString(0));
		}
		c.close();
		return keys;
	}

	/**
	 * Inserts each string as a new row with no duplicate check, so saving the same key twice
	 * stores it twice.
	 */
	public void insertKey(List<String> keys) {
		SQLiteDatabase db = getWritableDatabase();
		for (String key : keys) {
			ContentValues values = new ContentValues();
			values.put("name", key);
			db.insert("keyword", null, values);
		}
	}

	public void deleteKeyAll() {
		// A null where clause deletes every row.
		getWritableDatabase().delete("keyword", null, null);
	}
}
