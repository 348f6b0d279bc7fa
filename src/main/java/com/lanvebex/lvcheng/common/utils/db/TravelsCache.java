/*
 * Singleton wrapper over greenDAO's TravelsDao that implements EntityCache for Travels rows,
 * mirroring the search-key cache but with no text lookup. The dao comes from DatabaseManager's
 * session on the first getInstance(); when that fails, writes are skipped and reads return null,
 * false or 0.
 */
package com.lanvebex.lvcheng.common.utils.db;

import android.text.TextUtils;

import de.greenrobot.dao.query.QueryBuilder;

import greendao.Travels;
import greendao.TravelsDao;

import java.util.List;

public class TravelsCache implements EntityCache {
	private static TravelsCache instance;

	private TravelsDao dao;

	@Override
	public Object get(long key) {
		return loadByKey(key);
	}

	/**
	 * If DatabaseManager.init() has not run, getSession() is null; the exception is caught and
	 * this instance keeps its null dao.
	 */
	private TravelsCache() {
		try {
			this.dao = DatabaseManager.getSession().getTravelsDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static TravelsCache getInstance() {
		if (instance == null) {
			instance = new TravelsCache();
		}
		return instance;
	}

	@Override
	public <T> void save(T entity) {
		if ((this.dao != null) && (entity != null)) {
			// insertOrReplace replaces any row with the same key; an entity that is not a Travels
			// fails the cast.
			this.dao.insertOrReplace((Travels) entity);
		}
	}

	@Override
	public <T> void update(T entity) {
		if ((this.dao != null) && (entity != null)) {
			this.dao.update((Travels) entity);
		}
	}

	@Override
	public void delete(long key) {
		if ((this.dao != null)
				&& (!TextUtils.isEmpty(String.valueOf(key)))) {
			this.dao.deleteByKey(Long.valueOf(key));
		}
	}

	public Travels loadByKey(long key) {
		Travels entity = null;
		if ((this.dao != null)
				&& (!TextUtils.isEmpty(String.valueOf(key)))) {
			entity = this.dao.load(Long.valueOf(key));
		}

		return entity;
	}

	@Override
	public List loadAll() {
		// Null, not an empty list, when there is no dao.
		List list = null;
		if (this.dao != null) {
			list = this.dao.loadAll();
		}
		return list;
	}

	@Override
	public boolean exists(long key) {
		boolean flag = false;
		if (this.dao != null && !TextUtils.isEmpty(String.valueOf(key))) {
			QueryBuilder builder = this.dao.queryBuilder();
			builder.where(TravelsDao.Properties.id.eq(Long.valueOf(key)));
			if (builder.buildCount().count() > 0) {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public long count() {
		long count = 0;
		if (this.dao != null) {
			QueryBuilder qb = this.dao.queryBuilder();
			count = qb.buildCount().count();
		}
		return count;
	}

	@Override
	public void clear() {
		if (this.dao != null)
			this.dao.deleteAll();
	}
}
