/*
 * Runs data-source calls off the main thread through RxJava and hands their results back on the
 * Android main thread. Each public operation wraps one call on the lazily created
 * TaskLocalDataSource singleton in a DBObservableOnSubscribe whose onAction emits a value. It then
 * passes that to DB, which builds, schedules and subscribes the Observable. Each operation has an
 * overload without a LifecycleProvider that forwards null, meaning no lifecycle binding. Calls
 * return at once and the observer sees the outcome later.
 */
package com.solvera.db.greendao;

import com.solvera.App;
import com.solvera.net.DbObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbUtils {
    /**
     * Shared by every operation; set on the first getInstance call and kept in this static field
     * afterwards.
     */
    private static TaskLocalDataSource instance;

    private DbUtils() {
        // Always throws, so the class is only used through its static members.
        throw new ClassCastException("Cannot create this class！");
    }

    /**
     * Get the singleton.
     */
    public static TaskLocalDataSource getInstance() {
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops a thread that waited on the lock from building a second instance after
        // another thread already built one.
        if (instance == null) {
            synchronized (TaskLocalDataSource.class) {
                if (instance == null) {
                    // App.getInstance() is passed as the constructor argument.
                    instance = new TaskLocalDataSource(App.getInstance());
                }
            }
        }
        return instance;
    }


    public static <T> void quaryAll(Class<T> clazz, Observer<List<T>> observer) {
        // Null provider means the subscription is not bound to any lifecycle; the same holds for
        // every two- or three-argument overload below.
        quaryAll(null, clazz, observer);
    }

    public static <T> void quaryAll(LifecycleProvider<? extends Enum> lifecycleProvider, Class<T> clazz, final Observer<List<T>> observer) {
        DbUtils.DB(lifecycleProvider, new DBObservableOnSubscribe<List<T>>() {
            @Override
            public void onAction(ObservableEmitter<List<T>> emitter) {
                // Runs on the io thread; the whole list for clazz is emitted as a single item.
                emitter.onNext(getInstance().quaryAll(clazz));
            }
        }, observer);
    }

    public static void quary(Class<?> clazz, String where, Observer<Boolean> observer, String... selectionArg) {
        quary(null, clazz, where, observer, selectionArg);
    }

    /**
     * Runs a caller-supplied action through DB, for work that the fixed helpers here do not cover.
     */
    public static <T> void QBC(DBObservableOnSubscribe<T> onSubscribe, Observer<T> observer) {
        DB(onSubscribe, observer);
    }

    public static <T> void QBC(LifecycleProvider<? extends Enum> lifecycleProvider, DBObservableOnSubscribe<T> onSubscribe, Observer<T> observer) {
        DB(lifecycleProvider, onSubscribe, observer);
    }

    public static <T> void quary(LifecycleProvider<? extends Enum> lifecycleProvider, final QueryBuilder<?> queryBuilder,
                                 final Observer<T> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<T>() {
            @Override
            public void onAction(ObservableEmitter<T> emitter) {
                // list() runs on the io thread; the cast to T is unchecked, so if T does not match
                // the list type, a ClassCastException shows up where the observer uses the value,
                // not here.
                emitter.onNext((T) queryBuilder.list());
            }
        }, observer);
    }

    public static void quary(LifecycleProvider<? extends Enum> lifecycleProvider, final Class<?> clazz, final String where,
                             final Observer<Boolean> observer, final String... selectionArg) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<Boolean>() {
            @Override
            public void onAction(ObservableEmitter<Boolean> emitter) {
                // The observer receives TRUE after the call returns, not the matched rows.
                getInstance().quary(clazz, where, selectionArg);
                emitter.onNext(Boolean.TRUE);
            }
        }, observer);
    }

    public static void quaryByKey(Class<?> clazz, String key, Observer<Boolean> observer) {
        quaryByKey(null, clazz, key, observer);
    }

    public static void quaryByKey(LifecycleProvider<? extends Enum> lifecycleProvider, final Class<?> clazz, final String key, final Observer<Boolean> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<Boolean>() {
            @Override
            public void onAction(ObservableEmitter<Boolean> emitter) {
                // As with quary, only TRUE is emitted; the entity found for key is not forwarded.
                getInstance().quaryByKey(clazz, key);
                emitter.onNext(Boolean.TRUE);
            }
        }, observer);
    }

    public static void deleteAll(Class<?> clazz, Observer<Boolean> observer) {
        deleteAll(null, clazz, observer);
    }

    public static void deleteAll(LifecycleProvider<? extends Enum> lifecycleProvider, final Class<?> clazz, final Observer<Boolean> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<Boolean>() {
            @Override
            public void onAction(ObservableEmitter<Boolean> emitter) {
                // TRUE is emitted only if deleteAll returned without throwing, because a throw
                // skips this line.
                getInstance().deleteAll(clazz);
                emitter.onNext(Boolean.TRUE);
            }
        }, observer);
    }

    public static void deleteByKey(Class<?> clazz, String key, Observer<Boolean> observer) {
        deleteByKey(null, clazz, key, observer);
    }

    public static void deleteByKey(LifecycleProvider<? extends Enum> lifecycleProvider, final Class<?> clazz, final String key,
                                   final Observer<Boolean> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<Boolean>() {
            @Override
            public void onAction(ObservableEmitter<Boolean> emitter) {
                getInstance().deleteByKey(clazz, key);
                emitter.onNext(Boolean.TRUE);
            }
        }, observer);
    }

    public static <T> void delete(T entity, Observer<T> observer) {
        delete(null, entity, observer);
    }

    public static <T> void delete(LifecycleProvider<? extends Enum> lifecycleProvider, final T entity, final Observer<T> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<T>() {
            @Override
            public void onAction(ObservableEmitter<T> emitter) {
                getInstance().delete(entity);
                // Emits the same entity reference that was passed in, after the delete.
                emitter.onNext(entity);
            }
        }, observer);
    }

    /**
     * The list is captured by reference, so changes made to it before the io work runs change what
     * gets updated.
     */
    public static <T> void update(List<T> entitys, Observer<List<T>> observer) {
        update(null, entitys, observer);
    }

    public static <T> void update(LifecycleProvider<? extends Enum> lifecycleProvider, final List<T> entitys,
                                  final Observer<List<T>> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<List<T>>() {
            @Override
            public void onAction(ObservableEmitter<List<T>> emitter) {
                getInstance().update(entitys);
                // Emits the caller's own list; no rows are read back from the database.
                emitter.onNext(entitys);
            }
        }, observer);
    }

    public static <T> void update(T entity, Observer<T> observer) {
        update(null, entity, observer);
    }

    public static <T> void update(LifecycleProvider<? extends Enum> lifecycleProvider, final T entity,
                                  final Observer<T> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<T>() {
            @Override
            public void onAction(ObservableEmitter<T> emitter) {
                getInstance().update(entity);
                emitter.onNext(entity);
            }
        }, observer);
    }

    public static <T> void insert(T entity, Observer<T> observer) {
        insert(null, entity, observer);
    }

    public static <T> void insert(LifecycleProvider<? extends Enum> lifecycleProvider, final T entity,
                                  final Observer<T> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<T>() {
            @Override
            public void onAction(ObservableEmitter<T> emitter) {
                // The long returned by insert is dropped; the observer receives the entity passed
                // in.
                getInstance().insert(entity);
                emitter.onNext(entity);
            }
        }, observer);
    }

    public static <T> void insertOrUpdate(T entity, Observer<T> observer) {
        insertOrUpdate(null, entity, observer);
    }


    public static <T> void insertOrUpdate(LifecycleProvider<? extends Enum> lifecycleProvider, final T entity,
                                          final Observer<T> observer) {
        DB(lifecycleProvider, new DBObservableOnSubscribe<T>() {
            @Override
            public void onAction(ObservableEmitter<T> emitter) {
                getInstance().insertOrUpdate(entity);
                // The observer cannot tell whether a row was inserted or updated; it only gets the
                // entity back.
                emitter.onNext(entity);
            }
        }, observer);
    }


    public static <T> void DB(final DBObservableOnSubscribe<T> onSubscribe, Observer<T> objectObserver) {
        // Forwards null for the provider, so the subscription is not tied to any lifecycle.
        DB(null, onSubscribe, objectObserver);
    }

    /**
     * Runs the action on the io thread and delivers the result on the main thread;
     * without an observer a no-op observer is used.
     */
    public static <T> void DB(final LifecycleProvider<? extends Enum> lifecycleProvider
            , final DBObservableOnSubscribe<T> onSubscribe, Observer<T> objectObserver) {
        // onSubscribe runs only when subscribe below is called, so no database work starts before
        // that.
        Observable observable = Observable.create(onSubscribe);
        if (lifecycleProvider != null) {
            // bindToLifecycle ends the stream when the provider reaches the lifecycle event paired
            // with the one at which it was bound, so a finished screen stops receiving results.
            observable = observable.compose(lifecycleProvider.bindToLifecycle());
        }
        // subscribeOn(io) runs onAction on an io thread; observeOn(mainThread) delivers the
        // observer's callbacks on the main thread, and disposal also runs there.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectObserver == null ? new DbObserver<T>() {
                    @Override
                    public void onSuccess(T response) {
                    }
                } : objectObserver);
    }
}
