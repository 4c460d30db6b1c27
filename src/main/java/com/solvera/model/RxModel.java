/*
 * Static helpers that subscribe an RxJava Observable to an Observer using one fixed threading
 * setup: the upstream work runs on the IO scheduler, while delivery and disposal happen on the
 * Android main thread. Overloads that take an RxFragmentActivity or RxFragment also compose
 * RxLifecycle's bindUntilEvent, so the stream ends when that screen is destroyed. Variants differ
 * only in the response wrapper they accept: BaseResponse, any raw type, EasyDarwin with
 * NvrObserver, or LockBean with LockObserver.
 */
package com.solvera.model;

import com.solvera.net.BaseBean.BaseResponse;
import com.solvera.net.BaseBean.EasyDarwin;
import com.solvera.net.BaseBean.LockBean;
import com.solvera.net.LockObserver;
import com.solvera.net.NvrObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state; every method subscribes right away and returns nothing.
 */
public class RxModel {
    /**
     * 异步http请求 不绑定生命周期
     */
    public static <T> void Http(Observable<BaseResponse<T>> observable, Observer<BaseResponse<T>> observer) {
        // Has no lifecycle binding, so the observer keeps receiving events until the stream ends,
        // even if the calling screen has gone.
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 异步http请求
     */
    public static <T> void Http(RxFragmentActivity ac, Observable<BaseResponse<T>> observable, Observer<BaseResponse<T>> observer) {
        // The lifecycle binding is applied after observeOn, so the stream is cut when the activity
        // reaches DESTROY.
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ac.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * Same as the activity variant, but the stream ends when the fragment reaches its DESTROY
     * event.
     */
    public static <T> void Http(RxFragment ac, Observable<BaseResponse<T>> observable, Observer<BaseResponse<T>> observer) {
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ac.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * Accepts any payload type rather than a BaseResponse wrapper, and is bound to the activity's
     * DESTROY event.
     */
    public static <T> void HttpString(RxFragmentActivity ac, Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ac.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * Any payload type, ending when the fragment reaches DESTROY.
     */
    public static <T> void HttpString(RxFragment ac, Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ac.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * Any payload type with no lifecycle binding.
     */
    public static <T> void HttpString(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * For EasyDarwin-wrapped responses handled by an NvrObserver, bound to the activity's DESTROY
     * event.
     */
    public static <T> void NvrHttp(RxFragmentActivity ac, Observable<EasyDarwin<T>> observable, NvrObserver<EasyDarwin<T>> observer) {
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ac.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * 异步http请求
     */
    public static <T> void LockHttp(RxFragmentActivity ac, Observable<LockBean<T>> observable, LockObserver<LockBean<T>> observer) {
        // For LockBean-wrapped responses handled by a LockObserver, bound to the activity's
        // DESTROY event.
        observable.subscribeOn(Schedulers.io())              //被观察者请求在IO线程
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ac.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }
}
