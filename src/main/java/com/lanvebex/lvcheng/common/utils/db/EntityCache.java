/*
 * Common contract for the per-entity caches: save, update, delete, fetch and test rows by long
 * key, count them or clear the table.
 */
package com.lanvebex.lvcheng.common.utils.db;

import java.util.List;

public abstract interface EntityCache {
	public abstract <T> void save(T entity);

	public abstract <T> void update(T entity);

	public abstract void delete(long key);

	public abstract <T> T get(long key);

	public abstract List loadAll();

	public abstract boolean exists(long key);

	public abstract long count();

	public abstract void clear();
}
