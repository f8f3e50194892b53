/*
 * Maps NetLogBean objects to rows of the NET_LOG_BEAN table for greenDAO. Each row holds an
 * auto-increment key, three required long columns and four optional text columns. DaoMaster
 * creates and drops this table with the other log tables. AbstractDao calls bindValues to fill
 * insert and update statements, readEntity to turn cursor rows into objects and
 * updateKeyAfterInsert to store the generated key. The Properties ordinals, the CREATE TABLE
 * order, the 1-based bind indices and the 0-based cursor offsets describe one eight-column layout
 * and must change together.
 */
package com.obvadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvadex.base.db.beans.NetLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "NET_LOG_BEAN".
 */
public class NetLogBeanDao extends AbstractDao<NetLogBean, Long> {

    public static final String TABLENAME = "NET_LOG_BEAN";

    /**
     * Properties of entity NetLogBean, referencing the column names.
     */
    public static class Properties {
        /**
         * Ordinal N is the cursor offset N used by readEntity; for example NetUrl, ordinal 4, is
         * read at offset + 4 and bound at parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AddTime = new Property(1, long.class, "addTime", false, "ADD_TIME");
        public final static Property NetStatus = new Property(2, String.class, "netStatus", false, "NET_STATUS");
        public final static Property Reason = new Property(3, String.class, "reason", false, "REASON");
        public final static Property NetUrl = new Property(4, String.class, "netUrl", false, "NET_URL");
        public final static Property RequestTime = new Property(5, long.class, "requestTime", false, "REQUEST_TIME");
        public final static Property ResponseTime = new Property(6, long.class, "responseTime", false, "RESPONSE_TIME");
        public final static Property ErrMsg = new Property(7, String.class, "errMsg", false, "ERR_MSG");
    }


    public NetLogBeanDao(DaoConfig config) {
        super(config);
    }

    public NetLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three long fields are NOT NULL and bound on every write, while the four String
        // fields may be NULL and are bound only when non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"NET_LOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 1: addTime
                "\"NET_STATUS\" TEXT," + // 2: netStatus
                "\"REASON\" TEXT," + // 3: reason
                "\"NET_URL\" TEXT," + // 4: netUrl
                "\"REQUEST_TIME\" INTEGER NOT NULL ," + // 5: requestTime
                "\"RESPONSE_TIME\" INTEGER NOT NULL ," + // 6: responseTime
                "\"ERR_MSG\" TEXT);"); // 7: errMsg
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NetLogBean entity) {
        // Without this reset, a null String field skipped below would keep whatever an earlier
        // bind left in that parameter of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound inserts NULL into the key column, which makes SQLite pick
        // the next AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getAddTime());

        String netStatus = entity.getNetStatus();
        if (netStatus != null) {
            stmt.bindString(3, netStatus);
        }

        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(4, reason);
        }

        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(5, netUrl);
        }
        // Primitive long fields have no null case, so parameters 6 and 7 are bound every time,
        // matching their NOT NULL columns.
        stmt.bindLong(6, entity.getRequestTime());
        stmt.bindLong(7, entity.getResponseTime());

        String errMsg = entity.getErrMsg();
        if (errMsg != null) {
            stmt.bindString(8, errMsg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NetLogBean entity) {
        // Same bindings as the DatabaseStatement overload above, for greenDAO paths that use a
        // plain Android SQLiteStatement; both must list the columns in the same order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAddTime());

        String netStatus = entity.getNetStatus();
        if (netStatus != null) {
            stmt.bindString(3, netStatus);
        }

        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(4, reason);
        }

        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(5, netUrl);
        }
        stmt.bindLong(6, entity.getRequestTime());
        stmt.bindLong(7, entity.getResponseTime());

        String errMsg = entity.getErrMsg();
        if (errMsg != null) {
            stmt.bindString(8, errMsg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the cursor, 0
        // for a query on this table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public NetLogBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which must match the column order, and a NULL
        // text column becomes a null String; with offset 8, the key comes from column 8 and errMsg
        // from column 15.
        NetLogBean entity = new NetLogBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // addTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // netStatus
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reason
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // netUrl
                cursor.getLong(offset + 5), // requestTime
                cursor.getLong(offset + 6), // responseTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // errMsg
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, NetLogBean entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddTime(cursor.getLong(offset + 1));
        entity.setNetStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReason(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNetUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRequestTime(cursor.getLong(offset + 5));
        entity.setResponseTime(cursor.getLong(offset + 6));
        entity.setErrMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(NetLogBean entity, long rowId) {
        // Writes the row id SQLite generated back into the entity, so the object and its row share
        // a key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(NetLogBean entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NetLogBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert; the entity must
        // not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
