/*
 * Opens the database file once, in the constructor, and keeps a single session for every caller.
 */
package top.sydedor.model.service;

import android.content.Context;

import top.sydedor.model.dao.DaoMaster;
import top.sydedor.model.dao.DaoSession;

/**
 * Opens the app's database and hands out its greenDAO session.
 */
public class DbHelper {
    private final DaoSession mDaoSession;

    public DbHelper(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "yonggeche.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
