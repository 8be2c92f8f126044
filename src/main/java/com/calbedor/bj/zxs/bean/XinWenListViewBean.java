package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯接口新闻实体类
 */
public class XinWenListViewBean implements Serializable {
    public XinWenListViewBean(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public XinWenListViewBean() {
    }

    private String adTitle;
    private String adPicture;
    private String videoLength;
    private String reporterImg;
    private String reporterName;
    private String reporterType;
    private String reporterId;
    private String reporterSummary;
    private String isReporterRecommend;
    private String pdfUrl;
    private String is_precision_targeting;
    /**政府拟入账公告**/
    private String announcement_code;
    private String announcement_name;
    private String announcement_pdf_url;
    private String announcement_pubtime;
    private String announcement_pdf_style;
    private String intelligent_information_style;
    private String thumbnail;
    private String other_classify;
    private String vertical_picture;
    private String video;
    private String sourceLink;
    private String ad_type;
    private String zt_detail_type;//0:专题详情，1:视屏直播详情
    private String zt_background;

    private ArrayList<String> cimgslist;

    public ArrayList<String> getCimgslist() {
        return cimgslist;
    }

    public void setCimgslist(ArrayList<String> cimgslist) {
        this.cimgslist = cimgslist;
    }

    /**
     * 文档链接
     */
    String link;
    /**
     * 新闻ID
     */
    private String id;
    /**
     * picCount	String	图片数量
     * #如果是图集新闻,该字段返回图集图片数量
     */
    private String picCount;
    /**
     * tagStyle	String	是否显示大Tag在类别上,0为不 显示,1为显示
     */
    private String tagStyle;

    /**
     * 新闻列表分享的内容参数
     */
    private String shareUrl;

    /**
     * isReading	Boolean	该文档是否已阅读，没有阅读，或者读取阅读记录
     * 失败为 false，否则为 true
     */
    private boolean isReading;
    /**
     * topicColumn	String	专题栏目名
     */
    private String topicColumn;
    /**
     * lbList	Object	返回新闻轮播List
     * 0	Object
     * <p/>
     * id String	轮播新闻ID
     * picture String	图片链接
     * intelligentInformationStyle String	新闻阅读样式（参考类定义）
     * 不属于该类的话，为空
     */
    private List<XinWenTopsLunBoBean> lbList;

    /**
     * ztTitle	String	专题标题
     */
    private String ztTitle;
    /**
     * ztId:专题id
     */
    private String ztId;
    /**
     * ztTag	String	专题标签
     */
    private String ztTag;
    /**
     * ztKeyword	String	专题关键字
     */
    private String ztKeyword;

    private String tagPicture;
    /**
     * 是否是子专题
     * xttTag	String	字符串，是否为子专题，1为子专题，0为普通新闻。
     */
    private String xttTag;
    /**
     * readDate	String	最后阅读时间，获取新闻列表默认为0
     */
    private String readDate;

    private String classify;//0:图片新闻，1:图集新闻，


    /**
     * 				isOriginal	新闻是普通新闻还是原创新闻，0 为普通新闻，
     * 							1为原创新闻。 该字段有值，根据此字段来判断是否为原生新闻
     */
    private String isOriginal;

    /**
     * videoType	String	视频类型(参考数字化关于视频样式)
     */
    private String videoType;

    /**
     * appPic1/appPic2/appPic3：
     * 获取3张图片url值，如果小于3张，返回相应的张数，无返回为空字符串
     */
    private String appPic1;
    private String appPic2;
    private String appPic3;

    /**
     * cmtp:公布栏目类型(0表示单位动态，1表整改中 ，2表示整改完毕)
     */
    private String cmtp;

    private String title;
    private String topicName;//摘要
    private String status;//0=第一种列表样式，1=第二种，2=第三种一左一右，3=第三种两上一下，4=第四种三小图
    private String picture;//焦点图
    private String long_title;//长标题
    private String read_count;
    private String ztStyle;   //专题样式,新闻的sMain的//<document>这节下面的<ztStyle>字段，当该字段值为7时，说明改篇文档为专题
    private String zbType;    //直播类型0:视频直播，1：图文直播,2:专题无图文直播
    private String video_filename;//音频
    private String source; //来源
    private int childCount;


    public String getReporterType() {
        return reporterType;
    }

    public void setReporterType(String reporterType) {
        this.reporterType = reporterType;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public String getReporterSummary() {
        return reporterSummary;
    }

    public void setReporterSummary(String reporterSummary) {
        this.reporterSummary = reporterSummary;
    }

    public String getIsReporterRecommend() {
        return isReporterRecommend;
    }

    public void setIsReporterRecommend(String isReporterRecommend) {
        this.isReporterRecommend = isReporterRecommend;
    }

    public String getReporterImg() {
        return reporterImg;
    }

    public void setReporterImg(String reporterImg) {
        this.reporterImg = reporterImg;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdPicture() {
        return adPicture;
    }

    public void setAdPicture(String adPicture) {
        this.adPicture = adPicture;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getZt_detail_type() {
        return zt_detail_type;
    }

    public void setZt_detail_type(String zt_detail_type) {
        this.zt_detail_type = zt_detail_type;
    }

    public String getZt_background() {
        return zt_background;
    }

    public void setZt_background(String zt_background) {
        this.zt_background = zt_background;
    }

    public String getVertical_picture() {
        return vertical_picture;
    }

    public void setVertical_picture(String vertical_picture) {
        this.vertical_picture = vertical_picture;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    String contentText;

    public String getOther_classify() {
        return other_classify;
    }

    public void setOther_classify(String other_classify) {
        this.other_classify = other_classify;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIntelligent_information_style() {
        return intelligent_information_style;
    }

    public void setIntelligent_information_style(String intelligent_information_style) {
        this.intelligent_information_style = intelligent_information_style;
    }

    public String getAnnouncement_code() {
        return announcement_code;
    }

    public void setAnnouncement_code(String announcement_code) {
        this.announcement_code = announcement_code;
    }

    public String getAnnouncement_name() {
        return announcement_name;
    }

    public void setAnnouncement_name(String announcement_name) {
        this.announcement_name = announcement_name;
    }

    public String getAnnouncement_pdf_url() {
        return announcement_pdf_url;
    }

    public void setAnnouncement_pdf_url(String announcement_pdf_url) {
        this.announcement_pdf_url = announcement_pdf_url;
    }

    public String getAnnouncement_pubtime() {
        return announcement_pubtime;
    }

    public void setAnnouncement_pubtime(String announcement_pubtime) {
        this.announcement_pubtime = announcement_pubtime;
    }

    public String getAnnouncement_pdf_style() {
        return announcement_pdf_style;
    }

    public void setAnnouncement_pdf_style(String announcement_pdf_style) {
        this.announcement_pdf_style = announcement_pdf_style;
    }

    public String getIs_precision_targeting() {
        return is_precision_targeting;
    }

    public void setIs_precision_targeting(String is_precision_targeting) {
        this.is_precision_targeting = is_precision_targeting;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getZtTitle() {
        return ztTitle;
    }

    public void setZtTitle(String ztTitle) {
        this.ztTitle = ztTitle;
    }

    public String getZtId() {
        return ztId;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }

    public String getVideo_filename() {
        return video_filename;
    }

    public void setVideo_filename(String video_filename) {
        this.video_filename = video_filename;
    }

    public String getCmtp() {
        return cmtp;
    }

    public void setCmtp(String cmtp) {
        this.cmtp = cmtp;
    }

    public String getIsLinked() {
        return isLinked;
    }

    public void setIsLinked(String isLinked) {
        this.isLinked = isLinked;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    /**
     * titleStyle	String	当为专题新闻的时候,代表了高标题的字数限制
     */
    private String titleStyle;
    private String isLinked;
    private String isSearch;

    private boolean isMenuOpen = false;
    private String pubtime;

    /**
     * 判断是否开启下载功能，默认开启，关闭不允许
     */
    private String isDownloadFinish;

    /**
     * isLive:是否是直播（0-否,1-是）
     */
    private String isLive;  //是否是直播入口（0-否,1-是）

    private String isRed;

    private String isGrey;//是否置灰

    String isCollect; //是否收藏


    /**
     * isImportantNews	重点要闻置顶功能
     */
    private String isImportantNews;

    String qiang;
    String isQiang;

    private String content;

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    /**
     * 新闻列表分享的图片参数
     */
    String sharePic;

    special special;

    private String videoShowType; //直播内容显示方式，0为视频播放，1为图片播放

    public void setVideoShowType(String videoShowType) {
        this.videoShowType = videoShowType;
    }

    public String getVideoShowType() {
        return videoShowType;
    }

    public special getSpecial() {
        return special;
    }

    public void setSpecial(special special) {
        this.special = special;
    }

    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getQiang() {
        return qiang;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public void setIsQiang(String isQiang) {
        this.isQiang = isQiang;
    }

    public String getIsImportantNews() {
        return isImportantNews;
    }

    public void setIsImportantNews(String isImportantNews) {
        this.isImportantNews = isImportantNews;
    }

    public String getIsGrey() {
        return isGrey;
    }

    public void setIsGrey(String isGrey) {
        this.isGrey = isGrey;
    }

    public String getIsDownloadFinish() {
        return isDownloadFinish;
    }

    public void setIsDownloadFinish(String isDownloadFinish) {
        this.isDownloadFinish = isDownloadFinish;
    }

    public boolean isReading() {
        return isReading;
    }

    public void setIsReading(boolean isReading) {
        this.isReading = isReading;
    }

    public void setReading(boolean isReading) {
        this.isReading = isReading;
    }

    public String getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(String isOriginal) {
        this.isOriginal = isOriginal;
    }

    public boolean isMenuOpen() {
        return isMenuOpen;
    }

    public void setMenuOpen(boolean menuOpen) {
        isMenuOpen = menuOpen;
    }

    public String getTopicColumn() {
        return topicColumn;
    }

    public void setTopicColumn(String topicColumn) {
        this.topicColumn = topicColumn;
    }

    public String getReadCount() {
        return read_count;
    }

    public void setReadCount(String readCount) {
        this.read_count = readCount;
    }

    public String getZbType() {
        return zbType;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
    }

    public String getPicCount() {
        return picCount;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    public String getTagStyle() {
        return tagStyle;
    }

    public void setTagStyle(String tagStyle) {
        this.tagStyle = tagStyle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<XinWenTopsLunBoBean> getLbList() {
        return lbList;
    }

    public void setLbList(List<XinWenTopsLunBoBean> lbList) {
        this.lbList = lbList;
    }

    public ArrayList<XinWenListViewBean> getExdata() {
        return exdata;
    }

    public void setExdata(ArrayList<XinWenListViewBean> exdata) {
        this.exdata = exdata;
    }

    private ArrayList<XinWenListViewBean> exdata;

    public String getXttTag() {
        return xttTag;
    }

    public void setXttTag(String xttTag) {
        this.xttTag = xttTag;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public String getZtTag() {
        return ztTag;
    }

    public void setZtTag(String ztTag) {
        this.ztTag = ztTag;
    }

    public String getZtKeyword() {
        return ztKeyword;
    }

    public void setZtKeyword(String ztKeyword) {
        this.ztKeyword = ztKeyword;
    }

    public String getTagPicture() {
        return tagPicture;
    }

    public void setTagPicture(String tagPicture) {
        this.tagPicture = tagPicture;
    }

    public String getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getAppPic1() {
        return appPic1;
    }

    public void setAppPic1(String appPic1) {
        this.appPic1 = appPic1;
    }

    public String getAppPic2() {
        return appPic2;
    }

    public void setAppPic2(String appPic2) {
        this.appPic2 = appPic2;
    }

    public String getAppPic3() {
        return appPic3;
    }

    public void setAppPic3(String appPic3) {
        this.appPic3 = appPic3;
    }

    public String getZtStyle() {
        return ztStyle;
    }

    public void setZtStyle(String ztStyle) {
        this.ztStyle = ztStyle;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    private String showType;


    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String summary;

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getLong_title() {
        return long_title;
    }

    public void setLong_title(String long_title) {
        this.long_title = long_title;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "XinWenListViewBean{" +
                "childCount='" + childCount + '\'' +
                "appPic3='" + appPic3 + '\'' +
                ", classify='" + classify + '\'' +
                ", appPic2='" + appPic2 + '\'' +
                ", appPic1='" + appPic1 + '\'' +
                ", source='" + source + '\'' +
                ", title='" + title + '\'' +
                ", long_title='" + long_title + '\'' +
                ", read_count='" + read_count + '\'' +
                ", picture='" + picture + '\'' +
                ", topicColumn='" + topicColumn + '\'' +
                ", pubtime='" + pubtime + '\'' +
                ", showType='" + showType + '\'' +
                ", topicName='" + topicName + '\'' +
                ", titleStyle='" + titleStyle + '\'' +
                ", isOriginal='" + isOriginal + '\'' +
                ", isDownloadFinish='" + isDownloadFinish + '\'' +
                ", id='" + id + '\'' +
                ", isLinked='" + isLinked + '\'' +
                ", isLive='" + isLive + '\'' +
                ", picCount='" + picCount + '\'' +
                ", isReading=" + isReading +
                ", tagStyle='" + tagStyle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", lbList=" + lbList +
                ", exdata=" + exdata +
                ", isSearch='" + isSearch + '\'' +
                ", status='" + status + '\'' +
                ", ztStyle='" + ztStyle + '\'' +
                ", zbType='" + zbType + '\'' +
                ", tagPicture='" + tagPicture + '\'' +
                ", xttTag='" + xttTag + '\'' +
                ", readDate='" + readDate + '\'' +
                ", ztTag='" + ztTag + '\'' +
                ", ztKeyword='" + ztKeyword + '\'' +
                ", isMenuOpen=" + isMenuOpen +
                ", video_filename='" + video_filename + '\'' +
                ", isRed='" + isRed + '\'' +
                ", link='" + link + '\'' +
                ", special=" + special +
                ", isQiang='" + isQiang + '\'' +
                ", isGrey='" + isGrey + '\'' +
                ", isImportantNews='" + isImportantNews + '\'' +
                ", qiang='" + qiang + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", videoShowType='" + videoShowType + '\'' +
                ", videoType='" + videoType + '\'' +
                ", cmtp='" + cmtp + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adPicture='" + adPicture + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", reporterImg='" + reporterImg + '\'' +
                ", reporterName='" + reporterName + '\'' +
                ", reporterType='" + reporterType + '\'' +
                ", reporterId='" + reporterId + '\'' +
                ", reporterSummary='" + reporterSummary + '\'' +
                ", isReporterRecommend='" + isReporterRecommend + '\'' +
                ", ztTitle='" + ztTitle + '\'' +
                ", ztId='" + ztId + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", is_precision_targeting='" + is_precision_targeting + '\'' +
                ", announcement_code='" + announcement_code + '\'' +
                ", announcement_name='" + announcement_name + '\'' +
                ", announcement_pdf_url='" + announcement_pdf_url + '\'' +
                ", announcement_pubtime='" + announcement_pubtime + '\'' +
                ", announcement_pdf_style='" + announcement_pdf_style + '\'' +
                ", intelligent_information_style='" + intelligent_information_style + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", other_classify='" + other_classify + '\'' +
                ", vertical_picture='" + vertical_picture + '\'' +
                ", video='" + video + '\'' +
                ", sourceLink='" + sourceLink + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", zt_detail_type='" + zt_detail_type + '\'' +
                ", zt_background='" + zt_background + '\'' +
                ", cimgslist=" + cimgslist +
                '}';
    }
}
