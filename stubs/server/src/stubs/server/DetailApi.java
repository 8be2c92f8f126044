// Stand-in for the app's backend (not part of the app): the detail pages' routes that answer in
// another form than ContentApi's. A topic's full news list (ZTAllNews) reads the topic's shareUrl
// from "data" and the page of news from "newsList"; msgcode 1 when the page is empty. An
// announcement's PDF (announcement_pdf_url, opened by PdfActivity) is a one-page PDF of its
// code and time. The article answers also carry the body as plain text ("contentText"), which
// the share cards print. The column search sends its search word URL-encoded once more
// (EncodeUtils.encode): the news and bulletin searches decode it. A news search keeps to the
// kind its searchType code names: 8 titles, 9 titles and text, 3 lives, 13 topics, 12
// announcements.
package stubs.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubs.server.NewsServer.Request;

final class DetailApi {

    private final Store store;

    DetailApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Request, Object>> routes) {
        routes.put("specialTopicMore", this::topicNews);
        for (String name : new String[] {"newsContent", "newsPicture", "newsLive"}) {
            Function<Request, Object> detail = routes.get(name);
            routes.put(name, r -> withText(detail.apply(r)));
        }
        Function<Request, Object> news = routes.get("getNewsList");
        routes.put("getNewsList", r -> searchNews(decodeWord(r), news));
        Function<Request, Object> bulletins = routes.get("getBulletinList");
        routes.put("getBulletinList", r -> bulletins.apply(decodeWord(r)));
        for (Map<String, Object> item : store.kind("news")) {
            String url = Store.str(item.get("announcement_pdf_url"));
            if (!url.isEmpty()) {
                routes.put(url.substring(url.lastIndexOf('/') + 1), r -> pdf(item.get("announcement_code") + " " + item.get("announcement_pubtime")));
            }
        }
    }

    private static Request decodeWord(Request r) {
        String word = r.params.get("searchWord");
        if (word != null && word.contains("%")) {
            try {
                r.params.put("searchWord", URLDecoder.decode(word, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // not an encoded word: searched as it came
            }
        }
        return r;
    }

    private Object searchNews(Request r, Function<Request, Object> others) {
        List<Map<String, Object>> items = store.kind("news");
        String[] fields = {"title", "long_title", "content", "summary"};
        switch (r.get("searchType")) {
            case "8":
                fields = new String[] {"title", "long_title"};
                break;
            case "3":
                items = Store.having(items, "classify", "zb");
                break;
            case "13":
                items = Store.having(items, "classify", "zt");
                break;
            case "12":
                items.removeIf(item -> Store.str(item.get("announcement_code")).isEmpty());
                fields = new String[] {"title", "announcement_name", "announcement_code"};
                break;
            case "9":
                break;
            default:
                return others.apply(r);
        }
        if (r.get("searchWord").isEmpty()) {
            return others.apply(r);
        }
        List<Map<String, Object>> found = Store.search(items, r.get("searchWord"), fields);
        List<Map<String, Object>> page = Store.page(found, r.page(), r.pageSize());
        Map<String, Object> out = page.isEmpty() ? ContentApi.fail(1, "没有更多数据") : ContentApi.ok(store.views(page, r.user()));
        out.put("count", found.size());
        return out;
    }

    private static Object withText(Object answer) {
        Map<String, Object> data = Store.map(Store.map(answer).get("data"));
        if (data.containsKey("content")) {
            data.put("contentText", Store.str(data.get("content")).replaceAll("<[^>]*>", "").trim());
        }
        return answer;
    }

    private Object topicNews(Request r) {
        Map<String, Object> topic = store.get("news", r.get("id"));
        if (topic == null) {
            return ContentApi.fail(2, "内容不存在");
        }
        List<Map<String, Object>> members = Store.having(store.kind("news"), "ztId", r.get("id"));
        if (!r.get("tabId").isEmpty()) {
            members = Store.having(members, "tabId", r.get("tabId"));
        }
        List<Map<String, Object>> page = Store.page(members, r.page(), r.pageSize());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shareUrl", topic.get("shareUrl"));
        Map<String, Object> out = page.isEmpty() ? ContentApi.fail(1, "没有更多数据") : ContentApi.ok(data);
        out.put("newsList", store.views(page, r.user()));
        return out;
    }

    /** A one-page PDF that shows the text (ASCII: the base font has no CJK). */
    private static String pdf(String text) {
        String line = text.replaceAll("([()\\\\])", "\\\\$1");
        String stream = "BT /F1 18 Tf 40 780 Td (" + line + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        return out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }
}
