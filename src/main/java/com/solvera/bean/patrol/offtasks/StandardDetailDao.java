/*
 * Maps StandardDetail objects to rows of the STANDARD_DETAIL SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. Writes go through bindValues, which copies entity
 * fields into a prepared statement. Reads go through readKey and readEntity, which pull columns
 * from a cursor starting at a given offset. The column order must agree in four places: the
 * Properties ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets.
 * _queryPosition_InsPo builds one query filtered on PT_ID, caches it in a field, and hands each
 * call a per-thread copy with the value bound.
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
 * DAO for table "STANDARD_DETAIL".
 */
public class StandardDetailDao extends AbstractDao<StandardDetail, Long> {

    /**
     * createTable and dropTable type this table name into their SQL strings instead of using this
     * constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "STANDARD_DETAIL";

    /**
     * Properties of entity StandardDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the cursor offset used in readEntity, and one less than the
         * parameter index used in bindValues. Id is the only key property; it is a nullable Long
         * stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields typed with a primitive like int get a NOT NULL column in createTable, are always
         * bound and are read without an isNull check. String fields are nullable and are bound
         * only when non-null.
         */
        public final static Property Sdt_id = new Property(1, int.class, "sdt_id", false, "SDT_ID");
        public final static Property Sdt_type = new Property(2, String.class, "sdt_type", false, "SDT_TYPE");
        public final static Property Os_id = new Property(3, String.class, "os_id", false, "OS_ID");
        public final static Property Sdd_id = new Property(4, int.class, "sdd_id", false, "SDD_ID");
        public final static Property Inspect_name = new Property(5, String.class, "inspect_name", false, "INSPECT_NAME");
        public final static Property Inspect_contents = new Property(6, String.class, "inspect_contents", false, "INSPECT_CONTENTS");
        public final static Property Expression = new Property(7, int.class, "expression", false, "EXPRESSION");
        public final static Property Expression_value = new Property(8, String.class, "expression_value", false, "EXPRESSION_VALUE");
        public final static Property Default_value = new Property(9, String.class, "default_value", false, "DEFAULT_VALUE");
        public final static Property Abnormal_value = new Property(10, String.class, "abnormal_value", false, "ABNORMAL_VALUE");
        public final static Property State = new Property(11, int.class, "state", false, "STATE");
        public final static Property Create_time = new Property(12, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Company_id = new Property(13, int.class, "company_id", false, "COMPANY_ID");
        public final static Property Project_id = new Property(14, int.class, "project_id", false, "PROJECT_ID");
        public final static Property User_id = new Property(15, int.class, "user_id", false, "USER_ID");
        public final static Property Remarks = new Property(16, String.class, "remarks", false, "REMARKS");
        /**
         * A boolean field stored in an INTEGER column: bindValues writes 1 or 0 and readEntity
         * turns any non-zero value back into true.
         */
        public final static Property UpdateStatus = new Property(17, boolean.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property User_name = new Property(18, String.class, "user_name", false, "USER_NAME");
        public final static Property Position_name = new Property(19, String.class, "position_name", false, "POSITION_NAME");
        public final static Property End_time = new Property(20, String.class, "end_time", false, "END_TIME");
        public final static Property Ogz_name = new Property(21, String.class, "ogz_name", false, "OGZ_NAME");
        public final static Property Start_time = new Property(22, String.class, "start_time", false, "START_TIME");
        public final static Property Duty_name = new Property(23, String.class, "duty_name", false, "DUTY_NAME");
        public final static Property Duty_id = new Property(24, int.class, "duty_id", false, "DUTY_ID");
        /**
         * The only long-typed non-key column. _queryPosition_InsPo filters rows by this column.
         */
        public final static Property Pt_id = new Property(25, long.class, "pt_id", false, "PT_ID");
        public final static Property Ogz_id = new Property(26, String.class, "ogz_id", false, "OGZ_ID");
        public final static Property Standard_name = new Property(27, String.class, "standard_name", false, "STANDARD_NAME");
        public final static Property Position_id = new Property(28, int.class, "position_id", false, "POSITION_ID");
        public final static Property Handle_time = new Property(29, String.class, "handle_time", false, "HANDLE_TIME");
        public final static Property Ending = new Property(30, String.class, "ending", false, "ENDING");
        public final static Property Ending_type = new Property(31, String.class, "ending_type", false, "ENDING_TYPE");
    }

    /**
     * Cached query for _queryPosition_InsPo. It stays null until the first call builds it, and is
     * then reused for the life of this DAO.
     */
    private Query<StandardDetail> position_InsPoQuery;

    /**
     * Builds the DAO from its table configuration alone, with no session attached.
     */
    public StandardDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes the DaoSession to AbstractDao.
     */
    public StandardDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, 0 to 31. Adding or moving a column means changing
        // Properties, both bindValues methods and both readEntity methods to match. Because _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks the key when the row is inserted with a
        // NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"STANDARD_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SDT_ID\" INTEGER NOT NULL ," + // 1: sdt_id
                "\"SDT_TYPE\" TEXT," + // 2: sdt_type
                "\"OS_ID\" TEXT," + // 3: os_id
                "\"SDD_ID\" INTEGER NOT NULL ," + // 4: sdd_id
                "\"INSPECT_NAME\" TEXT," + // 5: inspect_name
                "\"INSPECT_CONTENTS\" TEXT," + // 6: inspect_contents
                "\"EXPRESSION\" INTEGER NOT NULL ," + // 7: expression
                "\"EXPRESSION_VALUE\" TEXT," + // 8: expression_value
                "\"DEFAULT_VALUE\" TEXT," + // 9: default_value
                "\"ABNORMAL_VALUE\" TEXT," + // 10: abnormal_value
                "\"STATE\" INTEGER NOT NULL ," + // 11: state
                "\"CREATE_TIME\" TEXT," + // 12: create_time
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 13: company_id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 14: project_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 15: user_id
                "\"REMARKS\" TEXT," + // 16: remarks
                "\"UPDATE_STATUS\" INTEGER NOT NULL ," + // 17: updateStatus
                "\"USER_NAME\" TEXT," + // 18: user_name
                "\"POSITION_NAME\" TEXT," + // 19: position_name
                "\"END_TIME\" TEXT," + // 20: end_time
                "\"OGZ_NAME\" TEXT," + // 21: ogz_name
                "\"START_TIME\" TEXT," + // 22: start_time
                "\"DUTY_NAME\" TEXT," + // 23: duty_name
                "\"DUTY_ID\" INTEGER NOT NULL ," + // 24: duty_id
                "\"PT_ID\" INTEGER NOT NULL ," + // 25: pt_id
                "\"OGZ_ID\" TEXT," + // 26: ogz_id
                "\"STANDARD_NAME\" TEXT," + // 27: standard_name
                "\"POSITION_ID\" INTEGER NOT NULL ," + // 28: position_id
                "\"HANDLE_TIME\" TEXT," + // 29: handle_time
                "\"ENDING\" TEXT," + // 30: ending
                "\"ENDING_TYPE\" TEXT);"); // 31: ending_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STANDARD_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement used by insert and update for the DatabaseStatement wrapper. SQL
     * parameters are 1-based, so each value goes to its ordinal plus one. For example, Sdt_id has
     * ordinal 1 and is bound at index 2, and Ending_type has ordinal 31 and is bound at index 32.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StandardDetail entity) {
        // Statements are reused across entities, and null fields below are skipped instead of
        // bound. Without this reset, a skipped index would keep the previous entity's value; after
        // clearing, it is sent as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key lets SQLite choose the row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive columns are bound without a null check because the getter returns a primitive,
        // which matches the NOT NULL column.
        stmt.bindLong(2, entity.getSdt_id());
 
        String sdt_type = entity.getSdt_type();
        if (sdt_type != null) {
            stmt.bindString(3, sdt_type);
        }
 
        String os_id = entity.getOs_id();
        if (os_id != null) {
            stmt.bindString(4, os_id);
        }
        stmt.bindLong(5, entity.getSdd_id());
 
        String inspect_name = entity.getInspect_name();
        if (inspect_name != null) {
            stmt.bindString(6, inspect_name);
        }
 
        String inspect_contents = entity.getInspect_contents();
        if (inspect_contents != null) {
            stmt.bindString(7, inspect_contents);
        }
        stmt.bindLong(8, entity.getExpression());
 
        String expression_value = entity.getExpression_value();
        if (expression_value != null) {
            stmt.bindString(9, expression_value);
        }
 
        String default_value = entity.getDefault_value();
        if (default_value != null) {
            stmt.bindString(10, default_value);
        }
 
        String abnormal_value = entity.getAbnormal_value();
        if (abnormal_value != null) {
            stmt.bindString(11, abnormal_value);
        }
        stmt.bindLong(12, entity.getState());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(13, create_time);
        }
        stmt.bindLong(14, entity.getCompany_id());
        stmt.bindLong(15, entity.getProject_id());
        stmt.bindLong(16, entity.getUser_id());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(17, remarks);
        }
        // The boolean is stored as 1 or 0, the same encoding readEntity decodes with getShort(...)
        // != 0.
        stmt.bindLong(18, entity.getUpdateStatus() ? 1L: 0L);
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(19, user_name);
        }
 
        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(20, position_name);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(21, end_time);
        }
 
        String ogz_name = entity.getOgz_name();
        if (ogz_name != null) {
            stmt.bindString(22, ogz_name);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(23, start_time);
        }
 
        String duty_name = entity.getDuty_name();
        if (duty_name != null) {
            stmt.bindString(24, duty_name);
        }
        stmt.bindLong(25, entity.getDuty_id());
        stmt.bindLong(26, entity.getPt_id());
 
        String ogz_id = entity.getOgz_id();
        if (ogz_id != null) {
            stmt.bindString(27, ogz_id);
        }
 
        String standard_name = entity.getStandard_name();
        if (standard_name != null) {
            stmt.bindString(28, standard_name);
        }
        stmt.bindLong(29, entity.getPosition_id());
 
        String handle_time = entity.getHandle_time();
        if (handle_time != null) {
            stmt.bindString(30, handle_time);
        }
 
        String ending = entity.getEnding();
        if (ending != null) {
            stmt.bindString(31, ending);
        }
 
        String ending_type = entity.getEnding_type();
        if (ending_type != null) {
            stmt.bindString(32, ending_type);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement directly. The
     * two bodies must keep identical indexes and null handling, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StandardDetail entity) {
        // Needed here for the same reason as in the other overload: skipped null fields must
        // become NULL, not the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSdt_id());
 
        String sdt_type = entity.getSdt_type();
        if (sdt_type != null) {
            stmt.bindString(3, sdt_type);
        }
 
        String os_id = entity.getOs_id();
        if (os_id != null) {
            stmt.bindString(4, os_id);
        }
        stmt.bindLong(5, entity.getSdd_id());
 
        String inspect_name = entity.getInspect_name();
        if (inspect_name != null) {
            stmt.bindString(6, inspect_name);
        }
 
        String inspect_contents = entity.getInspect_contents();
        if (inspect_contents != null) {
            stmt.bindString(7, inspect_contents);
        }
        stmt.bindLong(8, entity.getExpression());
 
        String expression_value = entity.getExpression_value();
        if (expression_value != null) {
            stmt.bindString(9, expression_value);
        }
 
        String default_value = entity.getDefault_value();
        if (default_value != null) {
            stmt.bindString(10, default_value);
        }
 
        String abnormal_value = entity.getAbnormal_value();
        if (abnormal_value != null) {
            stmt.bindString(11, abnormal_value);
        }
        stmt.bindLong(12, entity.getState());
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(13, create_time);
        }
        stmt.bindLong(14, entity.getCompany_id());
        stmt.bindLong(15, entity.getProject_id());
        stmt.bindLong(16, entity.getUser_id());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(17, remarks);
        }
        // Writes the boolean as 1 or 0, the same as the other overload.
        stmt.bindLong(18, entity.getUpdateStatus() ? 1L: 0L);
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(19, user_name);
        }
 
        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(20, position_name);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(21, end_time);
        }
 
        String ogz_name = entity.getOgz_name();
        if (ogz_name != null) {
            stmt.bindString(22, ogz_name);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(23, start_time);
        }
 
        String duty_name = entity.getDuty_name();
        if (duty_name != null) {
            stmt.bindString(24, duty_name);
        }
        stmt.bindLong(25, entity.getDuty_id());
        stmt.bindLong(26, entity.getPt_id());
 
        String ogz_id = entity.getOgz_id();
        if (ogz_id != null) {
            stmt.bindString(27, ogz_id);
        }
 
        String standard_name = entity.getStandard_name();
        if (standard_name != null) {
            stmt.bindString(28, standard_name);
        }
        stmt.bindLong(29, entity.getPosition_id());
 
        String handle_time = entity.getHandle_time();
        if (handle_time != null) {
            stmt.bindString(30, handle_time);
        }
 
        String ending = entity.getEnding();
        if (ending != null) {
            stmt.bindString(31, ending);
        }
 
        String ending_type = entity.getEnding_type();
        if (ending_type != null) {
            stmt.bindString(32, ending_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which can be past zero when a
        // query returns several entities' columns side by side. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StandardDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. The argument order has to match the
        // StandardDetail constructor's parameter order, which follows the column ordinals. String
        // columns and the id turn SQL NULL into Java null; primitive columns are read directly
        // because createTable declares them NOT NULL.
        StandardDetail entity = new StandardDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sdt_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sdt_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // os_id
            cursor.getInt(offset + 4), // sdd_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inspect_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inspect_contents
            cursor.getInt(offset + 7), // expression
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expression_value
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // default_value
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // abnormal_value
            cursor.getInt(offset + 11), // state
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // create_time
            cursor.getInt(offset + 13), // company_id
            cursor.getInt(offset + 14), // project_id
            cursor.getInt(offset + 15), // user_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remarks
            cursor.getShort(offset + 17) != 0, // updateStatus
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // user_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // position_name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // end_time
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ogz_name
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // start_time
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // duty_name
            cursor.getInt(offset + 24), // duty_id
            cursor.getLong(offset + 25), // pt_id
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ogz_id
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // standard_name
            cursor.getInt(offset + 28), // position_id
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // handle_time
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ending
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // ending_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StandardDetail entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, including the id. The
        // offsets and NULL handling must stay the same as in the constructing readEntity so both
        // read paths give equal objects.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSdt_id(cursor.getInt(offset + 1));
        entity.setSdt_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOs_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSdd_id(cursor.getInt(offset + 4));
        entity.setInspect_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInspect_contents(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpression(cursor.getInt(offset + 7));
        entity.setExpression_value(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDefault_value(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAbnormal_value(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
        entity.setCreate_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompany_id(cursor.getInt(offset + 13));
        entity.setProject_id(cursor.getInt(offset + 14));
        entity.setUser_id(cursor.getInt(offset + 15));
        entity.setRemarks(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Any non-zero stored value reads back as true, so a stored 1 gives true and 0 gives
        // false.
        entity.setUpdateStatus(cursor.getShort(offset + 17) != 0);
        entity.setUser_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPosition_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEnd_time(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOgz_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStart_time(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDuty_name(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDuty_id(cursor.getInt(offset + 24));
        // Read with getLong to match the long type of Pt_id; the other numeric columns use getInt.
        entity.setPt_id(cursor.getLong(offset + 25));
        entity.setOgz_id(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setStandard_name(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPosition_id(cursor.getInt(offset + 28));
        entity.setHandle_time(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEnding(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEnding_type(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StandardDetail entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Because _id is an INTEGER
        // PRIMARY KEY, that row id is the _id value. For example, inserting an entity with a null
        // id that SQLite stores as row 7 sets the entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
     /** @inheritdoc */
    @Override
    public Long getKey(StandardDetail entity) {
        // Returns null for a null entity as well as for an entity that has not been given an id
        // yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StandardDetail entity) {
        // True once the entity carries an id, such as after updateKeyAfterInsert has set it. The
        // entity is dereferenced without a null check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on this entity type.
        return true;
    }
    
    /** Internal query returning all details whose pt_id matches the given value. */
    public List<StandardDetail> _queryPosition_InsPo(long pt_id) {
        // The lock on this DAO makes sure only one thread builds and stores the cached query;
        // without it, concurrent first calls could each build one.
        synchronized (this) {
            if (position_InsPoQuery == null) {
                QueryBuilder<StandardDetail> queryBuilder = queryBuilder();
                // eq(null) adds a single placeholder condition on PT_ID. It becomes parameter 0,
                // which each call fills before running the query.
                queryBuilder.where(Properties.Pt_id.eq(null));
                position_InsPoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance. Setting the parameter on it
        // therefore does not affect another thread using the shared cached query at the same time.
        Query<StandardDetail> query = position_InsPoQuery.forCurrentThread();
        // Index 0 refers to the only where condition, the PT_ID placeholder added when the query
        // was built.
        query.setParameter(0, pt_id);
        // Returns every row whose PT_ID equals the argument, as new entities, or an empty list
        // when none match.
        return query.list();
    }

}
