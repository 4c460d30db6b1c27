/*
 * Observer for responses that carry a success flag. Successful items go to onSuccess and the rest
 * to onFail, which wraps the server's error text in an ApiException and sends it down the same
 * onError path as transport failures. onError logs, stops refreshing, dismisses the dialog and
 * reports the paseError text through setReLoading.
 */
package com.solvera.net;

import com.solvera.net.BaseBean.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DefaultObserver<T extends BaseResponse> extends BaseObserver<T> implements Observer<T> {

    public DefaultObserver() {
        super();
    }

    public DefaultObserver(Config config) {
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
            // An exception thrown by onSuccess is caught here and routed to onError, so the user
            // sees its mapped message as for a request failure.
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

    public void onFail(T msg) {
        onError(new Config.ApiException(msg.geterroMsg()));
    }

}
