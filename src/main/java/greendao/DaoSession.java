/*
 * Holds one TravelsDao and one SearchKeysDao for a session. Each DAO is built from its own clone
 * of the master's config, and this session's identity scope is set on that clone. registerDao
 * links each entity class to its DAO for the session's generic entity calls.
 */
package greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

// Session holding the app's DAOs
public class DaoSession extends AbstractDaoSession {

	private final TravelsDao travelsDao;
	private final SearchKeysDao searchKeysDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The map must contain both DAO classes, which DaoMaster's constructor registers.
		DaoConfig travelsDaoConfig = daoConfigMap.get(TravelsDao.class).clone();
		travelsDaoConfig.initIdentityScope(type);
		travelsDao = new TravelsDao(travelsDaoConfig, this);
		registerDao(Travels.class, travelsDao);

		DaoConfig searchKeysDaoConfig = daoConfigMap.get(SearchKeysDao.class).clone();
		searchKeysDaoConfig.initIdentityScope(type);
		searchKeysDao = new SearchKeysDao(searchKeysDaoConfig, this);
		registerDao(SearchKeys.class, searchKeysDao);
	}

	public TravelsDao getTravelsDao() {
		return travelsDao;
	}

	public SearchKeysDao getSearchKeysDao() {
		return searchKeysDao;
	}
}
