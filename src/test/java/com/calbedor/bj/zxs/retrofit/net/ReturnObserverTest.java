/*
 * Subscribes ReturnObserver and DefaultObserver subclasses to fixed RxJava observables, writes
 * each callback into a shared StringBuilder and compares the record. ReturnObserver is expected to
 * send msgcode 0 to onSuccess and any other code to onFail, then call onFinish after completion or
 * an error. DefaultObserver passes every item to onSuccess. Each error must also show the toast
 * string that matches its exception type.
 */
package com.calbedor.bj.zxs.retrofit.net;

import static org.junit.Assert.assertEquals;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;

import java.net.ConnectException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How every Retrofit response reaches the screens: msgcode routing, and errors turned into a reason and a toast. */
@RunWith(RobolectricTestRunner.class)
public class ReturnObserverTest {

    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty record.
     */
    private final StringBuilder calls = new StringBuilder();

    private BasicBean<String> bean(int msgcode) {
        BasicBean<String> bean = new BasicBean<>();
        bean.setMsgcode(msgcode);
        bean.setData("d" + msgcode);
        return bean;
    }

    private ReturnObserver<BasicBean<String>> returnObserver() {
        return new ReturnObserver<BasicBean<String>>(null, false) {
            @Override
            public void onSuccess(BasicBean<String> bean) {
                calls.append("success:").append(bean.getData()).append(';');
            }

            @Override
            public void onFail(BasicBean<String> bean) {
                calls.append("fail:").append(bean.getMsgcode()).append(';');
            }

            @Override
            public void onFinish() {
                calls.append("finish;");
            }
        };
    }

    @Test
    public void onlyMsgcodeZeroSucceeds() {
        // just emits the three beans and completes synchronously, so the record is whole when
        // subscribe returns; -1 shows that a negative code fails too.
        Observable.just(bean(0), bean(1), bean(-1)).subscribe(returnObserver());
        assertEquals("success:d0;fail:1;fail:-1;finish;", calls.toString());
    }

    @Test
    public void defaultObserverHandsEveryResponseToOnSuccess() {
        Observable.just(bean(0), bean(1)).subscribe(new DefaultObserver<BasicBean<String>>(null, false) {
            @Override
            public void onSuccess(BasicBean<String> bean) {
                calls.append(bean.getMsgcode()).append(';');
            }
        });
        assertEquals("0;1;", calls.toString());
    }

    @Test
    public void errorsMapToAReasonToastAndFinish() {
        AppApplication app = AppApplication.getInstance();
        // Observable.error calls onError with no items. ConnectException must map to connect_error
        // and JsonParseException to parse_error, and each error adds one "finish;", so the record
        // ends with two.
        Observable.<BasicBean<String>>error(new ConnectException()).subscribe(returnObserver());
        assertEquals(app.getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
        Observable.<BasicBean<String>>error(new JsonParseException("bad")).subscribe(returnObserver());
        assertEquals(app.getString(R.string.parse_error), ShadowToast.getTextOfLatestToast());
        assertEquals("finish;finish;", calls.toString());
    }
}
