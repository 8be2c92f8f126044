// Stand-in for the Changyan comment SDK's comment-count answer (com.sohu.cyan.android.sdk.http.response.TopicCountResp).
package com.sohu.cyan.android.sdk.http.response;

public class TopicCountResp {
    public int count;
}
