/*
 * Replaces the parent's onNext so the progress dialog closes and onSuccess receives every bean,
 * never onFail. onError, onComplete, their toasts and their onFinish calls are inherited
 * unchanged.
 */
package com.calbedor.bj.zxs.retrofit.net;

import android.app.Activity;

import com.calbedor.bj.zxs.retrofit.BasicBean;

/**
 * 不区分 msgcode 的回调：每个返回都交给 onSuccess，由调用方自己判断；请求失败的提示同 ReturnObserver。
 */
public abstract class DefaultObserver<T extends BasicBean> extends ReturnObserver<T> {

    public DefaultObserver(Activity activity) {
        super(activity);
    }

    public DefaultObserver(Activity activity, boolean showDialog) {
        super(activity, showDialog);
    }

    @Override
    public void onNext(T bean) {
        dismissProgress();
        onSuccess(bean);
    }
}
