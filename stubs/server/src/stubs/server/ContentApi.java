// Stand-in for the app's backend (not part of the app): the content endpoints of the stand-in
// server (channels, feeds, details, bulletins, lives, columns, companies, search, collect, like,
// comments, feedback), answered from the kept data with the field names the app reads.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import stubs.server.NewsServer.Request;

/**
 * Most answers are the app's BasicBean envelope {msgcode, message, data}: msgcode 0 is success,
 * 1 means no (more) data, 2 a refused request. The older screens read {status: "success", ...}.
 */
final class ContentApi {

    private static final String[] TEXT = {"title", "long_title", "content", "summary", "name", "intro", "short_content"};
    private final Store store;

    ContentApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Request, Object>> routes) {
        routes.put("channelList", r -> ok(store.seed.get("channels")));
        routes.put("getHotWords", this::hotWords);
        routes.put("getHomeList", this::homeList);
        routes.put("getNewsList", this::newsList);
        routes.put("getFundNewsList", r -> "all".equals(r.get("column")) ? fundHome(r) : list(r, channel(news(), r.get("column", "channel"), "基金")));
        routes.put("getCjzhNewsList", r -> list(r, Store.having(news(), "classify", "cjzh")));
        routes.put("getLcarHomeNews", r -> list(r, channel(news(), r.get("channel"), "hshc")));
        routes.put("getLcarHome", routes.get("getLcarHomeNews"));
        routes.put("getCompanyNotice", r -> list(r, Store.having(news(), "companyCode", r.get("companyCode"))));
        routes.put("getRelatedNewsList", this::related);
        routes.put("quickSpecial", r -> list(r, search(Store.having(news(), "classify", "kszt"), r)));
        routes.put("getBulletinList", r -> list(r, bulletins(r)));
        // One answer serves all three home-screen widgets: the small and big ones read news stories
        // from "data", the middle one bulletins from "flashNewsList".
        routes.put("getWidgetNews", r -> withData(ok(store.views(Store.page(news(), 1, 4), r.user())), "flashNewsList",
                store.views(Store.page(store.kind("kb"), 1, 5), r.user())));
        routes.put("getKuaibao", r -> detail(r, "kb"));
        routes.put("newsContent", r -> detail(r, "news"));
        routes.put("newsPicture", routes.get("newsContent"));
        routes.put("newsLive", routes.get("newsContent"));
        routes.put("newsLiveRoom", r -> "frush".equals(r.get("apptype")) ? livePoll(r) : liveRoom(r));
        routes.put("getLiveList", this::liveList);
        routes.put("specialTopicTab", this::topic);
        routes.put("specialTopic", routes.get("specialTopicTab"));
        routes.put("specialTopicMore", this::topicNews);
        routes.put("specialTopicNews", routes.get("specialTopicMore"));
        routes.put("getVylist", this::columnsHome);
        routes.put("getVylistMore", r -> pageUnder(r, "newsList", Store.having(store.kind("column"), "zjType", r.get("type"))));
        routes.put("getZjkdetail", this::column);
        routes.put("getZjkColumnList", r -> list(r, Store.having(news(), "albumId", r.get("columnId", "id"))));
        routes.put("getZjkListAllNews", r -> list(r, Store.having(news(), "albumId", r.get("listId", "id"))));
        routes.put("getZjkSearch", r -> withData(ok(null), "type", withData(new LinkedHashMap<>(), "type1List",
                store.views(Store.page(Store.search(store.kind("column"), r.get("searchWord"), TEXT), r.page(), r.pageSize()), r.user()))));
        routes.put("getReporter", this::reporter);
        routes.put("getCompany", this::companies);
        routes.put("getMoreCmyList", routes.get("getCompany"));
        routes.put("getCompSearch", r -> list(r, Store.search(store.kind("company"), r.get("searchWord", "keyword", "name"), TEXT)));
        routes.put("getAttentList", this::followed);
        routes.put("getCompanyHome", this::companyHome);
        routes.put("getZtcHshc", this::chineseBusinessHome);
        routes.put("allTypeSearch", this::searchAll);
        routes.put("getPushList", this::pushList);
        routes.put("setCollect", this::collect);
        routes.put("collectList", this::collectList);
        routes.put("addLike", this::like);
        routes.put("getCommentList", this::comments);
        routes.put("submitComment", this::submitComment);
        routes.put("submitZbComment", routes.get("submitComment"));
        routes.put("feedback", r -> keep(r, "feedback", "感谢您的反馈"));
        routes.put("reportContent", r -> keep(r, "report", "举报成功"));
        for (String event : new String[] {"operations", "jwloginstat", "setJpush"}) {
            routes.put(event, r -> keep(r, event, "success"));
        }
        for (String tyc : new String[] {"ic", "search", "development", "judicial", "announcementReport"}) {
            routes.put(tyc, r -> companyRecord(r, tyc));
        }
        routes.put("getNewsDetail", this::oldDetail);
        routes.put("getSearchlist", r -> oldList(r, search(news(), r)));
        routes.put("getNewslist", r -> oldList(r, channel(news(), r.get("channelCode", "channel"), "要闻")));
        routes.put("page", this::page);
        for (Map.Entry<String, Object> fixed : Store.map(store.seed.get("static")).entrySet()) {
            routes.put(fixed.getKey(), r -> fixed.getValue());
        }
    }

    static Map<String, Object> fail(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("msgcode", code);
        out.put("message", message);
        out.put("data", new ArrayList<>());
        return out;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("msgcode", 0);
        out.put("message", "success");
        out.put("data", data);
        return out;
    }

    private static Map<String, Object> withData(Map<String, Object> map, String key, Object value) {
        map.put(key, value);
        return map;
    }

    private List<Map<String, Object>> news() {
        return store.kind("news");
    }

    /** One page of the items as the user sees them; an empty page is msgcode 1. */
    private Map<String, Object> list(Request r, List<Map<String, Object>> all) {
        List<Map<String, Object>> page = Store.page(all, r.page(), r.pageSize());
        Map<String, Object> out = page.isEmpty() ? fail(1, "没有更多数据") : ok(store.views(page, r.user()));
        out.put("count", all.size());
        return out;
    }

    private Map<String, Object> pageUnder(Request r, String key, List<Map<String, Object>> all) {
        List<Map<String, Object>> page = Store.page(all, r.page(), r.pageSize());
        return withData(page.isEmpty() ? fail(1, "没有更多数据") : ok(null), key, store.views(page, r.user()));
    }

    private static List<Map<String, Object>> channel(List<Map<String, Object>> all, String name, String fallback) {
        return Store.having(all, "channel", name.isEmpty() ? fallback : name);
    }

    private static List<Map<String, Object>> search(List<Map<String, Object>> all, Request r) {
        return Store.search(all, r.get("searchWord", "keyword", "keyWord", "searchword", "word", "kw"), TEXT);
    }

    private static List<Map<String, Object>> without(List<Map<String, Object>> all, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>(all);
        out.removeAll(Store.having(all, field, value));
        return out;
    }

    private Object hotWords(Request r) {
        Map<String, Object> words = Store.map(store.seed.get("hotWords"));
        Object list = words.get(r.get("classify"));
        return ok(list != null ? list : words.get("zw"));
    }

    /** The home feed ("要闻"): banner, top news, bulletins, columns, videos, announcements. */
    private Object homeList(Request r) {
        String user = r.user();
        List<Map<String, Object>> home = Store.having(news(), "channel", "要闻");
        List<Map<String, Object>> rest = without(without(home, "banner", "Y"), "top", "Y");
        List<Map<String, Object>> page = Store.page(rest, r.page(), r.pageSize());
        Map<String, Object> out = page.isEmpty() ? fail(1, "没有更多数据") : ok(null);
        out.putAll(Store.map(store.seed.get("home")));
        out.put("newslist", store.views(page, user));
        out.put("swipperNewsList", store.views(Store.having(home, "banner", "Y"), user));
        out.put("topNewsList", store.views(Store.having(home, "top", "Y"), user));
        out.put("flashNewsList", store.views(Store.page(store.kind("kb"), 1, 5), user));
        out.put("zjList", store.views(Store.page(store.kind("column"), 1, 6), user));
        out.put("videoAreaList", store.views(Store.page(Store.having(news(), "channel", "视频"), 1, 4), user));
        out.put("announcementList", store.views(Store.page(Store.having(news(), "channel", "notice"), 1, 5), user));
        out.put("jqrxzList", store.views(Store.page(Store.having(news(), "channel", "jqrxz"), 1, 5), user));
        return out;
    }

    /**
     * The fund channel's home page (column "all"): a page of the fund news ("hydt") and, on the
     * first page, the fresh headlines (column "xtt") and the fund items marked as banner.
     */
    private Object fundHome(Request r) {
        List<Map<String, Object>> fund = Store.having(store.kind("news"), "channel", "基金");
        List<Map<String, Object>> page = Store.page(fund, r.page(), r.pageSize());
        if (page.isEmpty()) {
            return fail(1, "没有更多数据");
        }
        boolean first = r.page() == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hydt", store.views(page, r.user()));
        data.put("xtt", first ? store.views(Store.having(store.kind("news"), "channel", "xtt"), r.user()) : new ArrayList<>());
        data.put("banner", first ? store.views(Store.having(fund, "banner", "Y"), r.user()) : new ArrayList<>());
        return ok(data);
    }

    /** A channel's list, or search results when a search word is given. */
    private Object newsList(Request r) {
        List<Map<String, Object>> all = news();
        String type = r.get("searchType");
        if (!Store.having(all, "classify", type).isEmpty()) {
            all = Store.having(all, "classify", type);
        }
        if (!r.get("searchWord").isEmpty()) {
            return list(r, search(all, r));
        }
        all = channel(all, r.get("channel", "customChannel"), "要闻");
        if (r.get("isRed").startsWith("y")) {
            all = Store.having(all, "isRed", "1");
        }
        Map<String, Object> out = list(r, without(all, "banner", "Y"));
        out.put("swipperNewsList", r.page() == 1 ? store.views(Store.having(all, "banner", "Y"), r.user()) : new ArrayList<>());
        return out;
    }

    private List<Map<String, Object>> bulletins(Request r) {
        List<Map<String, Object>> all = store.kind("kb");
        if (r.get("isred").startsWith("y")) {
            all = Store.having(all, "isred", "1");
        }
        return r.get("searchWord").isEmpty() ? all : search(all, r);
    }

    private Object related(Request r) {
        Map<String, Object> item = store.byId.get(r.get("id"));
        String first = item == null ? "要闻" : Store.str(item.get("channel")).split(",")[0];
        List<Map<String, Object>> all = channel(news(), first, "要闻");
        all.remove(item);
        for (String id : r.get("ids").split(",")) {
            all.remove(store.byId.get(id));
        }
        return list(r, all);
    }

    /** One item; reading it counts as a read. Related and editors' picks ride along. */
    private Object detail(Request r, String kind) {
        Map<String, Object> item = store.get(kind, r.get("id", "newsId", "news_id"));
        if (item == null) {
            return fail(2, "内容不存在");
        }
        for (String count : new String[] {"read_count", "readCount"}) {
            item.put(count, String.valueOf(Store.number(item.get(count)) + 1));
        }
        Map<String, Object> view = store.view(item, r.user());
        view.put("count", String.valueOf(Store.list(item.get("listPics")).size()));
        Map<String, Object> out = ok(view);
        List<Map<String, Object>> related = channel(news(), Store.str(item.get("channel")).split(",")[0], "要闻");
        related.remove(item);
        out.put("dataRlvc", store.views(Store.page(related, 1, 3), r.user()));
        List<Map<String, Object>> picks = Store.having(news(), "channel", "要闻");
        picks.remove(item);
        out.put("editorPickList", store.views(Store.page(picks, 1, 3), r.user()));
        return out;
    }

    private Object liveRoom(Request r) {
        Map<String, Object> live = store.get("news", r.get("id"));
        List<Object> room = live == null ? new ArrayList<>() : Store.list(live.get("room"));
        List<Object> page = Store.page(room, r.page(), r.pageSize());
        return page.isEmpty() ? fail(1, "没有更多数据") : ok(page);
    }

    /**
     * The live room's poll (apptype "frush"): the live's state, title, picture, summary and video
     * from its kept record, and whether the room holds a post newer than "inpubtime" (isHaveNew Y/N).
     */
    private Object livePoll(Request r) {
        Map<String, Object> live = store.get("news", r.get("id"));
        if (live == null) {
            return fail(2, "直播不存在");
        }
        String since = r.get("inpubtime");
        boolean newer = false;
        for (Object post : Store.list(live.get("room"))) {
            newer |= Store.str(Store.map(post).get("pubtime")).compareTo(since) > 0;
        }
        Map<String, Object> out = ok(new ArrayList<>());
        out.put("isHaveNew", newer ? "Y" : "N");
        out.put("status", Store.str(live.get("status")));
        out.put("zbTitle", Store.str(live.get("title")));
        out.put("zbPicture", Store.str(live.get("picture")));
        out.put("zbSummary", Store.str(live.get("summary")));
        out.put("video", Store.str(live.get("video")));
        return out;
    }

    /** Ended lives page by page in data; coming, running and banner lives on the first page. */
    private Object liveList(Request r) {
        List<Map<String, Object>> lives = Store.having(news(), "classify", "zb");
        List<Map<String, Object>> ended = Store.page(Store.having(lives, "status", "yjs"), r.page(), r.pageSize());
        Map<String, Object> out = ended.isEmpty() ? fail(1, "没有更多数据") : ok(null);
        out.put("data", store.views(ended, r.user()));
        boolean first = r.page() == 1;
        out.put("ygList", first ? store.views(Store.having(lives, "status", "yg"), r.user()) : new ArrayList<>());
        out.put("zbzList", first ? store.views(Store.having(lives, "status", "zbz"), r.user()) : new ArrayList<>());
        out.put("bannerLiveList", first ? store.views(Store.having(lives, "banner", "Y"), r.user()) : new ArrayList<>());
        if (first && !(Store.list(out.get("ygList")).isEmpty() && Store.list(out.get("zbzList")).isEmpty())) {
            out.put("msgcode", 0);
        }
        return out;
    }

    /** A special topic: its pictures (member news with a picture) and its tabs of news. */
    private Object topic(Request r) {
        Map<String, Object> topic = store.get("news", r.get("id"));
        if (topic == null) {
            return fail(2, "专题不存在");
        }
        List<Map<String, Object>> members = Store.having(news(), "ztId", Store.str(topic.get("id")));
        Map<String, Object> data = store.view(topic, r.user());
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Map<String, Object> news : members) {
            if (!Store.str(news.get("picture")).isEmpty()) {
                Map<String, Object> pic = new LinkedHashMap<>(news);
                pic.put("pic", news.get("picture"));
                pic.put("docid", news.get("id"));
                pic.put("url", news.get("shareUrl"));
                pics.add(pic);
            }
        }
        data.put("pics", pics);
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Object o : Store.list(topic.get("tabs"))) {
            Map<String, Object> tab = new LinkedHashMap<>(Store.map(o));
            List<Map<String, Object>> inTab = Store.having(members, "tabId", Store.str(tab.get("tabId")));
            tab.put("count", String.valueOf(inTab.size()));
            tab.put("newsList", store.views(Store.page(inTab, 1, 4), r.user()));
            tabs.add(tab);
        }
        return withData(ok(data), "lanmuList", tabs);
    }

    private Object topicNews(Request r) {
        List<Map<String, Object>> members = Store.having(news(), "ztId", r.get("id"));
        return list(r, r.get("tabId").isEmpty() ? members : Store.having(members, "tabId", r.get("tabId")));
    }

    /** The columns home: three column groups and the latest news of all columns. */
    private Object columnsHome(Request r) {
        List<Map<String, Object>> columns = store.kind("column");
        Map<String, Object> out = ok(null);
        for (String group : new String[] {"jx", "jwyjy", "jwtj"}) {
            List<Map<String, Object>> inGroup = Store.having(columns, "zjType", group);
            Map<String, Object> section = new LinkedHashMap<>();
            section.put(group + "List", store.views(inGroup, r.user()));
            section.put(group + "Count", String.valueOf(inGroup.size()));
            out.put(group, section);
        }
        List<Map<String, Object>> latest = new ArrayList<>();
        for (Map<String, Object> item : news()) {
            if (!Store.str(item.get("albumId")).isEmpty()) {
                latest.add(item);
            }
        }
        List<Map<String, Object>> page = Store.page(latest, r.page(), r.pageSize());
        if (page.isEmpty() && r.page() > 1) {
            out.putAll(fail(1, "没有更多数据"));
        }
        out.put("type", withData(new LinkedHashMap<>(), "typeList", store.views(page, r.user())));
        return out;
    }

    /** One column: its record, its news picked for the recommendation row and as one column group, and a page of its news. */
    private Object column(Request r) {
        Map<String, Object> column = store.get("column", r.get("id"));
        if (column == null) {
            return fail(1, "专栏不存在");
        }
        Map<String, Object> out = ok(null);
        List<Map<String, Object>> all = Store.having(news(), "albumId", Store.str(column.get("id")));
        if (r.page() == 1) {
            out.put("zj", withData(new LinkedHashMap<>(), "zj", store.view(column, r.user())));
            out.put("shareContent", column.get("short_content"));
            out.put("zjjx", withData(new LinkedHashMap<>(), "zjList", store.views(Store.page(all, 1, 5), r.user())));
            if (!all.isEmpty()) {
                // One column group: the column's news, whose "more" row asks getZjkColumnList by this id.
                Map<String, Object> group = withData(new LinkedHashMap<>(), "columnListId", column.get("id"));
                group.put("columnListName", column.get("title2"));
                group.put("columnList", store.views(all, r.user()));
                out.put("albumNewslist", List.of(group));
            }
        }
        List<Map<String, Object>> page = Store.page(all, r.page(), r.pageSize());
        if (!page.isEmpty()) {
            out.put("type", withData(new LinkedHashMap<>(), "type2List", store.views(page, r.user())));
        }
        return out;
    }

    private Object reporter(Request r) {
        Map<String, Object> reporter = store.get("reporter", r.get("id", "reporterId"));
        if (reporter == null) {
            return fail(2, "记者不存在");
        }
        Map<String, Object> data = store.view(reporter, r.user());
        List<Map<String, Object>> works = Store.having(news(), "reporterId", Store.str(reporter.get("id")));
        data.put("isOrder", store.collected(r.user()).contains(Store.str(reporter.get("id"))));
        data.put("newsCount", String.valueOf(works.size()));
        data.put("newsList", store.views(Store.page(works, r.page(), r.pageSize()), r.user()));
        return ok(data);
    }

    private List<Map<String, Object>> inRegion(List<Map<String, Object>> all, Request r) {
        String region = r.get("region");
        return region.isEmpty() || "ALL".equals(region) || "全部".equals(region) ? all : Store.having(all, "region", region);
    }

    private Object companies(Request r) {
        String channel = r.get("channel");
        List<Map<String, Object>> all = store.kind("company");
        return list(r, inRegion(channel.isEmpty() || "ALL".equals(channel) ? all : Store.having(all, "channel", channel), r));
    }

    /** The companies and organisations the user follows. */
    private Object followed(Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String id : store.collected(r.user())) {
            Map<String, Object> company = store.get("company", id);
            if (company != null) {
                all.add(0, company);
            }
        }
        String channel = r.get("channel");
        return list(r, inRegion(channel.isEmpty() || "ALL".equals(channel) ? all : Store.having(all, "channel", channel), r));
    }

    private Object companyHome(Request r) {
        Map<String, Object> company = store.get("company", r.get("id"));
        Map<String, Object> out = list(r, Store.having(news(), "companyId", r.get("id")));
        if (company != null) {
            for (String key : new String[] {"cmpUrl", "intro", "shareUrl"}) {
                out.put(key, company.get(key));
            }
        }
        return out;
    }

    private Object chineseBusinessHome(Request r) {
        List<Map<String, Object>> orgs = Store.having(store.kind("company"), "channel", "hshc");
        Map<String, Object> out = ok(orgs.size());
        out.put("listComp", store.views(Store.page(orgs, 1, 8), r.user()));
        out.put("listNews", store.views(Store.page(Store.having(news(), "channel", "hshc"), 1, 10), r.user()));
        out.put("mainPic", Store.map(store.seed.get("home")).get("hshcPic"));
        return out;
    }

    /** Search over every kind of news at once, one list per kind. */
    private Object searchAll(Request r) {
        String words = r.get("searchWord");
        Map<String, Object> out = ok(null);
        List<Map<String, Object>> byTitle = Store.search(news(), words, "title", "long_title");
        List<Map<String, Object>> any = search(news(), r);
        out.put("btList", store.views(byTitle, r.user()));
        out.put("zwList", store.views(Store.having(any, "classify", "zw"), r.user()));
        out.put("kbList", store.views(Store.search(store.kind("kb"), words, TEXT), r.user()));
        out.put("ztList", store.views(Store.having(any, "classify", "zt"), r.user()));
        out.put("spList", store.views(Store.having(any, "classify", "sp"), r.user()));
        out.put("zbList", store.views(Store.having(any, "classify", "zb"), r.user()));
        if (any.isEmpty() && Store.list(out.get("kbList")).isEmpty()) {
            out.putAll(fail(1, "没有搜索结果"));
        }
        return out;
    }

    private Object pushList(Request r) {
        // The message centre asks for a day as yyyyMMdd; pubtime starts with yyyy-MM-dd.
        String day = r.get("date").replaceFirst("^(\\d{4})(\\d{2})(\\d{2})$", "$1-$2-$3");
        List<Map<String, Object>> pushed = new ArrayList<>();
        for (Map<String, Object> item : Store.having(news(), "push", "Y")) {
            if (Store.str(item.get("pubtime")).startsWith(day)) {
                pushed.add(item);
            }
        }
        return list(r, pushed);
    }

    /** Collect or uncollect (also follow and subscribe): isCollect Y or N, kept per user. */
    private Object collect(Request r) {
        String user = r.user();
        String id = r.get("id");
        if (user.isEmpty()) {
            return fail(2, "请先登录");
        }
        if (!store.byId.containsKey(id)) {
            return fail(2, "内容不存在");
        }
        Set<String> set = store.collected(user);
        if ("N".equalsIgnoreCase(r.get("isCollect"))) {
            set.remove(id);
        } else {
            set.add(id);
        }
        return ok(set.contains(id) ? 1 : 0);
    }

    /** The user's collected news ("news") or lives ("live"), latest first. */
    private Object collectList(Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String id : store.collected(r.user())) {
            Map<String, Object> item = store.byId.get(id);
            boolean live = item != null && "zb".equals(item.get("classify"));
            if (item != null && !"company".equals(item.get("kind")) && !"column".equals(item.get("kind"))
                    && !"reporter".equals(item.get("kind")) && live == "live".equals(r.get("type"))) {
                all.add(0, item);
            }
        }
        return list(r, all);
    }

    /** ids: "id", "id-count-position" or "id-type-title"; each user likes an item once. */
    private Object like(Request r) {
        boolean counted = false;
        for (String part : r.get("ids", "id").split(",")) {
            String id = part.split("-")[0];
            Map<String, Object> item = store.byId.get(id);
            if (item != null && store.liked(r.user()).add(id)) {
                item.put("qiang", String.valueOf(Store.number(item.get("qiang")) + 1));
                counted = true;
            }
        }
        return counted ? ok(null) : fail(1, "已经赞过了");
    }

    private Object comments(Request r) {
        List<Map<String, Object>> all = store.commentsOf(r.get("id", "newsId", "news_id", "d_id", "toUrl"));
        List<Map<String, Object>> page = Store.page(all, r.page(), r.pageSize());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "success");
        out.put("islastpage", String.valueOf(r.page() * r.pageSize() >= all.size()));
        out.put("comment_total", String.valueOf(all.size()));
        out.put("commentList", page);
        return out;
    }

    private Object submitComment(Request r) {
        String id = r.get("id", "newsId", "news_id", "d_id", "toUrl");
        String text = r.get("content", "text", "comment");
        Map<String, Object> out = new LinkedHashMap<>();
        if (!store.byId.containsKey(id) || text.trim().isEmpty()) {
            out.put("status", "fail");
            out.put("message", text.trim().isEmpty() ? "评论内容不能为空" : "内容不存在");
            return out;
        }
        Map<String, Object> user = store.user("id", r.user());
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", store.newId());
        comment.put("newsId", id);
        comment.put("username", user == null ? "网友" : Store.str(user.get("nickName")).isEmpty() ? user.get("userName") : user.get("nickName"));
        comment.put("content", text);
        comment.put("posttime", String.valueOf(System.currentTimeMillis() / 1000));
        comment.put("imgUrl", user == null ? "" : user.get("headImg"));
        store.comments.add(0, comment);
        out.put("status", "success");
        out.put("message", "评论成功");
        return out;
    }

    /** Feedback, reports and usage events are kept as they came. */
    private Object keep(Request r, String what, String message) {
        Map<String, Object> record = new LinkedHashMap<>(r.params);
        record.put("kind", what);
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.received.add(record);
        Map<String, Object> out = ok(what);
        out.put("message", message);
        return out;
    }

    /** Company-register records (kept under the company's "tyc" entry), TycBaseBean envelope. */
    private Object companyRecord(Request r, String section) {
        String key = r.get("keyword", "word", "name", "id");
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> company : Store.search(store.kind("company"), key, "name", "tycId", "companyCode")) {
            if (company.containsKey("tyc")) {
                found.add(company);
            }
        }
        Object result = null;
        if ("search".equals(section)) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : found) {
                Map<String, Object> item = new LinkedHashMap<>(Store.map(Store.map(c.get("tyc")).get("ic")));
                item.put("id", c.get("tycId"));
                item.put("name", c.get("name"));
                items.add(item);
            }
            result = items.isEmpty() ? null : withData(withData(new LinkedHashMap<>(), "total", items.size()), "items", items);
        } else if (!found.isEmpty()) {
            result = Store.map(found.get(0).get("tyc")).get(section);
        }
        out.put("error_code", result == null ? 300000 : 0);
        out.put("reason", result == null ? "无数据" : "ok");
        out.put("result", result);
        return out;
    }

    private Object oldDetail(Request r) {
        String key = r.get("toUrl", "url", "id");
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> item : news()) {
            if (key.equals(item.get("toUrl")) || key.equals(item.get("id"))) {
                out.put("status", "success");
                out.put("news", store.view(item, r.user()));
                out.put("commentList", Store.page(store.commentsOf(Store.str(item.get("id"))), 1, 3));
                return out;
            }
        }
        out.put("status", "fail");
        return out;
    }

    private Object oldList(Request r, List<Map<String, Object>> all) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "success");
        out.put("totalCount", String.valueOf(all.size()));
        out.put("islastpage", String.valueOf(r.page() * r.pageSize() >= all.size()));
        out.put("contentlist", store.views(Store.page(all, r.page(), r.pageSize()), r.user()));
        return out;
    }

    /** Web pages the app opens (article pages by id, topic and site pages): plain HTML. */
    private Object page(Request r) {
        Map<String, Object> item = store.byId.get(r.get("id", "docid", "columnId", "listId"));
        String title = item == null ? r.path.substring(r.path.lastIndexOf('/') + 1) : Store.str(item.get("title"));
        String body = item == null ? "" : Store.str(item.get("content"));
        // The older screens' article pages (/page?id=) are GB2312, as their offline download reads them.
        String charset = "/page".equals(r.path) ? "gb2312" : "utf-8";
        return "<!DOCTYPE html><html><head><meta charset=\"" + charset + "\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
