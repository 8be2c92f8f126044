/*
 * Serializable carrier of one news item's ids, titles, text, links, images, times, comment data
 * and attached lists, read and written through getters and setters with no checks or conversions.
 * Its list element types (RelateNews, TodayNews, NewsCommment) are themselves Serializable, which
 * Java serialization of the whole object needs. FavoriteDao2 stores it as a row.
 */
package com.brivetix.jingwei.entity;

import java.util.List;
import java.io.Serializable;

/**
 * A news item as the list, detail, search and push payloads carry it; has_pic is set from the reading mode.
 */
public class ChannelListEntity implements Serializable {
	/**
	 * id and news_id are separate fields, and nothing here ties one to the other.
	 */
	private String id;
	private String news_id;
	private String title;
	private String short_title;
	private String shortContent;
	private String content;
	/**
	 * FavoriteDao2 uses this value as the htmlurl key of a favourite.
	 */
	private String toUrl;
	private String app_toUrl;
	private String noimgUrl;
	private String appImg;
	private String channelImgUrl;
	private String pic1;
	/**
	 * Both times are plain strings, and no format is enforced here.
	 */
	private String pubtime;
	private String pubdate;
	/**
	 * The count is held as text, so it must be parsed before any arithmetic.
	 */
	private String commentNum;
	private String isComment;
	/**
	 * This is a primitive, so it reads false until setHas_pic is called.
	 */
	private boolean has_pic;
	/**
	 * The three lists stay null until they are set, because this class never creates them.
	 */
	private List<RelateNews> relate_search;
	private List<TodayNews> today_news;
	private List<NewsCommment> commentList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShort_title() {
		return short_title;
	}

	public void setShort_title(String short_title) {
		this.short_title = short_title;
	}

	public String getShortContent() {
		return shortContent;
	}

	public void setShortContent(String shortContent) {
		this.shortContent = shortContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getToUrl() {
		return toUrl;
	}

	public void setToUrl(String toUrl) {
		this.toUrl = toUrl;
	}

	public String getApp_toUrl() {
		return app_toUrl;
	}

	public void setApp_toUrl(String app_toUrl) {
		this.app_toUrl = app_toUrl;
	}

	public String getNoimgUrl() {
		return noimgUrl;
	}

	public void setNoimgUrl(String noimgUrl) {
		this.noimgUrl = noimgUrl;
	}

	public String getAppImg() {
		return appImg;
	}

	public void setAppImg(String appImg) {
		this.appImg = appImg;
	}

	public String getChannelImgUrl() {
		return channelImgUrl;
	}

	public void setChannelImgUrl(String channelImgUrl) {
		this.channelImgUrl = channelImgUrl;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getIsComment() {
		return isComment;
	}

	public void setIsComment(String isComment) {
		this.isComment = isComment;
	}

	public boolean isHas_pic() {
		return has_pic;
	}

	public void setHas_pic(boolean has_pic) {
		this.has_pic = has_pic;
	}

	/**
	 * List getters hand back the stored list itself rather than a copy, so a caller's changes show
	 * in the entity.
	 */
	public List<RelateNews> getRelate_search() {
		return relate_search;
	}

	public void setRelate_search(List<RelateNews> relate_search) {
		this.relate_search = relate_search;
	}

	public List<TodayNews> getToday_news() {
		return today_news;
	}

	public void setToday_news(List<TodayNews> today_news) {
		this.today_news = today_news;
	}

	public List<NewsCommment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<NewsCommment> commentList) {
		this.commentList = commentList;
	}
}
