/*
 * Holds per-request settings and UI hooks for an Rx network call. A fluent builder collects an
 * optional progress dialog, a pull-to-refresh view, a loading-status view, a reload callback, and
 * log and toast switches. The observers' constructors call Build, which creates the dialog only
 * when a context was given. During the call the observer hands it the Disposable, then uses the
 * helper methods to stop refreshing, dismiss the dialog, mark the status OK or show a failure.
 * paseError maps a Throwable to localized text through the resource ids from onException.
 */
package com.solvera.net;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.solvera.App;
import com.solvera.R;
import com.solvera.itf.IReloading;
import com.solvera.itf.OnLoding;
import com.solvera.net.util.ProgressUtils;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class Config {
    public static final String TAG = "Retrofit";
    private Disposable disposable;
    private OnLoding loding;
    private SwipeRefreshLayout refresh;
    private IReloading reloading;
    private ProgressUtils dialog;
    /**
     * Defaults to true and is passed to the dialog only inside Build, so changing it after Build
     * has no effect on an existing dialog.
     */
    private boolean cancelEnable = true;
    private boolean autUbscribe = true;
    private boolean showDialog;
    private boolean showLog;
    /**
     * Defaults to true; setReLoading only uses it when neither a loading view nor a reload
     * callback is set.
     */
    private boolean showToast = true;
    private  Context context;
    private String title;
    private String content;

    public boolean isShowToast() {
        return showToast;
    }

    /**
     * 异常是否显示吐司内容
     *
     * @param showToast True: 异常时吐司异常内容。False:不吐司异常内容。
     */
    public Config setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public boolean isShowLog() {
        return this.showLog;
    }

    /**
     * 设置显示请求日志内容
     *
     * @param showLog True:显示。False:不显示
     */
    public Config setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public OnLoding getLoding() {
        return this.loding;
    }

    public SwipeRefreshLayout getRefresh() {
        return this.refresh;
    }

    public IReloading getReloading() {
        return this.reloading;
    }

    /**
     * 获取获取对话框实例
     */
    public ProgressUtils getDialog() {
        return this.dialog;
    }

    /**
     * 获取对话框内容
     *
     * @return 未设置时返回空字符串，不会是 null
     */
    public String getContent() {
        return this.content == null?"":this.content;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 是否显示 对话框
     */
    public boolean isShowDialog() {
        return this.showDialog;
    }

    /**
     * 是否自动取消订阅
     */
    public boolean isAutUbscribe() {
        return this.autUbscribe;
    }

    /**
     * Must run after the setters: the dialog is created only if showDialog was set with a non-null
     * context, using the content and cancelEnable values at that moment. Each call that meets the
     * condition creates a new ProgressUtils. Returns this so it can be chained after new Config().
     */
    protected Config Build() {
        if(!isShowLog()) this.setShowLog(false);
        if(showDialog&& context!=null){
            dialog=new ProgressUtils().show(
                    context,
                    content)
                    .setCancelEnable(cancelEnable);

        }
        return this;
    }

    public Config(){
    }

    /**
     * A non-null context turns the dialog on at once, as showDialog(context, true) does.
     */
    public Config(Context context){
        if(context!=null)
            showDialog( context);
    }
    public Config setOnLoding(OnLoding loding) {
        this.loding = loding;
        return this;
    }

    public Config setRefresh(SwipeRefreshLayout refresh) {
        this.refresh = refresh;
        return this;
    }

    public Config setIReloading(IReloading reloading) {
        this.reloading = reloading;
        return this;
    }

    /**
     * 设置是否自动取消订阅
     */
    public Config setAutUnsubscribe(boolean autUnsubscribe) {
        this.autUbscribe = autUnsubscribe;
        return this;
    }

    public boolean isCancelEnable() {
        return this.cancelEnable;
    }

    /**
     * 对话框 是否 可以 取消
     *
     * @param cancelEnable 取消
     */
    public Config setCancelEnable(boolean cancelEnable) {
        this.cancelEnable = cancelEnable;
        return this;
    }

    /**
     * 显示对话框
     */
    public Config showDialog( Context context) {
        return showDialog( context, true);
    }

    /**
     * 显示对话框
     *
      * @param context  上下文
     * @param showNow 是否显示对话框
     */
    public Config showDialog(Context context, boolean showNow) {
        // A null context leaves both the stored context and the showDialog flag as they were, so
        // this call cannot enable a dialog.
        if(context==null) return this;
        this.context = context;
        this.showDialog = showNow;
        return this;
    }
    /**
     * 设置标题
     */
    public Config setTitle( String title){
        this.title = title;
        return this;
    }
    /**
     * 设置对话框的内容
     */
    public Config setContent(String Content) {
        this.content =Content;
        return this;
    }


    public void dismissProgress(){
         // Dismisses only when the dialog was both requested and built; a Config without a context
         // does nothing here.
         if(showDialog&&dialog!=null) dialog.dismiss();
    }


    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
        // The Disposable reaches the dialog only if Build already created it. The observers'
        // constructors run Build before onSubscribe calls this, so the order holds for them.
        if(dialog!=null) dialog.setDisposable(disposable);
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void setRefreshingFinished(){
        if(refresh!=null)
            refresh.setRefreshing(false);
    }

    public void setStatusOK(){
        if(loding!=null)
            loding.setStatusOK();
    };
    public void showLog(String content)  {
        //开启日志时才输出内容
        if(showLog)  Log.e(TAG, content == null ? "" : content);
    }

    /**
     * Three cases. With both a reload callback and a loading view, the view shows the text with
     * the callback. With neither set, a short toast shows it if showToast is on. With only one of
     * the two set, nothing is shown.
     */
    public void setReLoading(String laodingstr)  {
        if(reloading!=null&&loding!=null)
            loding.setStatus(laodingstr,reloading);
        else if(reloading==null&& loding ==null&&isShowToast()) {
            ToastUtils.showShort(laodingstr);
        }

    }

    /**
     * Checks run in order and the first match wins. An ApiException returns its own message
     * unchanged, such as a server error text. Any other type becomes a reason, then a string
     * resource id through onException, then text from the App instance. So a
     * SocketTimeoutException gives the timeout text even though it is also an Exception. A
     * Throwable that is not an Exception, such as an Error, falls through to UNKNOWN_ERROR.
     */
    public String paseError(Throwable e){
        int er ;
        if (e instanceof ApiException) {
            return  e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            er = onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                | e instanceof JSONException
                | e instanceof ParseException) {
            er = onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof HttpException) {
            er = onException(ExceptionReason.BAD_NETWORK);
        }else if ( e instanceof ConnectException
                | e instanceof IllegalArgumentException
                | e instanceof Exception) {
            er = onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof UnknownHostException) {
            er = onException(ExceptionReason.CONNECT_ERROR);
        } else {
            er = onException(ExceptionReason.UNKNOWN_ERROR);
        }
        return App.getInstance().getString(er);
    }

    /**
     * Disposes the stored subscription at most once; with none stored, or one already disposed,
     * the call does nothing.
     */
    public void dispose(){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Carries a server-supplied error text that paseError returns as is instead of mapping it to a
     * resource string. It extends Throwable directly, not Exception.
     */
    public static class ApiException extends Throwable {
        public ApiException(String s){
            super(s);
        }
    }


    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

    /**
     * UNKNOWN_ERROR and BAD_NETWORK share the connect_failure text, and the default branch returns
     * it as well.
     */
    public int onException(ExceptionReason e) {
        switch(e){
            case UNKNOWN_ERROR:
                return R.string.connect_failure;
            case BAD_NETWORK:
                return R.string.connect_failure;
            case CONNECT_ERROR:
                return R.string.connect_error;
            case PARSE_ERROR:
                return R.string.parse_error;
            case CONNECT_TIMEOUT:
                return R.string.connect_timeout;
            default:
                return R.string.connect_failure;
        }
    }
}
