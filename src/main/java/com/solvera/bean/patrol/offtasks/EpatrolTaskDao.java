/*
 * Maps EpatrolTask objects to rows of the EPATROL_TASK SQLite table for greenDAO, keyed by a Long
 * stored in the "_id" column. The static createTable and dropTable run the table DDL, and the
 * Properties constants give each column's ordinal, Java type and column name for query building.
 * On writes, greenDAO calls bindValues to fill statement parameters 1 to 18, then
 * updateKeyAfterInsert copies the new row id back into the entity. On reads, readKey and both
 * readEntity forms take columns offset+0 to offset+17 from a cursor, so the DDL column order,
 * Property ordinals, bind indexes and cursor offsets must all change together.
 */
package com.solvera.bean.patrol.offtasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvera.bean.address.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EPATROL_TASK".
*/
public class EpatrolTaskDao extends AbstractDao<EpatrolTask, Long> {

    /**
     * createTable and dropTable write this same name as a literal, so renaming the table means
     * editing all three places.
     */
    public static final String TABLENAME = "EPATROL_TASK";

    /**
     * Properties of entity EpatrolTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's ordinal equals its cursor offset in readEntity and is one less than its
         * bind index in bindValues; the true flag marks the primary key, stored in the "_id"
         * column.
         */
        public final static Property Id_id = new Property(0, Long.class, "id_id", true, "_id");
        public final static Property Company_id = new Property(1, int.class, "company_id", false, "COMPANY_ID");
        public final static Property Project_id = new Property(2, int.class, "project_id", false, "PROJECT_ID");
        /**
         * Stored as an INTEGER holding 1 or 0; bindValues writes it that way and readEntity turns
         * any nonzero value back into true.
         */
        public final static Property UpdateStatus = new Property(3, boolean.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property User_id = new Property(4, int.class, "user_id", false, "USER_ID");
        public final static Property User_name = new Property(5, String.class, "user_name", false, "USER_NAME");
        public final static Property Start_time = new Property(6, long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(7, long.class, "end_time", false, "END_TIME");
        public final static Property Start_date = new Property(8, long.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(9, long.class, "end_date", false, "END_DATE");
        public final static Property Plan_name = new Property(10, String.class, "plan_name", false, "PLAN_NAME");
        public final static Property Continue_state = new Property(11, int.class, "continue_state", false, "CONTINUE_STATE");
        public final static Property Continue_process = new Property(12, String.class, "continue_process", false, "CONTINUE_PROCESS");
        public final static Property Ogz_id = new Property(13, int.class, "ogz_id", false, "OGZ_ID");
        public final static Property Ogz_name = new Property(14, String.class, "ogz_name", false, "OGZ_NAME");
        public final static Property Po_desc = new Property(15, int.class, "po_desc", false, "PO_DESC");
        public final static Property Plan_id = new Property(16, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Approval_state = new Property(17, int.class, "approval_state", false, "APPROVAL_STATE");
    }

    /**
     * Handed to every entity in attachEntity; it stays null when the DAO is built with the
     * one-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession stays null and attachEntity passes null to
     * each entity.
     */
    public EpatrolTaskDao(DaoConfig config) {
        super(config);
    }
    
    public EpatrolTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four TEXT columns and "_id" accept NULL; every primitive field maps to an
        // INTEGER NOT NULL column, and AUTOINCREMENT lets SQLite assign "_id" when it is left
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EPATROL_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: company_id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: project_id
                "\"UPDATE_STATUS\" INTEGER NOT NULL ," + // 3: updateStatus
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: user_id
                "\"USER_NAME\" TEXT," + // 5: user_name
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 7: end_time
                "\"START_DATE\" INTEGER NOT NULL ," + // 8: start_date
                "\"END_DATE\" INTEGER NOT NULL ," + // 9: end_date
                "\"PLAN_NAME\" TEXT," + // 10: plan_name
                "\"CONTINUE_STATE\" INTEGER NOT NULL ," + // 11: continue_state
                "\"CONTINUE_PROCESS\" TEXT," + // 12: continue_process
                "\"OGZ_ID\" INTEGER NOT NULL ," + // 13: ogz_id
                "\"OGZ_NAME\" TEXT," + // 14: ogz_name
                "\"PO_DESC\" INTEGER NOT NULL ," + // 15: po_desc
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 16: plan_id
                "\"APPROVAL_STATE\" INTEGER NOT NULL );"); // 17: approval_state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPATROL_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EpatrolTask entity) {
        // The statement is reused across entities, so clearing first makes every parameter skipped
        // below NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which makes SQLite assign a fresh row id on insert;
        // that id then comes back through updateKeyAfterInsert.
        Long id_id = entity.getId_id();
        if (id_id != null) {
            stmt.bindLong(1, id_id);
        }
        stmt.bindLong(2, entity.getCompany_id());
        stmt.bindLong(3, entity.getProject_id());
        // The boolean goes in as 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(4, entity.getUpdateStatus() ? 1L: 0L);
        stmt.bindLong(5, entity.getUser_id());
 
        // Null strings are skipped, leaving the parameter NULL from clearBindings; the nullable
        // TEXT column accepts it.
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(6, user_name);
        }
        stmt.bindLong(7, entity.getStart_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getStart_date());
        stmt.bindLong(10, entity.getEnd_date());
 
        String plan_name = entity.getPlan_name();
        if (plan_name != null) {
            stmt.bindString(11, plan_name);
        }
        stmt.bindLong(12, entity.getContinue_state());
 
        String continue_process = entity.getContinue_process();
        if (continue_process != null) {
            stmt.bindString(13, continue_process);
        }
        stmt.bindLong(14, entity.getOgz_id());
 
        String ogz_name = entity.getOgz_name();
        if (ogz_name != null) {
            stmt.bindString(15, ogz_name);
        }
        stmt.bindLong(16, entity.getPo_desc());
        stmt.bindLong(17, entity.getPlan_id());
        stmt.bindLong(18, entity.getApproval_state());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type; both
     * must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EpatrolTask entity) {
        stmt.clearBindings();
 
        Long id_id = entity.getId_id();
        if (id_id != null) {
            stmt.bindLong(1, id_id);
        }
        stmt.bindLong(2, entity.getCompany_id());
        stmt.bindLong(3, entity.getProject_id());
        stmt.bindLong(4, entity.getUpdateStatus() ? 1L: 0L);
        stmt.bindLong(5, entity.getUser_id());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(6, user_name);
        }
        stmt.bindLong(7, entity.getStart_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getStart_date());
        stmt.bindLong(10, entity.getEnd_date());
 
        String plan_name = entity.getPlan_name();
        if (plan_name != null) {
            stmt.bindString(11, plan_name);
        }
        stmt.bindLong(12, entity.getContinue_state());
 
        String continue_process = entity.getContinue_process();
        if (continue_process != null) {
            stmt.bindString(13, continue_process);
        }
        stmt.bindLong(14, entity.getOgz_id());
 
        String ogz_name = entity.getOgz_name();
        if (ogz_name != null) {
            stmt.bindString(15, ogz_name);
        }
        stmt.bindLong(16, entity.getPo_desc());
        stmt.bindLong(17, entity.getPlan_id());
        stmt.bindLong(18, entity.getApproval_state());
    }

    @Override
    protected final void attachEntity(EpatrolTask entity) {
        // The base class attaches the entity first, then the session is set so the entity can
        // reach other DAOs through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when "_id" is NULL, otherwise the key at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EpatrolTask readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in constructor order; offset lets greenDAO read an
        // entity whose columns start partway through a wider cursor, so with offset 5 company_id
        // comes from cursor column 6.
        EpatrolTask entity = new EpatrolTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_id
            cursor.getInt(offset + 1), // company_id
            cursor.getInt(offset + 2), // project_id
            cursor.getShort(offset + 3) != 0, // updateStatus
            cursor.getInt(offset + 4), // user_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_name
            cursor.getLong(offset + 6), // start_time
            cursor.getLong(offset + 7), // end_time
            cursor.getLong(offset + 8), // start_date
            cursor.getLong(offset + 9), // end_date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // plan_name
            cursor.getInt(offset + 11), // continue_state
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // continue_process
            cursor.getInt(offset + 13), // ogz_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ogz_name
            cursor.getInt(offset + 15), // po_desc
            cursor.getInt(offset + 16), // plan_id
            cursor.getInt(offset + 17) // approval_state
        );
        return entity;
    }
     
    /**
     * Overwrites an existing instance in place instead of allocating a new one, using the same
     * column offsets as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, EpatrolTask entity, int offset) {
        entity.setId_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany_id(cursor.getInt(offset + 1));
        entity.setProject_id(cursor.getInt(offset + 2));
        // Any nonzero stored value becomes true, matching the 1 or 0 written by bindValues.
        entity.setUpdateStatus(cursor.getShort(offset + 3) != 0);
        entity.setUser_id(cursor.getInt(offset + 4));
        entity.setUser_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStart_time(cursor.getLong(offset + 6));
        entity.setEnd_time(cursor.getLong(offset + 7));
        entity.setStart_date(cursor.getLong(offset + 8));
        entity.setEnd_date(cursor.getLong(offset + 9));
        entity.setPlan_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContinue_state(cursor.getInt(offset + 11));
        entity.setContinue_process(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOgz_id(cursor.getInt(offset + 13));
        entity.setOgz_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPo_desc(cursor.getInt(offset + 15));
        entity.setPlan_id(cursor.getInt(offset + 16));
        entity.setApproval_state(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EpatrolTask entity, long rowId) {
        // Stores the SQLite-assigned row id on the entity; an entity inserted with a null id that
        // lands in row 42 afterwards reports getId_id() as 42.
        entity.setId_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EpatrolTask entity) {
        // Tolerates a null entity by returning a null key.
        if(entity != null) {
            return entity.getId_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EpatrolTask entity) {
        // Expects a non-null entity; an entity counts as keyed only once its id is set, either by
        // the caller or after insert.
        return entity.getId_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that stored EpatrolTask rows may be updated through this
        // DAO.
        return true;
    }
    
}
