/*
 * Observer for results without a success flag that reports failures with mapped messages. Each
 * item goes to onSuccess, and the status is marked OK only if that call returns normally.
 * Transport errors and exceptions from onSuccess both reach onError, which logs, stops refreshing,
 * dismisses the dialog and shows the paseError text.
 */
package com.solvera.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ObjObserver<T> extends BaseObserver<T> implements Observer<T> {

    public ObjObserver(){
        super();
    }

    public ObjObserver(Config config) {
        super(config);
    }


    @Override
    public void onSubscribe(Disposable d) {
        getConfig().setDisposable(d);
    }


    @Override
    public void onNext(T msg) {
        try {
            getConfig().setRefreshingFinished();

            onSuccess(msg);
            getConfig().setStatusOK();
        } catch (Exception e) {
            onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        getConfig().showLog(e.getMessage());
        getConfig().setRefreshingFinished();
        getConfig().dismissProgress();
        getConfig().setReLoading(paseError(e));
    }




    @Override
    public void onComplete() {
        getConfig().dismissProgress();
        getConfig().setRefreshingFinished();
    }

}
