// Backend replacement (stand-in for the app's server, which cannot be had here): one API call.
package remay.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The JSON body of one call, the member its token names (null without one) and the state. */
final class Req {
    /** One endpoint: returns the payload fields that go next to code and msg. */
    interface Handler {
        JsonObject call(Req r);
    }

    final JsonObject body;
    final JsonObject me;
    final Db db;

    Req(JsonObject body, JsonObject me, Db db) {
        this.body = body;
        this.me = me;
        this.db = db;
    }

    int meId() {
        return me == null ? 0 : J.i(me, "member_id");
    }

    int i(String k) {
        return J.i(body, k);
    }

    double d(String k) {
        return J.d(body, k);
    }

    /** Trimmed string, "" when absent. */
    String s(String k) {
        return J.str(body, k);
    }

    JsonArray a(String k) {
        return J.a(body, k);
    }

    /** BasePageRequest's page, 1-based. */
    int page() {
        return Math.max(1, i("page"));
    }

    /**
     * Rows a page: BasePageRequest's page_size, but at least 20, since the app's lists take a page
     * shorter than 11 or than 20 rows as the last one.
     */
    int pageSize() {
        return Math.min(Math.max(i("page_size"), 20), 200);
    }

    /** The requested page of items. */
    <T> List<T> page(List<T> all) {
        int from = Math.min(all.size(), (page() - 1) * pageSize());
        return all.subList(from, Math.min(all.size(), from + pageSize()));
    }

    /** Adds the list (left out when empty) and the paging fields to a response. */
    <T> JsonObject paged(JsonObject out, String field, List<T> all) {
        J.put(out, field, J.opt(page(all)));
        J.put(out, "page", page());
        J.put(out, "page_size", pageSize());
        J.put(out, "total", all.size());
        return out;
    }
}
