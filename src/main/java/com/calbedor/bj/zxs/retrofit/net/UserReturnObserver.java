/*
 * Base RxJava observer for requests whose reply is a UserInfoBean. It may show a progress dialog
 * when built, dismisses it on the first result or error, and routes the outcome to subclass
 * callbacks. A reply goes to onSuccess or onFail according to its isSuccess flag. A thrown error
 * is mapped to an ExceptionReason, which onException turns into a short toast by default. onFinish
 * is called after onComplete, or after the error has been handled in onError.
 */
package com.calbedor.bj.zxs.retrofit.net;

import android.app.Activity;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.calbedor.bj.zxs.bean.UserInfoBean;
import com.calbedor.bj.zxs.retrofit.utils.CommonDialogUtils;
import com.calbedor.bj.zxs.retrofit.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class UserReturnObserver<T extends UserInfoBean> implements Observer<T> {
    private CommonDialogUtils dialogUtils;
    private Activity activity;
    private boolean isAddInStop = false;

    /**
     * This constructor always shows the progress dialog. The two-argument form shows it only when
     * dialogFlag is true.
     */
    public UserReturnObserver(Activity activity) {
        this.activity = activity;
        dialogUtils = new CommonDialogUtils();
        dialogUtils.showProgress(activity);
    }

    public UserReturnObserver(Activity activity, boolean dialogFlag) {
        this.activity = activity;
        dialogUtils = new CommonDialogUtils();
        if (dialogFlag) dialogUtils.showProgress(activity, "Loading...");
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // The dialog is dismissed before either callback runs, whatever the reply says.
        dismissProgress();
        if (t.isSuccess()) {
            onSuccess(t);
        } else {
            onFail(t);
        }
    }

    private void dismissProgress() {
        if (dialogUtils != null) {
            dialogUtils.dismissProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        // The checks run in order: HttpException (a non-2xx response), then connection and
        // unknown-host failures, then InterruptedIOException, which also covers socket timeouts.
        // Any other error, including other IO failures, counts as UNKNOWN_ERROR.
        if (e instanceof HttpException) {     //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {  //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // RxJava ends a stream with either onError or onComplete, not both, so onFinish runs once
        // per stream end.
        onFinish();

    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 请求成功
     *
     * @param result 服务器返回的数据
     */
    public abstract void onSuccess(T result);

    public abstract void onFail(T result);

    /**
     * Can be overridden. The default shows one short toast per reason, and any unmatched value
     * falls through to the unknown-error text.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.show(R.string.connect_error, Toast.LENGTH_SHORT);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.show(R.string.connect_timeout, Toast.LENGTH_SHORT);
                break;
            case BAD_NETWORK:
                ToastUtils.show(R.string.bad_network, Toast.LENGTH_SHORT);
                break;
            case PARSE_ERROR:
                ToastUtils.show(R.string.parse_error, Toast.LENGTH_SHORT);
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtils.show(R.string.unknown_error, Toast.LENGTH_SHORT);
                break;
        }

    }


    public abstract void onFinish();


    /**
     * 请求异常
     */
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
}
