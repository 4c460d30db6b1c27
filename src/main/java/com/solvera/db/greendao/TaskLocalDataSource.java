/*
 * Wraps one greenDAO DaoSession and routes each IDataSourceOperation call to it by entity class.
 * The session is built once, in the constructor, on the writable epatrol.db, and every later call
 * shares it. A single entity goes straight to the session's method of the same kind. For delete,
 * update, insert and insertOrUpdate, a List is instead handed to the DAO of its first element's
 * class and written in one transaction, and an empty list writes nothing.
 */
package com.solvera.db.greendao;

import android.content.Context;

import com.solvera.bean.address.DaoMaster;
import com.solvera.bean.address.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 本地数据库(greenDAO)的增删改查；实体的主键都是 Long，key 传它的字符串；
 * 增删改传入 List 时按批处理
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TaskLocalDataSource implements IDataSourceOperation {

    private static final String DB_NAME = "epatrol.db";
    private final DaoSession daoSession;

    public TaskLocalDataSource(Context context) {
        // The braces make an anonymous OpenHelper subclass with no overrides. getWritableDb opens
        // or creates the file right here, so constructing this class touches the disk.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME) {
        }.getWritableDb()).newSession();
    }

    // The cast is unchecked: the DAO's key type stays unknown to callers, who must pass keys the
    // DAO accepts.
    public <T> AbstractDao<T, ?> getDao(Class<T> clazz) {
        return (AbstractDao<T, ?>) daoSession.getDao(clazz);
    }

    @Override
    public <T> List<T> quaryAll(Class<T> clazz) {
        return daoSession.loadAll(clazz);
    }

    @Override
    public <T> T quaryByKey(Class<T> clazz, String key) {
        // The key is parsed with Long.valueOf, so "12" loads row id 12, while a null or
        // non-numeric key throws NumberFormatException before the database is read.
        return daoSession.load(clazz, Long.valueOf(key));
    }

    @Override
    public <T> List<T> quary(Class<T> clazz, String where, String... selectionArg) {
        // greenDAO appends where to its select-all statement, so where must carry its own WHERE
        // keyword; each ? in it binds the next selectionArg in order.
        return daoSession.queryRaw(clazz, where, selectionArg);
    }

    @Override
    public void deleteAll(Class<? extends Object> clazz) {
        daoSession.deleteAll(clazz);
    }

    // The key is parsed as in quaryByKey, and an unparsable key throws before anything is deleted.
    @Override
    public void deleteByKey(Class<? extends Object> clazz, String key) {
        ((AbstractDao) daoSession.getDao(clazz)).deleteByKey(Long.valueOf(key));
    }

    @Override
    public void delete(Object entity) {
        if (entity instanceof List) {
            // The empty check must come first because listDao reads element 0. The DAO is chosen
            // by the first element's class, so a list must hold a single entity type.
            if (!((List) entity).isEmpty()) listDao((List) entity).deleteInTx((List) entity);
        } else {
            daoSession.delete(entity);
        }
    }

    @Override
    public void update(Object entity) {
        if (entity instanceof List) {
            if (!((List) entity).isEmpty()) listDao((List) entity).updateInTx((List) entity);
        } else {
            daoSession.update(entity);
        }
    }

    /**
     * @return 新记录的主键；传入 List 时为插入的条数
     */
    @Override
    public long insert(Object entity) {
        if (entity instanceof List) {
            if (!((List) entity).isEmpty()) listDao((List) entity).insertInTx((List) entity);
            // For a list this returns the list's size, even 0 for an empty one, and no row ids are
            // read back; for a single entity greenDAO returns the new row id.
            return ((List) entity).size();
        }
        return daoSession.insert(entity);
    }

    @Override
    public void insertOrUpdate(Object entity) {
        if (entity instanceof List) {
            if (!((List) entity).isEmpty()) listDao((List) entity).insertOrReplaceInTx((List) entity);
        } else {
            daoSession.insertOrReplace(entity);
        }
    }

    // The raw AbstractDao lets the untyped list reach the InTx methods. get(0) throws on an empty
    // list, so every caller checks isEmpty first.
    private AbstractDao listDao(List list) {
        return daoSession.getDao(list.get(0).getClass());
    }
}
