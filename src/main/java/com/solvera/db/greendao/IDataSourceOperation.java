/*
 * Declares the data-source contract: query all, by key or by where clause, delete, update, insert
 * returning a long, and insert-or-update.
 */
package com.solvera.db.greendao;

import java.util.List;

public interface IDataSourceOperation {

    <T> List<T> quaryAll(Class<T> clazz);

    <T> T quaryByKey(Class<T> clazz, String key);

    <T> List<T> quary(Class<T> clazz, String where, String... selectionArg);

    void deleteAll(Class<? extends Object> clazz);

    void deleteByKey(Class<? extends Object> clazz, String key);

    void delete(Object entity);

    void update(Object entity);

    long insert(Object entity);

    void insertOrUpdate(Object entity);
}
