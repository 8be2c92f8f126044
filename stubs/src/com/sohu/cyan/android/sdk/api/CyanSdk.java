// Stand-in for the Changyan comment service SDK (com.sohu.cyan.android.sdk.api.CyanSdk). There is no comment server:
// topics and comments are kept in memory for the process, so a submitted comment is listed and counted. Answers are
// delivered on the main looper, newest comment first.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyanSdk {
    private static CyanSdk instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> topicIds = new HashMap<>();
    private final Map<Long, List<Comment>> comments = new HashMap<>();
    private long nextTopicId = 1;
    private long nextCommentId = 1;
    private AccountInfo account;

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    private synchronized long topicFor(String sourceId) {
        String key = sourceId == null ? "" : sourceId;
        Long id = topicIds.get(key);
        if (id == null) {
            id = nextTopicId++;
            topicIds.put(key, id);
            comments.put(id, new ArrayList<Comment>());
        }
        return id;
    }

    private synchronized ArrayList<Comment> page(long topicId, int pageSize, int pageNo) {
        List<Comment> all = comments.get(topicId);
        ArrayList<Comment> page = new ArrayList<>();
        if (all == null) {
            return page;
        }
        int size = pageSize > 0 ? pageSize : all.size();
        int from = Math.max(pageNo - 1, 0) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private synchronized int count(long topicId) {
        List<Comment> all = comments.get(topicId);
        return all == null ? 0 : all.size();
    }

    private <T> void deliver(final CyanRequestListener<T> listener, final T response, final CyanException error) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onRequestFailed(error);
                } else {
                    listener.onRequestSucceeded(response);
                }
            }
        });
    }

    /**
     * Here hotSize, orderBy, style, depth, subSize, topicUrl, topicTitle and categoryId are
     * ignored and no hot comments or nested replies come back, while the SDK sends all of them to
     * the comment service.
     */
    public void loadTopic(String topicSourceId, String topicUrl, String topicTitle, String categoryId, int pageSize,
                          int hotSize, String orderBy, String style, int depth, int subSize,
                          CyanRequestListener<TopicLoadResp> listener) {
        TopicLoadResp resp = new TopicLoadResp();
        resp.topic_id = topicFor(topicSourceId);
        resp.cmt_sum = count(resp.topic_id);
        resp.comments = page(resp.topic_id, pageSize, 1);
        deliver(listener, resp, null);
    }

    /**
     * Here orderBy, style, depth and subSize are ignored: the page is always newest first and
     * flat, unlike the SDK, which asks the service for that ordering and reply nesting.
     */
    public void getTopicComments(long topicId, int pageSize, int pageNo, String orderBy, String style, int depth,
                                 int subSize, CyanRequestListener<TopicCommentsResp> listener) {
        TopicCommentsResp resp = new TopicCommentsResp();
        resp.cmt_sum = count(topicId);
        resp.comments = page(topicId, pageSize, pageNo);
        deliver(listener, resp, null);
    }

    public void getCommentCount(String topicSourceId, String topicUrl, long topicId,
                                CyanRequestListener<TopicCountResp> listener) {
        TopicCountResp resp = new TopicCountResp();
        resp.count = count(topicId > 0 ? topicId : topicFor(topicSourceId));
        deliver(listener, resp, null);
    }

    /**
     * Here attachment, commentSpec, score and metadata are ignored, while the SDK sends them to
     * the comment service along with the comment.
     */
    public void submitComment(long topicId, String content, long replyId, String attachment, int commentSpec,
                              float score, String metadata, CyanRequestListener<SubmitResp> listener) {
        Comment comment;
        synchronized (this) {
            List<Comment> all = comments.get(topicId);
            if (all == null) {
                deliver(listener, null, new CyanException(10207, "topic not found"));
                return;
            }
            if (content == null || content.trim().isEmpty()) {
                deliver(listener, null, new CyanException(10301, "empty comment"));
                return;
            }
            comment = new Comment();
            comment.comment_id = nextCommentId++;
            comment.topic_id = topicId;
            comment.reply_id = replyId;
            comment.content = content;
            comment.create_time = System.currentTimeMillis();
            comment.ip_location = "";   // the service names the poster's region from the IP; none is known here
            comment.passport = new Comment.Passport();
            // A guest (no account info given) posts with an empty name and picture.
            comment.passport.isv_refer_id = comment.passport.nickname = comment.passport.img_url = "";
            if (account != null) {
                comment.passport.isv_refer_id = account.isv_refer_id;
                comment.passport.nickname = account.nickname;
                comment.passport.img_url = account.img_url;
            }
            all.add(0, comment);
        }
        SubmitResp resp = new SubmitResp();
        resp.id = comment.comment_id;
        deliver(listener, resp, null);
    }

    public void setAccountInfo(final AccountInfo info, final CallBack callBack) {
        synchronized (this) {
            account = info;
        }
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.success();
                }
            });
        }
    }
}
