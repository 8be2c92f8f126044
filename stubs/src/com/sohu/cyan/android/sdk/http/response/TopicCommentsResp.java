// Stand-in for the Changyan comment SDK's comment-page answer (com.sohu.cyan.android.sdk.http.response.TopicCommentsResp).
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

public class TopicCommentsResp {
    public int cmt_sum;
    public ArrayList<Comment> comments = new ArrayList<>();
}
