// Stand-in for the app's backend (not part of the app): the home-screen widgets' feed. The one
// getWidgetNews answer serves all three widgets: the small and big ones read news stories from
// "data", the middle one bulletins from "flashNewsList" (which ContentApi already answers).
package stubs.server;

import java.util.Map;
import java.util.function.Function;

import stubs.server.NewsServer.Request;

final class WidgetApi {

    private final Store store;

    WidgetApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Request, Object>> routes) {
        Function<Request, Object> bulletins = routes.get("getWidgetNews");
        routes.put("getWidgetNews", r -> {
            Map<String, Object> out = Store.map(bulletins.apply(r));
            out.put("data", store.views(Store.page(store.kind("news"), 1, 4), r.user()));
            return out;
        });
    }
}
