// Stand-in for the iFlytek speech SDK's engine-ready callback (com.iflytek.cloud.InitListener).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
