// Stand-in for the Changyan comment SDK's comment (com.sohu.cyan.android.sdk.entity.Comment).
package com.sohu.cyan.android.sdk.entity;

public class Comment {
    public long comment_id;
    public long topic_id;
    public long reply_id;
    public String content;
    public long create_time;
    public String ip_location;
    public Passport passport;

    /** The comment's author. */
    public static class Passport {
        public String isv_refer_id;
        public String nickname;
        public String img_url;
    }
}
