package com.lanvebex.lvcheng.common.utils.db;

import java.util.List;

public abstract interface EntityCache {
	public abstract <T> void save(T paramT);

	public abstract <T> void update(T paramT);

	public abstract void delete(long paramLong);

	public abstract <T> T get(long paramLong);

	public abstract List loadAll();

	public abstract boolean exists(long paramLong);

	public abstract long count2();

	public abstract void clear();
}
