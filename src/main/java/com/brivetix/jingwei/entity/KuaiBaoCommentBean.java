package com.brivetix.jingwei.entity;

/**
 * A comment on a flash-news item; the same fields as a comment-list row.
 */
public class KuaiBaoCommentBean extends CommentEntity {
}
