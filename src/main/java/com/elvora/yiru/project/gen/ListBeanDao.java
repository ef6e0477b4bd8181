/*
 * Maps ListBean to the 25-column LIST_BEAN table, keyed by a string id. Plain strings go to TEXT
 * columns, the images list and the GPSBean pass through converters into TEXT, and the int and six
 * boolean fields go to NOT NULL INTEGER columns. bindValues writes fields by statement index and
 * readEntity reads them back by cursor offset. Both follow the property ordinals in Properties, so
 * a column that is added or moved must be changed in all three places together.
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

import com.elvora.yiru.project.common.converter.GPSBeanConverter;
import com.elvora.yiru.project.common.converter.StringListConverter;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.ListBean;

import java.util.List;

/**
 * DAO for table "LIST_BEAN".
 */
public class ListBeanDao extends AbstractDao<ListBean, String> {

    /**
     * Matches the quoted name used in createTable and dropTable, which build their SQL from
     * literals rather than from this constant.
     */
    public static final String TABLENAME = "LIST_BEAN";

    /**
     * Properties of entity ListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal equals the column's position in the CREATE TABLE list and its
         * offset in readEntity; bindValues uses ordinal + 1 because statement parameters start at
         * 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Subject_id = new Property(1, String.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Group_id = new Property(2, String.class, "group_id", false, "GROUP_ID");
        public final static Property Group_name = new Property(3, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Leader = new Property(4, String.class, "leader", false, "LEADER");
        public final static Property Topic = new Property(5, String.class, "topic", false, "TOPIC");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Nick = new Property(7, String.class, "nick", false, "NICK");
        public final static Property Image_stamp = new Property(8, String.class, "image_stamp", false, "IMAGE_STAMP");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(10, String.class, "time", false, "TIME");
        public final static Property Expire_time = new Property(11, String.class, "expire_time", false, "EXPIRE_TIME");
        public final static Property Time_range = new Property(12, String.class, "time_range", false, "TIME_RANGE");
        public final static Property Addr = new Property(13, String.class, "addr", false, "ADDR");
        public final static Property Search = new Property(14, String.class, "search", false, "SEARCH");
        public final static Property Heat = new Property(15, String.class, "heat", false, "HEAT");
        /**
         * Declared as String because the column holds the converted text, not the List<String>
         * field itself.
         */
        public final static Property Images = new Property(16, String.class, "images", false, "IMAGES");
        public final static Property Gps = new Property(17, String.class, "gps", false, "GPS");
        /**
         * The primitive fields from here on map to NOT NULL INTEGER columns, since an int or a
         * boolean always has a value.
         */
        public final static Property Type = new Property(18, int.class, "type", false, "TYPE");
        public final static Property Match = new Property(19, boolean.class, "match", false, "MATCH");
        public final static Property Contact = new Property(20, boolean.class, "contact", false, "CONTACT");
        public final static Property Read = new Property(21, boolean.class, "read", false, "READ");
        public final static Property Preference = new Property(22, boolean.class, "preference", false, "PREFERENCE");
        public final static Property Gps_flag = new Property(23, boolean.class, "gps_flag", false, "GPS_FLAG");
        public final static Property Hide = new Property(24, boolean.class, "hide", false, "HIDE");
    }

    /**
     * One converter instance per DAO is reused for every bind and every read.
     */
    private final StringListConverter imagesConverter = new StringListConverter();
    private final GPSBeanConverter gpsConverter = new GPSBeanConverter();

    public ListBeanDao(DaoConfig config) {
        super(config);
    }

    public ListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because reads go by position: TYPE
        // is the 19th entry and is read at offset + 18.
        db.execSQL("CREATE TABLE " + constraint + "\"LIST_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SUBJECT_ID\" TEXT ," + // 1: subject_id
                "\"GROUP_ID\" TEXT ," + // 2: group_id
                "\"GROUP_NAME\" TEXT ," + // 3: group_name
                "\"LEADER\" TEXT ," + // 4: leader
                "\"TOPIC\" TEXT ," + // 5: topic
                "\"TITLE\" TEXT ," + // 6: title
                "\"NICK\" TEXT ," + // 7: nick
                "\"IMAGE_STAMP\" TEXT ," + // 8: image_stamp
                "\"CONTENT\" TEXT ," + // 9: content
                "\"TIME\" TEXT ," + // 10: time
                "\"EXPIRE_TIME\" TEXT ," + // 11: expire_time
                "\"TIME_RANGE\" TEXT ," + // 12: time_range
                "\"ADDR\" TEXT ," + // 13: addr
                "\"SEARCH\" TEXT ," + // 14: search
                "\"HEAT\" TEXT ," + // 15: heat
                "\"IMAGES\" TEXT ," + // 16: images
                "\"GPS\" TEXT ," + // 17: gps
                "\"TYPE\" INTEGER NOT NULL ," + // 18: type
                "\"MATCH\" INTEGER NOT NULL ," + // 19: match
                "\"CONTACT\" INTEGER NOT NULL ," + // 20: contact
                "\"READ\" INTEGER NOT NULL ," + // 21: read
                "\"PREFERENCE\" INTEGER NOT NULL ," + // 22: preference
                "\"GPS_FLAG\" INTEGER NOT NULL ," + // 23: gps_flag
                "\"HIDE\" INTEGER NOT NULL );"); // 24: hide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets the drop-all step in DbOpenHelper pass over a table that an older
        // database never had.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListBean entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind and
        // must leave that parameter NULL, not the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // The parameter index is ordinal + 1; for example, subject_id has ordinal 1 and binds
            // at index 2.
            stmt.bindString(1, id);
        }

        String subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindString(2, subject_id);
        }

        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(3, group_id);
        }

        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(4, group_name);
        }

        String leader = entity.getLeader();
        if (leader != null) {
            stmt.bindString(5, leader);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(6, topic);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(8, nick);
        }

        String image_stamp = entity.getImage_stamp();
        if (image_stamp != null) {
            stmt.bindString(9, image_stamp);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }

        String expire_time = entity.getExpire_time();
        if (expire_time != null) {
            stmt.bindString(12, expire_time);
        }

        String time_range = entity.getTime_range();
        if (time_range != null) {
            stmt.bindString(13, time_range);
        }

        String addr = entity.getAddr();
        if (addr != null) {
            stmt.bindString(14, addr);
        }

        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(15, search);
        }

        String heat = entity.getHeat();
        if (heat != null) {
            stmt.bindString(16, heat);
        }

        List<String> images = entity.getImages();
        // The converter runs only for a non-null list; an empty list still becomes "[]" and is
        // stored, while null leaves IMAGES as NULL.
        String imagesValue = images == null ? null : imagesConverter.convertToDatabaseValue(images);
        if (imagesValue != null) {
            stmt.bindString(17, imagesValue);
        }

        GPSBean gps = entity.getGps();
        // The GPS field follows the same pattern: null skips the converter and the column stays
        // NULL.
        String gpsValue = gps == null ? null : gpsConverter.convertToDatabaseValue(gps);
        if (gpsValue != null) {
            stmt.bindString(18, gpsValue);
        }
        // type and the flags below are bound every time to satisfy their NOT NULL columns; each
        // boolean becomes 1 or 0, so match set to true binds 1 at index 20.
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getMatch() ? 1L : 0L);
        stmt.bindLong(21, entity.isContact() ? 1L : 0L);
        stmt.bindLong(22, entity.isRead() ? 1L : 0L);
        stmt.bindLong(23, entity.isPreference() ? 1L : 0L);
        stmt.bindLong(24, entity.isGps_flag() ? 1L : 0L);
        // HIDE at index 25 is the last parameter, matching the 25 columns.
        stmt.bindLong(25, entity.isHide() ? 1L : 0L);
    }

    /**
     * Wraps the SQLiteStatement so that both overloads go through the single binding routine
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ListBean readEntity(Cursor cursor, int offset) {
        ListBean entity = new ListBean();
        // Delegates to the three-argument readEntity, so the new-entity path and the refresh path
        // read columns the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListBean entity, int offset) {
        // Each text column is checked with isNull before getString, so SQL NULL becomes a null
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubject_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLeader(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTopic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNick(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImage_stamp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpire_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime_range(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddr(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSearch(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeat(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // A NULL IMAGES column gives null without calling the converter; an empty string also
        // gives null through StringListConverter, and a stored JSON array holding one string gives
        // a one-element list.
        entity.setImages(cursor.isNull(offset + 16) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setGps(cursor.isNull(offset + 17) ? null : gpsConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        // There is no isNull check here because these columns are NOT NULL.
        entity.setType(cursor.getInt(offset + 18));
        // Booleans are read as nonzero: a stored 1 gives true and a stored 0 gives false.
        entity.setMatch(cursor.getShort(offset + 19) != 0);
        entity.setContact(cursor.getShort(offset + 20) != 0);
        entity.setRead(cursor.getShort(offset + 21) != 0);
        entity.setPreference(cursor.getShort(offset + 22) != 0);
        entity.setGps_flag(cursor.getShort(offset + 23) != 0);
        // HIDE at offset + 24 is the last column, so the cursor must hold all 25 columns from
        // offset onward.
        entity.setHide(cursor.getShort(offset + 24) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(ListBean entity, long rowId) {
        // The id is a string chosen by the client, so the rowId from the insert is not used and
        // the key stays the entity's id.
        return entity.getId();
    }

    @Override
    public String getKey(ListBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ListBean entity) {
        // An entity with a null id has no key, and inserting it breaks the NOT NULL constraint on
        // ID.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
