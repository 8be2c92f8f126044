// Stand-in for the app's backend (not part of the app): what the older screens of
// com.brivetix.jingwei.ui ask for. They send their fields as one JSON form field "data"
// (RequestParamsBuilder), read articles under their older names (toUrl, appImg, short_title,
// shortContent, channelImgUrl), open a column page through getAlbumDetail, send feedback to
// submitAdvice, and play the lottery (getPrizeInfo, drawPrize).
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import stubs.server.NewsServer.Request;

final class JingweiApi {

    private static final int ALBUM_PAGE = 10;
    private static final String PAGE = "http://news.example/page?id=";
    private final Store store;
    private final Map<String, List<Map<String, Object>>> won = new HashMap<>();
    private final Map<String, Integer> drawn = new HashMap<>();
    private final Random random = new Random();

    JingweiApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Request, Object>> routes) {
        for (String name : new String[] {"getCommentList", "submitComment", "submitZbComment", "getNewsDetail", "getSearchlist", "getNewslist"}) {
            Function<Request, Object> route = routes.get(name);
            routes.put(name, r -> older(route.apply(unwrap(r))));
        }
        // The offline download sends its channel as the request's "content" (ParamsItem(action, page, content, app_type)).
        Function<Request, Object> list = routes.get("getNewslist");
        routes.put("getNewslist", r -> {
            unwrap(r).params.putIfAbsent("channelCode", r.get("content"));
            return list.apply(r);
        });
        // Search sends its page size as "content" and its words as "app_type" (the same ParamsItem).
        Function<Request, Object> search = routes.get("getSearchlist");
        routes.put("getSearchlist", r -> {
            unwrap(r).params.putIfAbsent("keyword", r.get("app_type"));
            r.params.putIfAbsent("pagesize", r.get("content"));
            return search.apply(r);
        });
        // The detail screens ask for an article by its page address (toUrl), which names its id.
        Function<Request, Object> detail = routes.get("getNewsDetail");
        routes.put("getNewsDetail", r -> {
            String url = unwrap(r).get("toUrl", "url", "id");
            if (url.startsWith(PAGE)) {
                r.params.put("id", url.substring(PAGE.length()));
            }
            Map<String, Object> out = Store.map(detail.apply(r));
            if (out.get("news") instanceof Map) {
                Map<String, Object> news = Store.map(out.get("news"));
                news.put("relate_search", links(news, "channel"));
                news.put("today_news", links(news, "pubtime"));
            }
            return out;
        });
        routes.put("getAlbumDetail", this::album);
        // The older feedback form posts its text to submitAdvice: kept like the other feedback.
        routes.put("submitAdvice", routes.get("feedback"));
        routes.put("getPrizeInfo", r -> lottery(r, false));
        routes.put("drawPrize", r -> lottery(r, true));
    }

    /** The fields inside the "data" JSON, beside the ones sent plainly. */
    private static Request unwrap(Request r) {
        String data = r.params.getOrDefault("data", "");
        if (data.trim().startsWith("{")) {
            for (Map.Entry<String, Object> e : Store.map(Json.parse(data)).entrySet()) {
                r.params.putIfAbsent(e.getKey(), Store.str(e.getValue()));
            }
        }
        return r;
    }

    /** Each article of the answer ("news", "contentlist") also under the names the older screens read. */
    private static Object older(Object answer) {
        Map<String, Object> out = Store.map(answer);
        if (out.get("news") instanceof Map) {
            older(Store.map(out.get("news")));
        }
        if (out.get("contentlist") instanceof List) {
            for (Object item : (List<?>) out.get("contentlist")) {
                older(Store.map(item));
            }
        }
        return out;
    }

    private static Map<String, Object> older(Map<String, Object> item) {
        String id = Store.str(item.get("id"));
        item.putIfAbsent("toUrl", PAGE + id);
        item.putIfAbsent("news_id", id);
        item.putIfAbsent("short_title", item.get("title"));
        item.putIfAbsent("shortContent", item.get("summary"));
        item.putIfAbsent("appImg", item.get("picture"));
        item.putIfAbsent("channelImgUrl", item.get("picture"));
        item.putIfAbsent("pic1", item.get("picture"));
        return item;
    }

    /**
     * Up to five other articles that share a channel with this one ("channel") or came out on its
     * day ("pubtime"), as the detail screen's link rows.
     */
    private List<Map<String, Object>> links(Map<String, Object> news, String by) {
        List<String> own = new ArrayList<>(Arrays.asList(Store.str(news.get(by)).split(",")));
        own.remove("");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : store.kind("news")) {
            boolean near = false;
            for (String value : Store.str(item.get(by)).split(",")) {
                near |= "pubtime".equals(by) ? !own.isEmpty() && value.length() >= 10 && own.get(0).startsWith(value.substring(0, 10))
                        : own.contains(value);
            }
            if (near && !Store.str(item.get("id")).equals(Store.str(news.get("id"))) && out.size() < 5) {
                Map<String, Object> link = map("url", PAGE + item.get("id"));
                link.put("image", item.get("picture"));
                link.put("title", item.get("title"));
                link.put("pubtime", item.get("pubtime"));
                out.add(link);
            }
        }
        return out;
    }

    /** A column: its header, the other columns as recommendations, and one page of its articles. */
    private Object album(Request r) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> column = store.get("column", r.get("albumid", "albumId", "id"));
        if (column == null) {
            out.put("status", "fail");
            return out;
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("title", column.get("title"));
        head.put("shortContent", column.get("short_content"));
        head.put("img_horizontal", column.get("img_horizontal"));
        head.put("url", PAGE + column.get("id"));
        out.put("status", "success");
        out.put("zj", map("zj", head));
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> other : store.kind("column")) {
            if (other != column) {
                Map<String, Object> tile = older(new LinkedHashMap<>(other));
                tile.put("channelImgUrl", other.get("img_horizontal"));
                others.add(tile);
            }
        }
        out.put("zjjx", map("zjList", others));
        List<Map<String, Object>> all = Store.having(store.kind("news"), "albumId", Store.str(column.get("id")));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> item : store.views(Store.page(all, r.page(), ALBUM_PAGE), r.user())) {
            page.add(older(item));
        }
        Map<String, Object> type = map("type2List", page);
        if (r.page() * ALBUM_PAGE >= all.size()) {
            type.put("msg", "noMoreData");
        }
        out.put("type", type);
        return out;
    }

    /**
     * The lottery (seed "lottery"): its state from the campaign's window, the user's chances left
     * and prizes won; a draw, while the campaign runs and chances are left, turns the wheel to one
     * of its prizes.
     */
    private Object lottery(Request r, boolean draw) {
        Map<String, Object> lottery = Store.map(store.seed.get("lottery"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        String state = now.compareTo(Store.str(lottery.get("start"))) < 0 ? "prevue"
                : now.compareTo(Store.str(lottery.get("end"))) > 0 ? "end" : "start";
        String user = r.get("userName");
        List<Map<String, Object>> prizes = won.computeIfAbsent(user, k -> new ArrayList<>());
        int left = "start".equals(state) ? (int) Store.number(lottery.get("chances")) - drawn.getOrDefault(user, 0) : 0;
        Map<String, Object> out = new LinkedHashMap<>();
        if (draw && left <= 0) {
            out.put("status", "fail");
            out.put("msg", "start".equals(state) ? "您的抽奖次数已用完" : "prevue".equals(state) ? "活动尚未开始" : "活动已结束");
            return out;
        }
        if (draw) {
            List<Object> pool = Store.list(lottery.get("prizes"));
            Map<String, Object> prize = map("prizeName", pool.get(random.nextInt(pool.size())));
            if (!"谢谢参与".equals(prize.get("prizeName"))) {
                prize.put("prizeCode", store.newId());
                prizes.add(prize);
            }
            drawn.merge(user, 1, Integer::sum);
            left--;
            out.put("prize", prize);
        }
        out.put("status", "success");
        out.put("state", state);
        out.put("overcount", left);
        out.put("msg", "");
        out.put("historyPrize", prizes);
        return out;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, value);
        return out;
    }
}
