/*
 * Persists the signed-in user. cacheUser saves the id and a save time in preferences, sets the
 * global sUid, then replaces the stored UserPersistence rows with one row holding the user as Gson
 * JSON. fetchUser reads the rows back and deserializes the first.
 */
package top.sydedor.model.service;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;

import top.sydedor.core.AppService;
import top.sydedor.core.CoreApplication;
import top.sydedor.model.dao.UserPersistenceDao;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.pojo.UserPersistence;

public class ModelHelper {

    public static void cacheUser(User user) {
        //存储配置
        AppService.getPreferencesHelper().saveConfig("uid", user.getId());
        AppService.getPreferencesHelper().saveConfig("time_stamp", System.currentTimeMillis());
        CoreApplication.sUid = user.getId();
        //存储数据库全局用户数据
        UserPersistenceDao userDao = AppService.getDbHelper().getDaoSession().getUserPersistenceDao();
        //清空原有数据
        DeleteQuery<UserPersistence> deleteQuery = userDao.queryBuilder().buildDelete();
        // Deleting first leaves only the row inserted below, so fetchUser's first row is this
        // user. Entities already loaded stay attached in the session.
        deleteQuery.executeDeleteWithoutDetachingEntities();
        //插入新的数据
        UserPersistence userPersistence = new UserPersistence();
        userPersistence.setId(user.getId());
        userPersistence.setJsonInfo(AppService.getGson().toJson(user));
        userDao.insert(userPersistence);
    }

    public static User fetchUser() {
        UserPersistenceDao userDao = AppService.getDbHelper().getDaoSession().getUserPersistenceDao();
        Query<UserPersistence> query = userDao.queryBuilder().build();
        List<UserPersistence> users = query.list();
        // Returns null when nothing has been cached, so callers must check for it.
        return users.isEmpty() ? null : AppService.getGson().fromJson(users.get(0).getJsonInfo(), User.class);
    }



}
