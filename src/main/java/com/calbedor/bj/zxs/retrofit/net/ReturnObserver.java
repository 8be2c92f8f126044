/*
 * Base RxJava Observer for the news API. The constructor may open a progress dialog, and onNext or
 * onError closes it before dispatching. onNext routes each bean by msgcode. onError maps the
 * throwable to an ExceptionReason, shows its toast through onException, then calls onFinish.
 * Subclasses must supply onSuccess and may override onFail, onFinish or onException.
 */
package com.calbedor.bj.zxs.retrofit.net;

import android.app.Activity;
import android.util.Log;

import com.brivetix.jingwei.R;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.utils.CommonDialogUtils;
import com.calbedor.bj.zxs.retrofit.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 新闻接口的回调：msgcode 为 0 交给 onSuccess，其他（1 没有更多数据、错误）交给 onFail；
 * 请求失败按原因提示。onComplete 和 onError 之后都调用 onFinish。
 */
public abstract class ReturnObserver<T extends BasicBean> implements Observer<T> {
    private CommonDialogUtils dialogUtils;
    private Activity activity;

    /**
     * This constructor always opens the default loading dialog. Use the two-argument constructor
     * to choose.
     */
    public ReturnObserver(Activity activity) {
        this.activity = activity;
        dialogUtils = new CommonDialogUtils();
        dialogUtils.showProgress(activity);
    }

    /**
     * The dialog helper is created even when showDialog is false, so dismissProgress finds it and,
     * with nothing showing, does nothing.
     */
    public ReturnObserver(Activity activity, boolean showDialog) {
        this.activity = activity;
        dialogUtils = new CommonDialogUtils();
        if (showDialog)
            dialogUtils.showProgress(activity, "Loading...");
    }

    void dismissProgress() {
        if (dialogUtils != null)
            dialogUtils.dismissProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T bean) {
        dismissProgress();
        // Example: msgcode 1 (no more data) goes to onFail, not onSuccess. onFinish is not called
        // here; it follows later from onComplete.
        if (bean.getMsgcode() == 0)
            onSuccess(bean);
        else
            onFail(bean);
    }

    @Override
    public void onError(Throwable e) {
        Log.i("test", "onError==" + e.toString());
        dismissProgress();
        // Checked top to bottom and the first match wins. An HTTP error status is BAD_NETWORK, and
        // a refused connection or an unresolved host is CONNECT_ERROR.
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so socket timeouts
            // land here.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // Called after the toast on every error path, because onComplete is not invoked after
        // onError.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * Public so subclasses can override it to replace the toast. Each reason maps to one string
     * resource, shown through ToastUtils with duration 0 (Toast.LENGTH_SHORT).
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.show(R.string.connect_error, 0);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.show(R.string.connect_timeout, 0);
                break;
            case BAD_NETWORK:
                ToastUtils.show(R.string.bad_network, 0);
                break;
            case PARSE_ERROR:
                ToastUtils.show(R.string.parse_error, 0);
                break;
            default:
                ToastUtils.show(R.string.unknown_error, 0);
                break;
        }
    }

    public enum ExceptionReason {
        /** 解析数据失败 */
        PARSE_ERROR,
        /** 网络问题 */
        BAD_NETWORK,
        /** 连接错误 */
        CONNECT_ERROR,
        /** 连接超时 */
        CONNECT_TIMEOUT,
        /** 其他错误 */
        UNKNOWN_ERROR,
    }

    public abstract void onSuccess(T bean);

    /**
     * The default does nothing, so a non-zero msgcode is dropped unless a subclass overrides this.
     */
    public void onFail(T bean) {
    }

    public void onFinish() {
    }
}
