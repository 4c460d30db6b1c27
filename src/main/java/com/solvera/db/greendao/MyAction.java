/*
 * Groups two callback interfaces: one receiving an RxJava emitter, one taking nothing.
 */
package com.solvera.db.greendao;

import io.reactivex.ObservableEmitter;

public class MyAction {

    public interface EAction<T> {
        void onAction(ObservableEmitter<T> emitter);
    }

    public interface FAction {
        void onAction();
    }
}
