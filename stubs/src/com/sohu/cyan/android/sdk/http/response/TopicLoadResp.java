// Stand-in for the Changyan comment SDK's topic-load answer (com.sohu.cyan.android.sdk.http.response.TopicLoadResp).
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

public class TopicLoadResp {
    public long topic_id;
    public int cmt_sum;
    public ArrayList<Comment> comments = new ArrayList<>();
}
