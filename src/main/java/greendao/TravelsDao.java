/*
 * Maps Travels objects to rows of TRAVELS in the column order _id, NAME, IC_NO. bindValues fills
 * statements by those positions, and the readEntity methods read them back from a cursor offset.
 * After an insert, the row id is copied into the entity. DaoMaster calls the static create and
 * drop methods.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// DAO for table "TRAVELS"
public class TravelsDao extends AbstractDao<Travels, Long> {

	public static final String TABLENAME = "TRAVELS";

	public static class Properties {
		/**
		 * The ordinals must match the column order in createTable and the indices used to bind and
		 * read: ordinal 2 (icNo) is bound at 3 and read at offset+2.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property name = new Property(1, String.class, "name", false, "NAME");
		public final static Property icNo = new Property(2, String.class, "icNo", false, "IC_NO");
	}

	public TravelsDao(DaoConfig config) {
		super(config);
	}

	public TravelsDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"TRAVELS\" ("
				+ "\"_id\" INTEGER PRIMARY KEY ,"
				+ "\"NAME\" TEXT,"
				+ "\"IC_NO\" TEXT);");
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVELS\"");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Travels entity) {
		// Clearing first drops values left from an earlier entity. With name "A" and a null icNo,
		// index 2 is bound and index 3 stays NULL. A null id lets SQLite choose the row id.
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
		String icNo = entity.getIcNo();
		if (icNo != null) {
			stmt.bindString(3, icNo);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset) ? null : cursor.getLong(offset);
	}

	@Override
	public Travels readEntity(Cursor cursor, int offset) {
		Travels entity = new Travels();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Travels entity, int offset) {
		// Each column is checked for NULL, so a missing value becomes null instead of 0 or an
		// empty string.
		entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setIcNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	}

	@Override
	protected Long updateKeyAfterInsert(Travels entity, long rowId) {
		// Writes the new row id into the entity, so an entity inserted with a null id knows its
		// key afterwards.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(Travels entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
