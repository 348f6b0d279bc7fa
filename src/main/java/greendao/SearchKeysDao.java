/*
 * Maps SearchKeys objects to rows of SEARCH_KEYS, with _id first and SEARCH_NAME second.
 * bindValues fills statements by those positions, and the readEntity methods read them back from a
 * cursor offset. After an insert, the row id is copied into the entity. DaoMaster calls the static
 * table methods.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// DAO for table "SEARCH_KEYS"
public class SearchKeysDao extends AbstractDao<SearchKeys, Long> {

	public static final String TABLENAME = "SEARCH_KEYS";

	public static class Properties {
		/**
		 * The ordinals must match the column order in createTable and the indices used to bind and
		 * read: ordinal 0 is bound at 1 and read at offset+0.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property searchName = new Property(1, String.class, "searchName", false, "SEARCH_NAME");
	}

	public SearchKeysDao(DaoConfig config) {
		super(config);
	}

	public SearchKeysDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEYS\" ("
				+ "\"_id\" INTEGER PRIMARY KEY ,"
				+ "\"SEARCH_NAME\" TEXT);");
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEYS\"");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, SearchKeys entity) {
		// Clearing first drops values left from an earlier entity, so a null field is stored as
		// NULL. A null id lets SQLite choose the row id.
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String searchName = entity.getSearchName();
		if (searchName != null) {
			stmt.bindString(2, searchName);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset) ? null : cursor.getLong(offset);
	}

	@Override
	public SearchKeys readEntity(Cursor cursor, int offset) {
		SearchKeys entity = new SearchKeys();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, SearchKeys entity, int offset) {
		entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
		entity.setSearchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	@Override
	protected Long updateKeyAfterInsert(SearchKeys entity, long rowId) {
		// Writes the new row id into the entity, so an entity inserted with a null id knows its
		// key afterwards.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(SearchKeys entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
