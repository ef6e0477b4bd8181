/*
 * Maps HaveConnect to a one-column table whose only column is its string id, which is also the
 * primary key. bindValues fills insert and update statements from the entity, while readEntity and
 * readKey pull values back from a cursor at a given column offset. The key methods let key-based
 * operations and the identity scope use that id.
 */
package com.elvora.yiru.project.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.elvora.yiru.project.model.data.HaveConnect;

/**
 * DAO for table "HAVE_CONNECT".
 */
public class HaveConnectDao extends AbstractDao<HaveConnect, String> {

    public static final String TABLENAME = "HAVE_CONNECT";

    /**
     * Properties of entity HaveConnect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column position that readEntity reads; true marks this column as the
         * primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public HaveConnectDao(DaoConfig config) {
        super(config);
    }

    public HaveConnectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT PRIMARY KEY NOT NULL means each id can appear at most once and a null id cannot be
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"HAVE_CONNECT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HAVE_CONNECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HaveConnect entity) {
        // Statements are reused, so clearing first leaves parameter 1 as NULL when the id is null,
        // instead of holding the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HaveConnect entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the table's column 0 sits
        // at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HaveConnect readEntity(Cursor cursor, int offset) {
        HaveConnect entity = new HaveConnect();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HaveConnect entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(HaveConnect entity, long rowId) {
        // The key is the id the caller set; the SQLite rowId is ignored because the table's key is
        // a TEXT column.
        return entity.getId();
    }

    @Override
    public String getKey(HaveConnect entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HaveConnect entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
