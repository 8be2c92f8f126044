/*
 * An RxJava observer base class for requests whose result bean carries an error code. A progress
 * dialog may be shown when the observer is constructed, and it is dismissed when a bean or an
 * error arrives. A bean with error code 0 goes to onSuccess and any other code goes to onFail. An
 * error is sorted by exception type into an ExceptionReason, and onException shows a matching
 * toast. Subclasses supply onSuccess, onFail and onFinish, and onFinish runs after either terminal
 * event, onError or onComplete.
 */
package com.calbedor.bj.zxs.retrofit.net;

import android.app.Activity;
import android.util.Log;

import com.brivetix.jingwei.R;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.utils.CommonDialogUtils;
import com.calbedor.bj.zxs.retrofit.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class TycReturnObserver<T extends TycBaseBean> implements Observer<T> {
    private CommonDialogUtils dialogUtils;
    private Activity activity;
    private boolean isAddInStop = false;

    /**
     * The dialog appears as soon as the observer is built, before it is subscribed, so building
     * one without subscribing leaves the dialog on screen.
     */
    public TycReturnObserver(Activity activity) {
        this.activity = activity;
        dialogUtils = new CommonDialogUtils();
        dialogUtils.showProgress(activity);
    }

    public TycReturnObserver(Activity activity, boolean showDialog) {
        this.activity = activity;
        // The helper is created even when no dialog is shown, so dismissProgress can run in every
        // case without knowing which constructor was used.
        dialogUtils = new CommonDialogUtils();
        if (showDialog)
            dialogUtils.showProgress(activity, "Loading...");
    }

    private void dismissProgress() {
        if (dialogUtils != null)
            dialogUtils.dismissProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        Log.i("test", "onError==" + e.toString());
        // The dialog is dismissed before the reason is chosen and toasted, so a failed request
        // never leaves it on screen.
        dismissProgress();
        if (e instanceof HttpException) {
            // The Retrofit RxJava2 adapter throws this for an HTTP response outside the 2xx range,
            // so the server was reached but refused or failed the call.
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is an InterruptedIOException, so read and connect timeouts
            // land here.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // RxJava does not call onComplete after onError, so onFinish runs once per terminal event.
        onFinish();
    }

    /**
     * The method is public and non-final, so a subclass can override it to replace the toasts.
     * Every reason maps to one string resource, and UNKNOWN_ERROR falls to the default branch.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.show(
                        R.string.connect_error,
                        0
                );
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.show(
                        R.string.connect_timeout,
                        0
                );
                break;
            case BAD_NETWORK:
                ToastUtils.show(
                        R.string.bad_network,
                        0
                );
                break;
            case PARSE_ERROR:
                ToastUtils.show(
                        R.string.parse_error,
                        0
                );
                break;
            default:
                ToastUtils.show(
                        R.string.unknown_error,
                        0
                );
                break;
        }
    }

    public abstract void onFinish();

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onNext(T bean) {
        // The dialog is dismissed on every bean, so a stream that emits several beans dismisses it
        // each time.
        dismissProgress();
        Log.i("test", "response==" + bean.toString());
        // Error code 0 is the only value treated as success; every other value, including negative
        // ones, goes to onFail.
        if (bean.getError_code() == 0)
            onSuccess(bean);
        else
            onFail(bean);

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
         * 其他错误
         */
        UNKNOWN_ERROR,
    }

    public abstract void onSuccess(T bean);

    public abstract void onFail(T bean);
}
