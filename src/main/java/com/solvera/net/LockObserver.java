/*
 * Observer for LockBean responses: a successful item goes to onSuccess. Otherwise onFail shows the
 * response message through setReLoading, then sends an ApiException with that message through
 * onError, which passes the same text to setReLoading again. Transport failures take the same
 * onError path.
 */
package com.solvera.net;

import com.solvera.net.BaseBean.LockBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LockObserver<T extends LockBean> extends BaseObserver<T> implements Observer<T> {

    public LockObserver() {
        super();
    }

    public LockObserver(Config config) {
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
            if (msg.isSucess()) {
                getConfig().setStatusOK();
                onSuccess(msg);
            } else{
                onFail(msg);
            }
        } catch (Exception e) {
            // An exception from onSuccess or onFail is only printed here and not passed to
            // onError, so no failure text is shown for it.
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

    public void onFail(T msg) {
        getConfig().setReLoading(msg.getMessage());
        onError(new Config.ApiException(msg.getMessage()));
    }

}
