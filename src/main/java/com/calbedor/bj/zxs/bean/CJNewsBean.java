/*
 * Serializable detail record with nested lists: a NewsJson holds a description and a list of
 * LanmuItem, and each LanmuItem holds a name, a show flag and a list of NewsItem. Counts and flags
 * are kept as strings, so callers parse or compare them as text. Only id and pubtime have setters;
 * every other value is read through a getter.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 采集新闻详情：正文、统计、分享信息，以及 newsJson 中的摘要和栏目列表。
 */
public class CJNewsBean implements Serializable {
    private String id;
    private String title;
    private String shareUrl;
    /**
     * It has no setter or initial value, so getNewsJson returns null unless the field has been
     * filled in some other way.
     */
    private NewsJson newsJson;
    private String classify;
    private String pubtime;
    private String sharePic;
    private String read_count;
    private String picture;
    private String cjzhTopPic;
    private String isGrey;
    private String isQiang;
    private String qiang;
    private String content;
    private String editorName;

    public String getCjzhTopPic() {
        return cjzhTopPic;
    }

    public String getClassify() {
        return classify;
    }

    public String getContent() {
        return content;
    }

    public String getEditorName() {
        return editorName;
    }

    public String getId() {
        return id;
    }

    public String getIsGrey() {
        return isGrey;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public NewsJson getNewsJson() {
        return newsJson;
    }

    public String getPicture() {
        return picture;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getQiang() {
        return qiang;
    }

    public String getRead_count() {
        return read_count;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    /**
     * One section of the page: the lanmuName heading, the isShow flag kept as text, and the
     * section's news entries.
     */
    public static class LanmuItem implements Serializable {
        private List<NewsItem> newslist;
        private String isShow;
        private String lanmuName;

        public String getIsShow() {
            return isShow;
        }

        public String getLanmuName() {
            return lanmuName;
        }

        public List<NewsItem> getNewslist() {
            return newslist;
        }
    }

    /**
     * One entry in a section. doctype and videoShowType are strings, so callers compare them as
     * text.
     */
    public static class NewsItem implements Serializable {
        private String title;
        private String image;
        private String imageSource;
        private String intro;
        private String url;
        private String doctype;
        private String id;
        private String videoShowType;

        public String getDoctype() {
            return doctype;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImageSource() {
            return imageSource;
        }

        public String getIntro() {
            return intro;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoShowType() {
            return videoShowType;
        }
    }

    /**
     * Top of the nested structure: desc plus the section list. getLanmulist returns the same list
     * object, not a copy, so changes to it show up here.
     */
    public static class NewsJson implements Serializable {
        private String desc;
        private List<LanmuItem> lanmulist;

        public String getDesc() {
            return desc;
        }

        public List<LanmuItem> getLanmulist() {
            return lanmulist;
        }
    }
}
