/*
 * Maps Position to the POSITION SQLite table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues copies an entity into an insert or update statement, and
 * readKey and readEntity rebuild keys and entities from a cursor row. All of these share the
 * column positions: the Properties ordinal equals the cursor offset, and the statement index is
 * that ordinal plus one. attachEntity hands the DaoSession to each entity so its lazy child list
 * and its delete, refresh and update helpers work. _queryEpatrolTask_Positions serves the
 * positions list of EpatrolTask by ep_id.
 */
package com.solvera.bean.patrol.offtasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvera.bean.address.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "POSITION".
 */
public class PositionDao extends AbstractDao<Position, Long> {

    public static final String TABLENAME = "POSITION";

    /**
     * Properties of entity Position.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the readEntity offsets and, plus one,
         * by bindValues; true marks pt_id as the primary key, stored in the _id column. Keep this
         * order in step with createTable, the full Position constructor and the bind and read
         * methods.
         */
        public final static Property Pt_id = new Property(0, Long.class, "pt_id", true, "_id");
        public final static Property Ep_id = new Property(1, Long.class, "ep_id", false, "EP_ID");
        public final static Property Company_id = new Property(2, int.class, "company_id", false, "COMPANY_ID");
        public final static Property Project_id = new Property(3, int.class, "project_id", false, "PROJECT_ID");
        public final static Property User_id = new Property(4, int.class, "user_id", false, "USER_ID");
        public final static Property User_name = new Property(5, String.class, "user_name", false, "USER_NAME");
        public final static Property Start_time = new Property(6, long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(7, long.class, "end_time", false, "END_TIME");
        public final static Property Start_date = new Property(8, long.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(9, long.class, "end_date", false, "END_DATE");
        public final static Property UpdateStatus = new Property(10, boolean.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property Receive_time = new Property(11, long.class, "receive_time", false, "RECEIVE_TIME");
        public final static Property Order_ab = new Property(12, int.class, "order_ab", false, "ORDER_AB");
        public final static Property Record_state = new Property(13, int.class, "record_state", false, "RECORD_STATE");
        public final static Property Delay_time = new Property(14, int.class, "delay_time", false, "DELAY_TIME");
        public final static Property Position_name = new Property(15, String.class, "position_name", false, "POSITION_NAME");
        public final static Property Position_id = new Property(16, int.class, "position_id", false, "POSITION_ID");
        public final static Property All_address = new Property(17, String.class, "all_address", false, "ALL_ADDRESS");
        public final static Property Check_time = new Property(18, long.class, "check_time", false, "CHECK_TIME");
        public final static Property Template_name = new Property(19, String.class, "template_name", false, "TEMPLATE_NAME");
        public final static Property Template_id = new Property(20, String.class, "template_id", false, "TEMPLATE_ID");
    }

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity passes
     * null and loaded entities stay detached.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared; each call takes a per-thread copy before setting
     * its parameter.
     */
    private Query<Position> epatrolTask_PositionsQuery;

    public PositionDao(DaoConfig config) {
        super(config);
    }

    public PositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns because they always have a value, while the boxed
        // keys and Strings may be NULL. AUTOINCREMENT on _id lets SQLite assign the key when pt_id
        // is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"POSITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pt_id
                "\"EP_ID\" INTEGER," + // 1: ep_id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: company_id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 3: project_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: user_id
                "\"USER_NAME\" TEXT," + // 5: user_name
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 7: end_time
                "\"START_DATE\" INTEGER NOT NULL ," + // 8: start_date
                "\"END_DATE\" INTEGER NOT NULL ," + // 9: end_date
                "\"UPDATE_STATUS\" INTEGER NOT NULL ," + // 10: updateStatus
                "\"RECEIVE_TIME\" INTEGER NOT NULL ," + // 11: receive_time
                "\"ORDER_AB\" INTEGER NOT NULL ," + // 12: order_ab
                "\"RECORD_STATE\" INTEGER NOT NULL ," + // 13: record_state
                "\"DELAY_TIME\" INTEGER NOT NULL ," + // 14: delay_time
                "\"POSITION_NAME\" TEXT," + // 15: position_name
                "\"POSITION_ID\" INTEGER NOT NULL ," + // 16: position_id
                "\"ALL_ADDRESS\" TEXT," + // 17: all_address
                "\"CHECK_TIME\" INTEGER NOT NULL ," + // 18: check_time
                "\"TEMPLATE_NAME\" TEXT," + // 19: template_name
                "\"TEMPLATE_ID\" TEXT);"); // 20: template_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POSITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Position entity) {
        // The compiled statement is reused across entities. Without clearing, a column skipped
        // below because its value is null would keep the previous entity's binding instead of
        // becoming NULL.
        stmt.clearBindings();

        Long pt_id = entity.getPt_id();
        if (pt_id != null) {
            // A null pt_id is left unbound, so an insert stores NULL in _id and SQLite generates
            // the key, which updateKeyAfterInsert then copies back.
            stmt.bindLong(1, pt_id);
        }

        Long ep_id = entity.getEp_id();
        if (ep_id != null) {
            stmt.bindLong(2, ep_id);
        }
        stmt.bindLong(3, entity.getCompany_id());
        stmt.bindLong(4, entity.getProject_id());
        stmt.bindLong(5, entity.getUser_id());

        // Position.getUser_name never returns null, so this branch always binds and a missing name
        // is stored as empty text. The same holds for the other String columns below.
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(6, user_name);
        }
        stmt.bindLong(7, entity.getStart_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getStart_date());
        stmt.bindLong(10, entity.getEnd_date());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with getShort
        // != 0.
        stmt.bindLong(11, entity.getUpdateStatus() ? 1L : 0L);
        stmt.bindLong(12, entity.getReceive_time());
        stmt.bindLong(13, entity.getOrder_ab());
        stmt.bindLong(14, entity.getRecord_state());
        stmt.bindLong(15, entity.getDelay_time());

        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(16, position_name);
        }
        stmt.bindLong(17, entity.getPosition_id());

        String all_address = entity.getAll_address();
        if (all_address != null) {
            stmt.bindString(18, all_address);
        }
        stmt.bindLong(19, entity.getCheck_time());

        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(20, template_name);
        }

        String template_id = entity.getTemplate_id();
        if (template_id != null) {
            stmt.bindString(21, template_id);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload above, for a plain Android
     * SQLiteStatement; any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Position entity) {
        stmt.clearBindings();

        Long pt_id = entity.getPt_id();
        if (pt_id != null) {
            stmt.bindLong(1, pt_id);
        }

        Long ep_id = entity.getEp_id();
        if (ep_id != null) {
            stmt.bindLong(2, ep_id);
        }
        stmt.bindLong(3, entity.getCompany_id());
        stmt.bindLong(4, entity.getProject_id());
        stmt.bindLong(5, entity.getUser_id());

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(6, user_name);
        }
        stmt.bindLong(7, entity.getStart_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getStart_date());
        stmt.bindLong(10, entity.getEnd_date());
        stmt.bindLong(11, entity.getUpdateStatus() ? 1L : 0L);
        stmt.bindLong(12, entity.getReceive_time());
        stmt.bindLong(13, entity.getOrder_ab());
        stmt.bindLong(14, entity.getRecord_state());
        stmt.bindLong(15, entity.getDelay_time());

        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(16, position_name);
        }
        stmt.bindLong(17, entity.getPosition_id());

        String all_address = entity.getAll_address();
        if (all_address != null) {
            stmt.bindString(18, all_address);
        }
        stmt.bindLong(19, entity.getCheck_time());

        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(20, template_name);
        }

        String template_id = entity.getTemplate_id();
        if (template_id != null) {
            stmt.bindString(21, template_id);
        }
    }

    @Override
    protected final void attachEntity(Position entity) {
        // greenDAO calls this when it attaches an entity. Passing the session lets the entity run
        // getInsPo, delete, refresh and update on its own.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and column 0 of that
        // range is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Position readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+20, checking isNull first for each
        // nullable column. insPo is left null so children load lazily. For example, with offset 0,
        // column 13 gives record_state.
        Position entity = new Position( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pt_id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ep_id
                cursor.getInt(offset + 2), // company_id
                cursor.getInt(offset + 3), // project_id
                cursor.getInt(offset + 4), // user_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_name
                cursor.getLong(offset + 6), // start_time
                cursor.getLong(offset + 7), // end_time
                cursor.getLong(offset + 8), // start_date
                cursor.getLong(offset + 9), // end_date
                cursor.getShort(offset + 10) != 0, // updateStatus
                cursor.getLong(offset + 11), // receive_time
                cursor.getInt(offset + 12), // order_ab
                cursor.getInt(offset + 13), // record_state
                cursor.getInt(offset + 14), // delay_time
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // position_name
                cursor.getInt(offset + 16), // position_id
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // all_address
                cursor.getLong(offset + 18), // check_time
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // template_name
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // template_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Position entity, int offset) {
        // Overwrites an existing instance, as refresh does, in the same column order. Its insPo
        // list is not touched, so a child list that was already loaded stays as it was.
        entity.setPt_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEp_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompany_id(cursor.getInt(offset + 2));
        entity.setProject_id(cursor.getInt(offset + 3));
        entity.setUser_id(cursor.getInt(offset + 4));
        entity.setUser_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStart_time(cursor.getLong(offset + 6));
        entity.setEnd_time(cursor.getLong(offset + 7));
        entity.setStart_date(cursor.getLong(offset + 8));
        entity.setEnd_date(cursor.getLong(offset + 9));
        entity.setUpdateStatus(cursor.getShort(offset + 10) != 0);
        entity.setReceive_time(cursor.getLong(offset + 11));
        entity.setOrder_ab(cursor.getInt(offset + 12));
        entity.setRecord_state(cursor.getInt(offset + 13));
        entity.setDelay_time(cursor.getInt(offset + 14));
        entity.setPosition_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPosition_id(cursor.getInt(offset + 16));
        entity.setAll_address(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCheck_time(cursor.getLong(offset + 18));
        entity.setTemplate_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTemplate_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(Position entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so a later update or getInsPo uses
        // the new key.
        entity.setPt_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Position entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getPt_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Position entity) {
        // AbstractDao.save uses this to choose between update and insert; a null pt_id means the
        // entity has no row yet.
        return entity.getPt_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh for this entity type.
        return true;
    }

    /** Internal query to resolve the "positions" to-many relationship of EpatrolTask. */
    public List<Position> _queryEpatrolTask_Positions(Long ep_id) {
        // The lock guards only the one-time build, so two threads cannot both build and store the
        // shared query.
        synchronized (this) {
            if (epatrolTask_PositionsQuery == null) {
                QueryBuilder<Position> queryBuilder = queryBuilder();
                // The null is a placeholder; parameter 0 is replaced by the real ep_id on each
                // call.
                queryBuilder.where(Properties.Ep_id.eq(null));
                epatrolTask_PositionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter here
        // cannot change a query another thread is running.
        Query<Position> query = epatrolTask_PositionsQuery.forCurrentThread();
        query.setParameter(0, ep_id);
        // Returns every Position row whose EP_ID equals ep_id. A null ep_id matches nothing,
        // because SQL equality with NULL is never true.
        return query.list();
    }

}
