/*
 * Wraps a database action as an RxJava source. subscribe runs onAction and then completes the
 * emitter, so subclasses only emit values. If onAction throws, onComplete is skipped and
 * Observable.create reports the error instead.
 */
package com.solvera.db.greendao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 数据库操作：{@link #onAction(ObservableEmitter)} 里发出结果，之后自动结束
 */
public abstract class DBObservableOnSubscribe<T> implements ObservableOnSubscribe<T>, MyAction.EAction<T> {

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        onAction(emitter);
        emitter.onComplete();
    }
}
