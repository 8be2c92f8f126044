package com.brivetix.jingwei.entity;

/**
 * One of the first comments delivered with a news detail; the same fields as a comment-list row.
 */
public class NewsCommment extends CommentEntity {
}
