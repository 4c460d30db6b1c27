/*
 * Maps CardBean to the CARD_BEAN SQLite table for greenDAO: it creates and drops the table, binds
 * an entity's fields to insert and update statements, and builds or refills entities from cursor
 * rows. Column order is fixed across all of these. The Properties ordinals 0–8, the CREATE TABLE
 * order, statement indexes 1–9 and cursor offsets offset+0 to offset+8 must stay aligned, so a new
 * field needs a matching change in each place. The row id is the key, and it is null until an
 * insert assigns it.
 */
package com.solvera.bean.patrol;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvera.bean.address.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD_BEAN".
*/
public class CardBeanDao extends AbstractDao<CardBean, Long> {

    public static final String TABLENAME = "CARD_BEAN";

    /**
     * Properties of entity CardBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, int.class, "userID", false, "USER_ID");
        public final static Property CompanyID = new Property(2, int.class, "companyID", false, "COMPANY_ID");
        public final static Property GroupId = new Property(3, int.class, "groupId", false, "GROUP_ID");
        public final static Property StatuCode = new Property(4, int.class, "statuCode", false, "STATU_CODE");
        /**
         * The boolean is held in an INTEGER column; it is written as 1 or 0 and read back with any
         * nonzero value meaning true.
         */
        public final static Property Noninductive = new Property(5, boolean.class, "noninductive", false, "NONINDUCTIVE");
        public final static Property Mac = new Property(6, String.class, "mac", false, "MAC");
        public final static Property CardNumber = new Property(7, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
    }


    public CardBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CardBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite choose the id when none is bound. The int and boolean columns
        // are NOT NULL, while the three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userID
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: companyID
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 3: groupId
                "\"STATU_CODE\" INTEGER NOT NULL ," + // 4: statuCode
                "\"NONINDUCTIVE\" INTEGER NOT NULL ," + // 5: noninductive
                "\"MAC\" TEXT," + // 6: mac
                "\"CARD_NUMBER\" TEXT," + // 7: cardNumber
                "\"TIME\" TEXT);"); // 8: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardBean entity) {
        // Clearing first means that a field skipped below as null ends up NULL, rather than
        // holding a value from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserID());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getStatuCode());
        stmt.bindLong(6, entity.getNoninductive() ? 1L: 0L);
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(8, cardNumber);
        }
 
        // getTime never returns null, so a null time is bound as "" and reads back as an empty
        // string.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
    }

    /**
     * Performs the same binding as above, but for Android's SQLiteStatement; the two overloads
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserID());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getStatuCode());
        stmt.bindLong(6, entity.getNoninductive() ? 1L: 0L);
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(8, cardNumber);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and it is null if the row's id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CardBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the nine-argument CardBean constructor, id first and time
        // last; a NULL text column yields a null field.
        CardBean entity = new CardBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userID
            cursor.getInt(offset + 2), // companyID
            cursor.getInt(offset + 3), // groupId
            cursor.getInt(offset + 4), // statuCode
            cursor.getShort(offset + 5) != 0, // noninductive
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // time
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of allocating a new one, reading the same
     * offsets.
     */
    @Override
    public void readEntity(Cursor cursor, CardBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.getInt(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setGroupId(cursor.getInt(offset + 3));
        entity.setStatuCode(cursor.getInt(offset + 4));
        entity.setNoninductive(cursor.getShort(offset + 5) != 0);
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCardNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CardBean entity, long rowId) {
        // Writes the new row id back so that the entity has a key and later updates target its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CardBean entity) {
        // Returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on stored CardBean rows.
        return true;
    }
    
}
