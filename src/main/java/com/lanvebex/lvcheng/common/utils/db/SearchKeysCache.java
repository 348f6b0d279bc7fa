/*
 * Singleton wrapper over greenDAO's SearchKeysDao that implements EntityCache for SearchKeys rows
 * and adds a lookup by search text. The dao is taken once from DatabaseManager's session when the
 * instance is first built. If that fails, writes are skipped and reads return null, false or 0.
 */
package com.lanvebex.lvcheng.common.utils.db;

import android.text.TextUtils;

import de.greenrobot.dao.query.QueryBuilder;

import greendao.SearchKeys;
import greendao.SearchKeysDao;

import java.util.List;

public class SearchKeysCache implements EntityCache {
	private static SearchKeysCache instance;

	private SearchKeysDao dao;

	@Override
	public Object get(long key) {
		return loadByKey(key);
	}

	/**
	 * Run DatabaseManager.init() before the first getInstance(): a null session throws here, the
	 * exception is only printed, and the cached instance keeps a null dao for the rest of the
	 * process.
	 */
	private SearchKeysCache() {
		try {
			this.dao = DatabaseManager.getSession().getSearchKeysDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SearchKeysCache getInstance() {
		if (instance == null) {
			instance = new SearchKeysCache();
		}
		return instance;
	}

	@Override
	public <T> void save(T entity) {
		// insertOrReplace overwrites a row with the same key instead of failing on a duplicate; a
		// non-SearchKeys entity fails the cast with ClassCastException.
		if ((this.dao != null) && (entity != null)) {
			this.dao.insertOrReplace((SearchKeys) entity);
		}
	}

	@Override
	public <T> void update(T entity) {
		if ((this.dao != null) && (entity != null)) {
			this.dao.update((SearchKeys) entity);
		}
	}

	@Override
	public void delete(long key) {
		// String.valueOf of a long always has at least one digit, so here and in the key lookups
		// below only a null dao skips the call.
		if ((this.dao != null)
				&& (!TextUtils.isEmpty(String.valueOf(key)))) {
			this.dao.deleteByKey(Long.valueOf(key));
		}
	}

	public SearchKeys loadByKey(long key) {
		SearchKeys entity = null;

		if ((this.dao != null)
				&& (!TextUtils.isEmpty(String.valueOf(key)))) {
			entity = this.dao.load(Long.valueOf(key));
		}

		return entity;
	}

	@Override
	public List loadAll() {
		// Returns null, not an empty list, when there is no dao.
		List list = null;

		if (this.dao != null) {
			list = this.dao.loadAll();
		}

		return list;
	}

	@Override
	public boolean exists(long key) {
		boolean flag = false;

		if ((this.dao != null)
				&& (!TextUtils.isEmpty(String.valueOf(key)))) {

			QueryBuilder builder = this.dao.queryBuilder();
			// Counts matching rows instead of loading them; an existing key gives a count of 1 and
			// so true.
			builder.where(SearchKeysDao.Properties.id.eq(Long.valueOf(key)));
			if (builder.buildCount().count() > 0L) {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * True when at least one row's searchName equals keyword exactly; a null or empty keyword
	 * returns false without running a query.
	 */
	public boolean hasKeyword(String keyword) {
		boolean falg = false;
		if ((this.dao != null) && (!TextUtils.isEmpty(keyword))) {
			QueryBuilder qb = this.dao.queryBuilder();
			qb.where(SearchKeysDao.Properties.searchName.eq(keyword));
			if (qb.buildCount().count() > 0)
				falg = true;
		}
		return falg;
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
