/*
 * Gives one database session its own DAO instance and entity cache. The constructor clones the
 * master's config for USER_PERSISTENCE, sets the requested identity scope on the clone, and
 * registers the DAO for the UserPersistence class.
 */
package top.sydedor.model.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import top.sydedor.model.pojo.UserPersistence;

/**
 * The session of the app's database, as greenDAO generates it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userPersistenceDaoConfig;
    private final UserPersistenceDao userPersistenceDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that the identity scope belongs to this session and not to the master's shared
        // config.
        userPersistenceDaoConfig = daoConfigMap.get(UserPersistenceDao.class).clone();
        userPersistenceDaoConfig.initIdentityScope(type);
        userPersistenceDao = new UserPersistenceDao(userPersistenceDaoConfig, this);
        registerDao(UserPersistence.class, userPersistenceDao);
    }

    public void clear() {
        // Empties only the cached entities; the rows in the table stay.
        userPersistenceDaoConfig.clearIdentityScope();
    }

    public UserPersistenceDao getUserPersistenceDao() {
        return userPersistenceDao;
    }
}
