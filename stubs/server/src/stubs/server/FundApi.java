// Stand-in for the app's backend (not part of the app): the fund channel's home page. Asked with
// column "all", getFundNewsList answers one object: a page of the fund news ("hydt") and, on the
// first page, the fresh headlines (column "xtt") and the fund items marked as banner. Any other
// column keeps ContentApi's plain list.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubs.server.NewsServer.Request;

final class FundApi {

    private final Store store;

    FundApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Request, Object>> routes) {
        Function<Request, Object> column = routes.get("getFundNewsList");
        routes.put("getFundNewsList", r -> "all".equals(r.get("column")) ? home(r) : column.apply(r));
    }

    private Object home(Request r) {
        List<Map<String, Object>> fund = Store.having(store.kind("news"), "channel", "基金");
        List<Map<String, Object>> page = Store.page(fund, r.page(), r.pageSize());
        if (page.isEmpty()) {
            return ContentApi.fail(1, "没有更多数据");
        }
        boolean first = r.page() == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hydt", store.views(page, r.user()));
        data.put("xtt", first ? store.views(Store.having(store.kind("news"), "channel", "xtt"), r.user()) : new ArrayList<>());
        data.put("banner", first ? store.views(Store.having(fund, "banner", "Y"), r.user()) : new ArrayList<>());
        return ContentApi.ok(data);
    }
}
