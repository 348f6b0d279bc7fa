/*
 * Builds the city SQLite database from a SQL script bundled as a raw resource. The constructor
 * records the app's database folder in the static databaseDir, createDirectory makes that folder,
 * and copyDatabase fills china_city.db there unless the file already exists.
 */
package com.lanvebex.lvcheng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvebex.lvcheng.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 城市库 china_city.db：随应用发布的 res/raw/china_city.sql（表 T_city），首次使用时建到 databaseDir 下
 */
public class CityDatabase {
	/**
	 * Static and set only by the constructor, so an instance must be created before anything reads
	 * it.
	 */
	public static String databaseDir;

	private final Context context;

	public CityDatabase(Context context) {
		this.context = context;
		databaseDir = context.getDatabasePath("china_city.db").getParent();
	}

	public void createDirectory() {
		new File(databaseDir).mkdirs();
	}

	public void copyDatabase() {
		File file = new File(databaseDir, "china_city.db");
		if (file.exists()) {
			return;
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.beginTransaction();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.china_city), "UTF-8"));
			// Each non-blank line runs as one statement, so the script needs one complete SQL
			// statement per line. All of them share one transaction.
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().length() > 0) {
					db.execSQL(line);
				}
			}
			reader.close();
			db.setTransactionSuccessful();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// If setTransactionSuccessful was not reached, as after a read error, endTransaction
			// rolls every statement back.
			db.endTransaction();
			db.close();
		}
	}
}
