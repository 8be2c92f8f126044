package com.brivetix.jingwei.entity;

/**
 * An article of the day below a news detail (today_news); the same fields as a related article.
 */
public class TodayNews extends RelateNews {
}
