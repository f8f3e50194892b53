/*
 * Maps TrackLogBean objects to rows of the TRACK_LOG_BEAN SQLite table for greenDAO. Static
 * methods create and drop the table, the bind methods copy an entity's fields into an insert or
 * update statement, and the read methods rebuild entities from cursor rows. Column order is fixed
 * as id, ADD_TIME, EVENT, EVENT_LEVEL, and the Properties ordinals, bind indices and cursor
 * offsets all follow it, so changing one means changing all. Rows are keyed by the Long id, which
 * SQLite fills in on insert when it is null.
 */
package com.obvadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvadex.base.db.beans.TrackLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TRACK_LOG_BEAN".
*/
public class TrackLogBeanDao extends AbstractDao<TrackLogBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TRACK_LOG_BEAN";

    /**
     * Properties of entity TrackLogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the Java field id is stored in the column
         * "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * addTime is a primitive long, so its column is NOT NULL and is always bound and read
         * without a null check.
         */
        public final static Property AddTime = new Property(1, long.class, "addTime", false, "ADD_TIME");
        public final static Property Event = new Property(2, String.class, "event", false, "EVENT");
        public final static Property EventLevel = new Property(3, String.class, "eventLevel", false, "EVENT_LEVEL");
    }


    public TrackLogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TrackLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains "IF NOT EXISTS ", so running it on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_LOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 1: addTime
                "\"EVENT\" TEXT," + // 2: event
                "\"EVENT_LEVEL\" TEXT);"); // 3: eventLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackLogBean entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // skipped below because it is null then stays bound as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT key column gets a new row id
        // from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indices are 1-based: id 1, addTime 2, event 3, eventLevel 4.
        stmt.bindLong(2, entity.getAddTime());
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(3, event);
        }
 
        String eventLevel = entity.getEventLevel();
        if (eventLevel != null) {
            stmt.bindString(4, eventLevel);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement; the
     * two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackLogBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAddTime());
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(3, event);
        }
 
        String eventLevel = entity.getEventLevel();
        if (eventLevel != null) {
            stmt.bindString(4, eventLevel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and the key is the first of
        // them; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackLogBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 through offset+3 in Properties order; with offset 4, for
        // example, event comes from column 6.
        TrackLogBean entity = new TrackLogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // addTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // event
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // eventLevel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackLogBean entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddTime(cursor.getLong(offset + 1));
        entity.setEvent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventLevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TrackLogBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates or deletes of
        // the same object address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrackLogBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TrackLogBean entity) {
        // A null id means no row key is known for this entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
