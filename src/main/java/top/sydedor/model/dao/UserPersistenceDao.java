/*
 * Maps UserPersistence objects to the two-column table USER_PERSISTENCE for greenDAO. The static
 * methods create and drop the table, bindValues writes an entity into a prepared statement, and
 * the read methods rebuild entities from a cursor. Column positions are fixed: _id is column 0 and
 * JSON_INFO is column 1, matching the Property ordinals, the bind indexes 1 and 2, and the cursor
 * offsets +0 and +1.
 */
package top.sydedor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import top.sydedor.model.pojo.UserPersistence;

/**
 * DAO for table "USER_PERSISTENCE", as greenDAO generates it.
 */
public class UserPersistenceDao extends AbstractDao<UserPersistence, Long> {

    public static final String TABLENAME = "USER_PERSISTENCE";

    public static class Properties {
        /**
         * The entity's id is a primitive long, so every entity has a key; an id that was never set
         * is 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property JsonInfo = new Property(1, String.class, "jsonInfo", false, "JSON_INFO");
    }

    public UserPersistenceDao(DaoConfig config) {
        super(config);
    }

    public UserPersistenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so _id and the row id are one
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PERSISTENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"JSON_INFO\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PERSISTENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPersistence entity) {
        // Clearing first means a null jsonInfo binds as NULL, instead of keeping the string bound
        // for a previous entity when the statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String jsonInfo = entity.getJsonInfo();
        if (jsonInfo != null) {
            stmt.bindString(2, jsonInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPersistence entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String jsonInfo = entity.getJsonInfo();
        if (jsonInfo != null) {
            stmt.bindString(2, jsonInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserPersistence readEntity(Cursor cursor, int offset) {
        return new UserPersistence(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, UserPersistence entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setJsonInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserPersistence entity, long rowId) {
        // Because _id is the rowid, rowId equals the id that bindValues bound; writing it back
        // keeps the entity and the row in step.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserPersistence entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserPersistence entity) {
        // Every call throws UnsupportedOperationException, since a primitive id cannot mark an
        // entity as having no key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
