/*
 * Defines greenDAO schema version 1 with the TRAVELS and SEARCH_KEYS tables and creates sessions
 * over one database. The static helpers create or drop both tables. The open helper creates them
 * when the database file is first made. The constructor registers both DAO classes, and every
 * session copies their configs.
 */
package greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

// Master of schema version 1: tables TRAVELS and SEARCH_KEYS
public class DaoMaster extends AbstractDaoMaster {
	public static final int SCHEMA_VERSION = 1;

	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		TravelsDao.createTable(db, ifNotExists);
		SearchKeysDao.createTable(db, ifNotExists);
	}

	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		TravelsDao.dropTable(db, ifExists);
		SearchKeysDao.dropTable(db, ifExists);
	}

	/**
	 * SQLiteOpenHelper's onUpgrade is still abstract here, so a subclass must supply it.
	 */
	public static abstract class BaseOpenHelper extends SQLiteOpenHelper {

		public BaseOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// false is enough, because onCreate runs only on a new database, where the tables do
			// not exist yet.
			createAllTables(db, false);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(TravelsDao.class);
		registerDaoClass(SearchKeysDao.class);
	}

	public DaoSession openSession() {
		return newSession();
	}

	@Override
	public DaoSession newSession() {
		// The no-argument form caches loaded entities per session.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
}
