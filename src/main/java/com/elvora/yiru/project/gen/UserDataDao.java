/*
 * Maps UserData to a 15-column table of nullable text fields with no primary key, so the DAO's key
 * type is Void. bindValues writes fields to statement parameters and readEntity reads them back
 * from a cursor by offset. The key methods all report that no key exists, so nothing here can
 * address a single row by key. Column order in createTable, the Properties ordinals, the bind
 * indices and the read offsets must stay in step.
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

import com.elvora.yiru.project.model.data.UserData;

/**
 * DAO for table "USER_DATA". UserData has no key column: rows are inserted, read and deleted as a whole.
 */
public class UserDataDao extends AbstractDao<UserData, Void> {

    /**
     * Same name as in createTable and dropTable, which use the literal rather than this constant.
     */
    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity UserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No Property here is flagged as a primary key; the fourth argument is false in every
         * entry.
         */
        public final static Property Image = new Property(0, String.class, "image", false, "IMAGE");
        public final static Property Image_stamp = new Property(1, String.class, "image_stamp", false, "IMAGE_STAMP");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Nick = new Property(3, String.class, "nick", false, "NICK");
        public final static Property Tel = new Property(4, String.class, "tel", false, "TEL");
        public final static Property Mail = new Property(5, String.class, "mail", false, "MAIL");
        public final static Property Work_place = new Property(6, String.class, "work_place", false, "WORK_PLACE");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Sex = new Property(8, String.class, "sex", false, "SEX");
        public final static Property Role = new Property(9, String.class, "role", false, "ROLE");
        /**
         * Tel_ and Mail_ are the separate columns TEL_ and MAIL_, distinct from TEL and MAIL.
         */
        public final static Property Tel_ = new Property(10, String.class, "tel_", false, "TEL_");
        public final static Property Mail_ = new Property(11, String.class, "mail_", false, "MAIL_");
        public final static Property Attentions = new Property(12, String.class, "attentions", false, "ATTENTIONS");
        public final static Property Fans = new Property(13, String.class, "fans", false, "FANS");
        /**
         * The field subNums maps to the column SUB_NUMS, the only column name that is not a plain
         * upper-case copy of its field.
         */
        public final static Property SubNums = new Property(14, String.class, "subNums", false, "SUB_NUMS");
    }

    public UserDataDao(DaoConfig config) {
        super(config);
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY and none is NOT NULL, so rows may repeat, and an
        // entity with every field null is stored as a row of NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" + //
                "\"IMAGE\" TEXT ," + // 0: image
                "\"IMAGE_STAMP\" TEXT ," + // 1: image_stamp
                "\"NAME\" TEXT ," + // 2: name
                "\"NICK\" TEXT ," + // 3: nick
                "\"TEL\" TEXT ," + // 4: tel
                "\"MAIL\" TEXT ," + // 5: mail
                "\"WORK_PLACE\" TEXT ," + // 6: work_place
                "\"BIRTHDAY\" TEXT ," + // 7: birthday
                "\"SEX\" TEXT ," + // 8: sex
                "\"ROLE\" TEXT ," + // 9: role
                "\"TEL_\" TEXT ," + // 10: tel_
                "\"MAIL_\" TEXT ," + // 11: mail_
                "\"ATTENTIONS\" TEXT ," + // 12: attentions
                "\"FANS\" TEXT ," + // 13: fans
                "\"SUB_NUMS\" TEXT );"); // 14: subNums
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true keeps the drop-all step in DbOpenHelper from failing when this table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // Clearing first leaves a skipped null field as NULL, instead of the value bound for the
        // previous entity on this reused statement.
        stmt.clearBindings();

        String image = entity.getImage();
        if (image != null) {
            // The parameter index is ordinal + 1; for example, tel (ordinal 4) binds at index 5,
            // and subNums (ordinal 14) binds at 15.
            stmt.bindString(1, image);
        }

        String image_stamp = entity.getImage_stamp();
        if (image_stamp != null) {
            stmt.bindString(2, image_stamp);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(4, nick);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(5, tel);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(6, mail);
        }

        String work_place = entity.getWork_place();
        if (work_place != null) {
            stmt.bindString(7, work_place);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(9, sex);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(10, role);
        }

        String tel_ = entity.getTel_();
        if (tel_ != null) {
            stmt.bindString(11, tel_);
        }

        String mail_ = entity.getMail_();
        if (mail_ != null) {
            stmt.bindString(12, mail_);
        }

        String attentions = entity.getAttentions();
        if (attentions != null) {
            stmt.bindString(13, attentions);
        }

        String fans = entity.getFans();
        if (fans != null) {
            stmt.bindString(14, fans);
        }

        String subNums = entity.getSubNums();
        if (subNums != null) {
            stmt.bindString(15, subNums);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // Wraps the SQLiteStatement so that both overloads go through the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because the table has no key column to read.
        return null;
    }

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        UserData entity = new UserData();
        readEntity(cursor, entity, offset);
        // The new-entity path and the refresh path share the three-argument readEntity.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        // Every column is nullable text, so each read checks isNull first; offset + n holds
        // property ordinal n, so tel is at offset + 4.
        entity.setImage(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImage_stamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNick(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWork_place(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRole(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTel_(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMail_(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAttentions(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFans(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSubNums(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Void updateKeyAfterInsert(UserData entity, long rowId) {
        // The rowId that SQLite assigns is discarded, so an inserted entity keeps no link to its
        // row.
        return null;
    }

    @Override
    public Void getKey(UserData entity) {
        // Always null, even for a non-null entity, because no field serves as the key.
        return null;
    }

    @Override
    public boolean hasKey(UserData entity) {
        // Always false, so the DAO treats every entity as keyless, and rows can be told apart only
        // by their column values.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
