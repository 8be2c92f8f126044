// Stand-in for the app's backend (not part of the app): the live room's poll. Asked with apptype
// "frush", newsLiveRoom answers the live's state, title, picture, summary and video from its kept
// record, and whether the room holds a post newer than "inpubtime" (isHaveNew Y/N).
package stubs.server;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

import stubs.server.NewsServer.Request;

final class MediaApi {

    private final Store store;

    MediaApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Request, Object>> routes) {
        Function<Request, Object> room = routes.get("newsLiveRoom");
        routes.put("newsLiveRoom", r -> "frush".equals(r.get("apptype")) ? poll(r) : room.apply(r));
    }

    private Object poll(Request r) {
        Map<String, Object> live = store.get("news", r.get("id"));
        if (live == null) {
            return ContentApi.fail(2, "直播不存在");
        }
        String since = r.get("inpubtime");
        boolean newer = false;
        for (Object post : Store.list(live.get("room"))) {
            newer |= Store.str(Store.map(post).get("pubtime")).compareTo(since) > 0;
        }
        Map<String, Object> out = ContentApi.ok(new ArrayList<>());
        out.put("isHaveNew", newer ? "Y" : "N");
        out.put("status", Store.str(live.get("status")));
        out.put("zbTitle", Store.str(live.get("title")));
        out.put("zbPicture", Store.str(live.get("picture")));
        out.put("zbSummary", Store.str(live.get("summary")));
        out.put("video", Store.str(live.get("video")));
        return out;
    }
}
