// Stand-in for the Changyan comment SDK's submit answer (com.sohu.cyan.android.sdk.http.response.SubmitResp).
package com.sohu.cyan.android.sdk.http.response;

public class SubmitResp {
    public long id;
}
