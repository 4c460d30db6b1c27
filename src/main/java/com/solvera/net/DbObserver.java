/*
 * Observer for results that have no success flag: each item goes to onSuccess after the refresh
 * view is stopped and the status is marked OK. On failure it logs, stops refreshing and dismisses
 * the dialog. When both a loading view and a reload callback exist, it also shows a generic
 * load-failed text. It shows no mapped error message or toast.
 */
package com.solvera.net;

import com.solvera.App;
import com.solvera.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DbObserver<T> extends BaseObserver<T> implements Observer<T> {

    public DbObserver(){
        super();
    }

    public DbObserver(Config config) {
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

            getConfig().setStatusOK();
            onSuccess(msg);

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
        if (getConfig().getReloading() !=null && getConfig().getLoding() !=null) {
            getConfig().getLoding().setStatus(App.getInstance().getString(R.string.Data_loading_failed), getConfig().getReloading());
        }
    }

    @Override
    public void onComplete() {
        getConfig().dismissProgress();
        getConfig().setRefreshingFinished();
    }

}
