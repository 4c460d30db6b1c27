/*
 * Maps AddressBean to the ADDRESS_BEAN SQLite table through greenDAO's AbstractDao, with the row's
 * _id column as the Long key. Properties, createTable, both bindValues overloads and both
 * readEntity methods walk the same 17 columns in the same order. A property's ordinal is its
 * cursor offset from the row start and is one less than its statement parameter index. greenDAO
 * calls bindValues when writing, readEntity and readKey when loading, and updateKeyAfterInsert
 * after an insert so the entity carries its generated key. Any change to a column must be made
 * consistently in all of these places.
 */
package com.solvera.bean.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AddressBeanDao extends AbstractDao<AddressBean, Long> {

    /**
     * Table name; the same literal is repeated in createTable and dropTable.
     */
    public static final String TABLENAME = "ADDRESS_BEAN";

    /**
     * Properties of entity AddressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key (the true flag), and it maps to _id rather than an upper-case
         * name. For example, Position_mac has ordinal 7, so it is read at cursor offset+7 and
         * bound at parameter 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company_id = new Property(1, int.class, "company_id", false, "COMPANY_ID");
        public final static Property Project_id = new Property(2, int.class, "project_id", false, "PROJECT_ID");
        public final static Property Instructions = new Property(3, String.class, "instructions", false, "INSTRUCTIONS");
        public final static Property Template_name = new Property(4, String.class, "template_name", false, "TEMPLATE_NAME");
        public final static Property Parent_address = new Property(5, String.class, "parent_address", false, "PARENT_ADDRESS");
        public final static Property Parent_po_id = new Property(6, int.class, "parent_po_id", false, "PARENT_PO_ID");
        public final static Property Position_mac = new Property(7, String.class, "position_mac", false, "POSITION_MAC");
        public final static Property Position_name = new Property(8, String.class, "position_name", false, "POSITION_NAME");
        public final static Property Template_id = new Property(9, int.class, "template_id", false, "TEMPLATE_ID");
        public final static Property Os_ids = new Property(10, String.class, "os_ids", false, "OS_IDS");
        public final static Property Standard_names = new Property(11, String.class, "standard_names", false, "STANDARD_NAMES");
        public final static Property Position_type = new Property(12, int.class, "position_type", false, "POSITION_TYPE");
        public final static Property Area_type = new Property(13, int.class, "area_type", false, "AREA_TYPE");
        public final static Property Position_id = new Property(14, int.class, "position_id", false, "POSITION_ID");
        public final static Property Depth = new Property(15, int.class, "depth", false, "DEPTH");
        public final static Property All_address = new Property(16, String.class, "all_address", false, "ALL_ADDRESS");
    }


    public AddressBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public AddressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // int fields get INTEGER NOT NULL columns and String fields get nullable TEXT columns,
        // which is why readEntity reads ints without a null check. _id is AUTOINCREMENT, so SQLite
        // supplies it when the insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: company_id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: project_id
                "\"INSTRUCTIONS\" TEXT," + // 3: instructions
                "\"TEMPLATE_NAME\" TEXT," + // 4: template_name
                "\"PARENT_ADDRESS\" TEXT," + // 5: parent_address
                "\"PARENT_PO_ID\" INTEGER NOT NULL ," + // 6: parent_po_id
                "\"POSITION_MAC\" TEXT," + // 7: position_mac
                "\"POSITION_NAME\" TEXT," + // 8: position_name
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 9: template_id
                "\"OS_IDS\" TEXT," + // 10: os_ids
                "\"STANDARD_NAMES\" TEXT," + // 11: standard_names
                "\"POSITION_TYPE\" INTEGER NOT NULL ," + // 12: position_type
                "\"AREA_TYPE\" INTEGER NOT NULL ," + // 13: area_type
                "\"POSITION_ID\" INTEGER NOT NULL ," + // 14: position_id
                "\"DEPTH\" INTEGER NOT NULL ," + // 15: depth
                "\"ALL_ADDRESS\" TEXT);"); // 16: all_address
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBean entity) {
        // Resets every parameter to NULL first. A field skipped below because it is null is then
        // written as NULL, rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();

        // An unsaved entity has a null id, which leaves _id unbound so the database generates the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getCompany_id());
        stmt.bindLong(3, entity.getProject_id());

        String instructions = entity.getInstructions();
        if (instructions != null) {
            stmt.bindString(4, instructions);
        }

        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(5, template_name);
        }

        String parent_address = entity.getParent_address();
        if (parent_address != null) {
            stmt.bindString(6, parent_address);
        }
        stmt.bindLong(7, entity.getParent_po_id());

        // getPosition_mac, getPosition_name, getOs_ids, getStandard_names and getAll_address
        // substitute an empty string for null, so these null checks never skip them and such
        // columns receive an empty string. Instructions, template_name and parent_address can
        // still be stored as NULL.
        String position_mac = entity.getPosition_mac();
        if (position_mac != null) {
            stmt.bindString(8, position_mac);
        }

        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(9, position_name);
        }
        stmt.bindLong(10, entity.getTemplate_id());

        String os_ids = entity.getOs_ids();
        if (os_ids != null) {
            stmt.bindString(11, os_ids);
        }

        String standard_names = entity.getStandard_names();
        if (standard_names != null) {
            stmt.bindString(12, standard_names);
        }
        stmt.bindLong(13, entity.getPosition_type());
        stmt.bindLong(14, entity.getArea_type());
        stmt.bindLong(15, entity.getPosition_id());
        // Depth goes to parameter 16 and all_address to 17, the last column, following the
        // ordinal-plus-one rule.
        stmt.bindLong(16, entity.getDepth());

        String all_address = entity.getAll_address();
        if (all_address != null) {
            stmt.bindString(17, all_address);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement. The two
     * must be edited together, or an entity would be written differently depending on which
     * statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompany_id());
        stmt.bindLong(3, entity.getProject_id());

        String instructions = entity.getInstructions();
        if (instructions != null) {
            stmt.bindString(4, instructions);
        }

        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(5, template_name);
        }

        String parent_address = entity.getParent_address();
        if (parent_address != null) {
            stmt.bindString(6, parent_address);
        }
        stmt.bindLong(7, entity.getParent_po_id());

        String position_mac = entity.getPosition_mac();
        if (position_mac != null) {
            stmt.bindString(8, position_mac);
        }

        String position_name = entity.getPosition_name();
        if (position_name != null) {
            stmt.bindString(9, position_name);
        }
        stmt.bindLong(10, entity.getTemplate_id());

        String os_ids = entity.getOs_ids();
        if (os_ids != null) {
            stmt.bindString(11, os_ids);
        }

        String standard_names = entity.getStandard_names();
        if (standard_names != null) {
            stmt.bindString(12, standard_names);
        }
        stmt.bindLong(13, entity.getPosition_type());
        stmt.bindLong(14, entity.getArea_type());
        stmt.bindLong(15, entity.getPosition_id());
        stmt.bindLong(16, entity.getDepth());

        String all_address = entity.getAll_address();
        if (all_address != null) {
            stmt.bindString(17, all_address);
        }
    }

    /**
     * Reads only the key column at offset, returning null for a NULL _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through the full constructor, so loading a row does not touch App the
        // way the no-argument constructor does. NULL TEXT columns become null fields, while NOT
        // NULL integer columns are read directly.
        AddressBean entity = new AddressBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // company_id
                cursor.getInt(offset + 2), // project_id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // instructions
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // template_name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parent_address
                cursor.getInt(offset + 6), // parent_po_id
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // position_mac
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // position_name
                cursor.getInt(offset + 9), // template_id
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // os_ids
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // standard_names
                cursor.getInt(offset + 12), // position_type
                cursor.getInt(offset + 13), // area_type
                cursor.getInt(offset + 14), // position_id
                cursor.getInt(offset + 15), // depth
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // all_address
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressBean entity, int offset) {
        // Refreshes an existing instance in place, setting every field, including id and the
        // deprecated template fields, so nothing from its previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany_id(cursor.getInt(offset + 1));
        entity.setProject_id(cursor.getInt(offset + 2));
        entity.setInstructions(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemplate_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParent_address(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParent_po_id(cursor.getInt(offset + 6));
        entity.setPosition_mac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosition_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTemplate_id(cursor.getInt(offset + 9));
        entity.setOs_ids(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStandard_names(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPosition_type(cursor.getInt(offset + 12));
        entity.setArea_type(cursor.getInt(offset + 13));
        entity.setPosition_id(cursor.getInt(offset + 14));
        entity.setDepth(cursor.getInt(offset + 15));
        entity.setAll_address(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddressBean entity, long rowId) {
        // Stores the rowid SQLite assigned on insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressBean entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressBean entity) {
        // True once the entity has an id, whether set by hand or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh operations against existing rows of
        // this table.
        return true;
    }

}
