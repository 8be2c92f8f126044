// Stand-in for the app's backend (not part of the app): the data the stand-in server keeps in
// memory, loaded from the seed file (stubs/server/seed.json) and changed by the app's writes.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Every kept record is a map whose keys are the JSON field names the app reads. "items" holds
 * all content, each item with a "kind": news (articles, videos, picture sets, topics, lives,
 * announcements), kb (bulletins), column (albums), company, reporter. Ids are unique across
 * kinds, so one collect or like set per user covers all of them.
 */
final class Store {

    final Map<String, Object> seed;
    final List<Map<String, Object>> items = new ArrayList<>();
    final Map<String, Map<String, Object>> byId = new HashMap<>();
    final List<Map<String, Object>> users = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Set<String>> collects = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Map<String, Object>> received = new ArrayList<>();
    private long nextId = 1;

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> seed) {
        this.seed = seed;
        Map<String, Object> defaults = map(seed.get("defaults"));
        for (Object o : list(seed.get("items"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            Object kindDefaults = defaults.get(str(((Map<String, Object>) o).get("kind")));
            item.putAll(map(Json.parse(Json.write(map(kindDefaults)))));
            item.putAll((Map<String, Object>) o);
            if (str(item.get("long_title")).isEmpty() && item.containsKey("title")) {
                item.put("long_title", item.get("title"));
            }
            if (str(item.get("shareUrl")).isEmpty()) {
                item.put("shareUrl", "https://news.example/app/content.jsp?id=" + item.get("id"));
            }
            add(item);
        }
        for (Object o : list(seed.get("users"))) {
            users.add(new LinkedHashMap<>(map(o)));
        }
        for (Object o : list(seed.get("comments"))) {
            comments.add(new LinkedHashMap<>(map(o)));
        }
        for (Map<String, Object> u : users) {
            nextId = Math.max(nextId, number(u.get("id")) + 1);
        }
    }

    void add(Map<String, Object> item) {
        items.add(item);
        byId.put(str(item.get("id")), item);
        nextId = Math.max(nextId, number(item.get("id")) + 1);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    List<Map<String, Object>> kind(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (kind.equals(item.get("kind"))) {
                out.add(item);
            }
        }
        return out;
    }

    Map<String, Object> get(String kind, String id) {
        Map<String, Object> item = byId.get(id);
        return item != null && kind.equals(item.get("kind")) ? item : null;
    }

    Map<String, Object> user(String field, String value) {
        for (Map<String, Object> u : users) {
            if (!value.isEmpty() && value.equals(u.get(field))) {
                return u;
            }
        }
        return null;
    }

    Set<String> collected(String user) {
        return collects.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    Set<String> liked(String user) {
        return likes.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    /** A copy of the item as one user sees it: their collect and like marks, comment count. */
    Map<String, Object> view(Map<String, Object> item, String user) {
        Map<String, Object> out = new LinkedHashMap<>(item);
        String id = str(item.get("id"));
        out.put("isCollect", collected(user).contains(id) ? "Y" : "N");
        out.put("isQiang", liked(user).contains(id) ? "Y" : "N");
        if (!"company".equals(item.get("kind"))) {
            out.put("commentNum", String.valueOf(commentsOf(id).size()));
        }
        if (item.containsKey("albumId")) {
            Map<String, Object> album = get("column", str(item.get("albumId")));
            out.put("album", album == null ? null : view(album, user));
        }
        return out;
    }

    List<Map<String, Object>> views(List<Map<String, Object>> list, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : list) {
            out.add(view(item, user));
        }
        return out;
    }

    List<Map<String, Object>> commentsOf(String id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (id.equals(c.get("newsId"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Items whose field (a comma-separated list, e.g. "channel") names the value. */
    static List<Map<String, Object>> having(List<Map<String, Object>> list, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : list) {
            for (String v : str(item.get(field)).split(",")) {
                if (v.trim().equals(value)) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    /** Items that contain any of the words (separated by commas or spaces) in their text. */
    static List<Map<String, Object>> search(List<Map<String, Object>> list, String words, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : list) {
            for (String word : words.toLowerCase(Locale.ROOT).split("[,\\s]+")) {
                if (!word.isEmpty() && text(item, fields).contains(word)) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    private static String text(Map<String, Object> item, String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            sb.append(str(item.get(f))).append('\n');
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static long number(Object o) {
        try {
            return Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : Collections.<String, Object>emptyMap();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : Collections.emptyList();
    }
}
