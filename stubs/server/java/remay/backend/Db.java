// Backend replacement (stand-in for the app's server, which cannot be had here): in-memory state.
package remay.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import static remay.backend.J.a;
import static remay.backend.J.d;
import static remay.backend.J.i;
import static remay.backend.J.o;
import static remay.backend.J.put;
import static remay.backend.J.r2;
import static remay.backend.J.s;
import static remay.backend.J.str;

/**
 * Tables of JsonObjects seeded from seed.json, plus the rules shared by several endpoints: model
 * views, relations (follow, praise, collect), pricing, order life cycle, wallet and notifications.
 */
final class Db {
    static final String[] PAY_NAMES = {"支付宝", "微信支付", "银联支付"};

    final String host;
    final Random random = new Random();
    JsonObject settings;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, JsonArray> lists = new HashMap<>();
    /** Login token -> member id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** Upload token -> member id. */
    final Map<String, Integer> uploadTokens = new HashMap<>();
    /** Mobile -> {code, sent at}. */
    final Map<String, Object[]> sms = new HashMap<>();
    /** Mobile -> time its SMS code was verified (bindingAccount sends no code). */
    final Map<String, Long> verified = new HashMap<>();
    /** Uploaded files by key. */
    final Map<String, byte[]> files = new HashMap<>();
    private int seq;

    Db(String host) {
        this.host = host;
        load();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- seeding

    /** Drops all state and reads seed.json again. */
    void load() {
        tables.clear();
        lists.clear();
        tokens.clear();
        uploadTokens.clear();
        sms.clear();
        verified.clear();
        files.clear();
        seq = 0;
        JsonObject seed;
        try (Reader in = new InputStreamReader(Db.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read remay/backend/seed.json", e);
        }
        long now = now();
        seed = fix(seed, "", now).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getKey().equals("relations")) continue;
            JsonArray arr = e.getValue().getAsJsonArray();
            if (arr.size() > 0 && arr.get(0).isJsonObject()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement x : arr) rows.add(x.getAsJsonObject());
                tables.put(e.getKey(), rows);
            } else {
                lists.put(e.getKey(), arr);
            }
        }
        List<JsonElement> rels = new ArrayList<>();
        for (JsonElement x : seed.getAsJsonArray("relations")) rels.add(x);
        rels.sort(Comparator.comparingLong(x -> x.getAsJsonArray().get(3).getAsLong()));
        for (JsonElement x : rels) {
            JsonArray r = x.getAsJsonArray();
            t("relations").add(o("kind", r.get(0).getAsString(), "a", r.get(1).getAsInt(), "b", r.get(2).getAsInt(),
                    "seq", ++seq, "create_time", now + r.get(3).getAsLong()));
        }
        for (JsonObject r : t("shuomiao_read")) {
            int last = 0;
            for (JsonObject rel : t("relations")) {
                if (str(rel, "kind").equals("fm") && i(rel, "b") == i(r, "member_id") && J.l(rel, "create_time") <= J.l(r, "before_time")) {
                    last = Math.max(last, i(rel, "seq"));
                }
            }
            put(member(i(r, "member_id")), "fm_read_seq", last);
        }
        for (JsonObject ord : new ArrayList<>(t("orders"))) seedOrder(ord);
    }

    /** Resolves img/ names to URLs on this server and relative *_time values (|v| < 1e9) to epoch seconds. */
    private JsonElement fix(JsonElement e, String key, long now) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), fix(x.getValue(), x.getKey(), now));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(fix(x, key, now));
            return out;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString() && p.getAsString().startsWith("img/")) return new JsonPrimitive(host + p.getAsString());
            if (p.isNumber() && key.endsWith("_time") && Math.abs(p.getAsLong()) < 1000000000L) return new JsonPrimitive(now + p.getAsLong());
        }
        return e;
    }

    /** Turns a seeded order (lines, status, times) into a full order as orderCreate and the life cycle would. */
    private void seedOrder(JsonObject ord) {
        JsonObject buyer = member(i(ord, "member_id"));
        JsonObject q = quote(i(ord, "member_id"), a(ord, "lines"), 0, false);
        long created = J.l(ord, "create_time");
        int status = i(ord, "status");
        JsonObject addr = byId("addresses", "address_id", i(ord, "address_id"));
        fillOrder(ord, q, addr, created);
        if (status >= 1 && status != 4 && status != 5) {
            put(ord, "pay_time", created + 60);
            if (status == 1) put(ord, "pay_time", now());
            createCommissions(ord, buyer);
        }
        if (status >= 2 && status != 4 && status != 5) {
            ship(ord, created + 3600);
            put(ord, "status", status);
        }
        if (status == 3 || status == 6) put(ord, "finish_time", created + 86400 * 3);
        if (status == 3) settleCommissions(ord, 2);
        if (status == 6) {
            put(ord, "after_time", created + 86400 * 4);
            put(ord, "after_type", i(ord, "after_status") == 5 ? 1 : 0);
            settleCommissions(ord, 3);
        }
    }

    // ---------------------------------------------------------------- tables

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonArray list(String name) {
        JsonArray arr = lists.get(name);
        return arr == null ? new JsonArray() : arr;
    }

    JsonObject byId(String table, String idField, int id) {
        if (id == 0) return null;
        for (JsonObject x : t(table)) {
            if (i(x, idField) == id) return x;
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : t(table)) {
            if (p.test(x)) out.add(x);
        }
        return out;
    }

    /** Adds a row with the next id (max + 1) and create_time now. */
    JsonObject insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonObject x : t(table)) max = Math.max(max, i(x, idField));
        put(row, idField, max + 1);
        if (!row.has("create_time")) put(row, "create_time", now());
        t(table).add(row);
        return row;
    }

    int nextSeq() {
        return ++seq;
    }

    static <T> List<T> sortDesc(List<T> items, java.util.function.ToDoubleFunction<T> key) {
        items.sort(Comparator.comparingDouble(key).reversed());
        return items;
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- relations

    /** kind: fm follow member, fl follow label, pn praise note, cn collect note, cg collect goods. */
    boolean rel(String kind, int a, int b) {
        return findRel(kind, a, b) != null;
    }

    private JsonObject findRel(String kind, int a, int b) {
        for (JsonObject r : t("relations")) {
            if (i(r, "a") == a && i(r, "b") == b && str(r, "kind").equals(kind)) return r;
        }
        return null;
    }

    /** Adds or removes a relation; true when something changed. */
    boolean setRel(String kind, int a, int b, boolean on) {
        JsonObject r = findRel(kind, a, b);
        if (on && r == null) {
            t("relations").add(o("kind", kind, "a", a, "b", b, "seq", nextSeq(), "create_time", now()));
            return true;
        }
        if (!on && r != null) {
            t("relations").remove(r);
            return true;
        }
        return false;
    }

    /** Relations of a kind, newest first; a or b fixed (the other 0). */
    List<JsonObject> rels(String kind, int a, int b) {
        List<JsonObject> out = where("relations", r -> str(r, "kind").equals(kind) && (a == 0 || i(r, "a") == a) && (b == 0 || i(r, "b") == b));
        return sortDesc(out, r -> i(r, "seq"));
    }

    void dropRels(String kind, int b) {
        t("relations").removeIf(r -> str(r, "kind").equals(kind) && i(r, "b") == b);
    }

    // ---------------------------------------------------------------- members

    JsonObject member(int id) {
        return byId("members", "member_id", id);
    }

    JsonObject memberByMobile(String mobile) {
        for (JsonObject m : t("members")) {
            if (!mobile.isEmpty() && mobile.equals(s(m, "mobile"))) return m;
        }
        return null;
    }

    JsonObject newMember(String mobile, String password, String wxCode) {
        JsonObject m = insert("members", "member_id", o("mobile", mobile, "password", password, "wx_code", wxCode,
                "role_id", 1, "up_id", 0, "points", 0, "birthday", 0, "personal_introduction", ""));
        int id = i(m, "member_id");
        put(m, "member_sn", "RM" + (100000 + id));
        put(m, "wechat_avatar", host + "img/avatar-" + id + ".png");
        put(m, "wechat_nickname", mobile == null ? "微信用户" + id : "用户" + mobile.substring(mobile.length() - 4));
        return m;
    }

    static String nick(JsonObject m) {
        return str(m, "wechat_nickname");
    }

    /** User: the short form of a member in notes, comments, messages. */
    JsonObject user(JsonObject m, int viewer) {
        if (m == null) return o("member_id", 0, "wechat_nickname", "已注销用户", "wechat_avatar", host + "img/avatar-0.png");
        int id = i(m, "member_id");
        String mobile = s(m, "mobile");
        if (mobile != null && id != viewer && mobile.length() == 11) mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        return o("member_id", id, "mobile", mobile, "wechat_nickname", nick(m), "wechat_avatar", s(m, "wechat_avatar"),
                "is_follow", rel("fm", viewer, id) ? 1 : 0, "address", s(m, "address"));
    }

    JsonObject role(int roleId) {
        JsonObject r = byId("roles", "role_id", roleId);
        return r == null ? null : o("role_id", roleId, "name", s(r, "name"), "group_back", d(r, "group_back"),
                "group_sale", i(r, "group_sale"), "person_back", d(r, "person_back"), "person_sale", i(r, "person_sale"));
    }

    /** Members whose up_id is this member (level 1) and their own fans (level 2). */
    List<JsonObject> fans(int id, boolean group) {
        List<JsonObject> out = where("members", m -> i(m, "up_id") == id && id != 0);
        if (group) {
            for (JsonObject f : new ArrayList<>(out)) out.addAll(fans(i(f, "member_id"), false));
        }
        return out;
    }

    /** Sales of paid orders between from and to, by these buyers. */
    double sales(List<Integer> buyers, long from, long to) {
        double sum = 0;
        for (JsonObject ord : t("orders")) {
            int st = i(ord, "status");
            long paid = J.l(ord, "pay_time");
            if (buyers.contains(i(ord, "member_id")) && paid > 0 && st != 4 && st != 5 && !(st == 6 && i(ord, "after_status") == 3)
                    && paid >= from && paid < to) {
                sum += d(ord, "total_last_price");
            }
        }
        return r2(sum);
    }

    /** Start and end of the current month: the assessment period of the roles. */
    static long[] period() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long start = c.getTimeInMillis() / 1000;
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis() / 1000 - 1};
    }

    int noteCount(int memberId, boolean all) {
        return where("notes", n -> i(n, "member_id") == memberId && (all || i(n, "is_check") == 1)).size();
    }

    /** UserInfoModel, as seen by viewer; the wallet fields only for the member itself. */
    JsonObject userInfo(JsonObject m, int viewer) {
        int id = i(m, "member_id");
        boolean self = id == viewer;
        JsonObject now = role(i(m, "role_id"));
        JsonObject up = role(i(m, "role_id") + 1);
        JsonObject upline = member(i(m, "up_id"));
        long[] p = period();
        List<Integer> group = new ArrayList<>();
        group.add(id);
        for (JsonObject f : fans(id, true)) group.add(i(f, "member_id"));
        double sale = sales(group, p[0], p[1]);
        JsonObject out = o("member_id", id, "member_sn", s(m, "member_sn"), "wechat_nickname", nick(m),
                "wechat_avatar", s(m, "wechat_avatar"), "personal_introduction", s(m, "personal_introduction"),
                "birthday", i(m, "birthday"), "now_role", now, "up_role", up, "role_name", now == null ? null : s(now, "name"),
                "up_name", upline == null ? null : nick(upline), "note_num", noteCount(id, self),
                "label_num", rels("fl", id, 0).size(), "follow_num", rels("fm", id, 0).size(), "fans_num", rels("fm", 0, id).size(),
                "collect_num", rels("cn", id, 0).size() + rels("cg", id, 0).size(), "is_follow", rel("fm", viewer, id) ? 1 : 0,
                "qr_code", host + "qr/" + s(m, "member_sn"));
        if (self) {
            double[] w = wallet(id);
            put(out, "sale_moeny", sale);
            put(out, "up_moeny", up == null ? 0 : Math.max(0, r2(i(up, "group_sale") - sale)));
            put(out, "check_start_time", p[0]);
            put(out, "check_end_time", p[1]);
            put(out, "total_commission", w[0]);
            put(out, "wait_commission", w[1]);
            put(out, "use_commission", w[2]);
            put(out, "back_unuse", w[2]);
        }
        return out;
    }

    /** AttentionModel: a row of the follow / follower / search lists. */
    JsonObject attention(JsonObject m, int viewer) {
        int id = i(m, "member_id");
        return o("member_id", id, "wechat_avatar", s(m, "wechat_avatar"), "wechat_nickname", nick(m),
                "note_num", noteCount(id, false), "fans_num", rels("fm", 0, id).size(), "is_follow", rel("fm", viewer, id) ? 1 : 0);
    }

    /** 0 not certified, 1 certified, 4 not an agent (basic role): the values the wallet screen tests. */
    int authStatus(JsonObject m) {
        if (i(m, "role_id") <= 1) return 4;
        return byId("certifications", "member_id", i(m, "member_id")) != null ? 1 : 0;
    }

    // ---------------------------------------------------------------- wallet

    /** {total commission (not cancelled), waiting commission, available balance, withdrawn}. */
    double[] wallet(int id) {
        double total = 0, wait = 0, settled = 0, in = 0, out = 0, drawn = 0;
        for (JsonObject b : where("back_records", b -> i(b, "member_id") == id)) {
            if (i(b, "status") != 3) total += d(b, "total_price");
            if (i(b, "status") == 1) wait += d(b, "total_price");
            if (i(b, "status") == 2) settled += d(b, "total_price");
        }
        for (JsonObject rw : where("rewards", rw -> i(rw, "paid") == 1)) {
            if (i(rw, "author_id") == id) in += d(rw, "money");
            if (i(rw, "member_id") == id && i(rw, "by_balance") == 1) out += d(rw, "money");
        }
        for (JsonObject dep : where("deposits", x -> i(x, "member_id") == id && i(x, "status") != 3)) drawn += d(dep, "price");
        return new double[]{r2(total), r2(wait), r2(settled + in - out - drawn), r2(drawn)};
    }

    /** Commission for the buyer's upline (personal rate) and the upline's upline (group rate). */
    void createCommissions(JsonObject ord, JsonObject buyer) {
        JsonObject up = member(i(buyer, "up_id"));
        for (int level = 0; up != null && level < 2; level++) {
            JsonObject r = byId("roles", "role_id", i(up, "role_id"));
            double rate = d(r, level == 0 ? "person_back" : "group_back");
            if (rate > 0) {
                double amount = r2(d(ord, "total_last_price") * rate);
                insert("back_records", "back_id", o("member_id", i(up, "member_id"), "from_id", i(buyer, "member_id"),
                        "order_id", i(ord, "order_id"), "order_sn", s(ord, "order_sn"), "price", d(ord, "total_last_price"),
                        "person_back", level == 0 ? amount : 0, "group_back", level == 1 ? amount : 0, "total_price", amount,
                        "type", level, "status", 1, "remark", level == 0 ? "粉丝订单返佣" : "小组订单返佣", "create_time", J.l(ord, "pay_time")));
            }
            up = member(i(up, "up_id"));
        }
    }

    /** Moves the order's waiting commissions to 2 (settled) or 3 (cancelled). */
    void settleCommissions(JsonObject ord, int status) {
        for (JsonObject b : t("back_records")) {
            if (i(b, "order_id") == i(ord, "order_id") && i(b, "status") == 1) put(b, "status", status);
        }
    }

    // ---------------------------------------------------------------- notifications

    /** A system notice: 1 points, 2 order, 3 coupon, 4 fans, 5 fan's order, 6 upgrade, 7 system. */
    void notice(int memberId, int type, int skipType, int aimId, String title, String detail) {
        insert("system_messages", "id", o("member_id", memberId, "type", type, "skip_type", skipType, "aim_id", aimId,
                "title", title, "detail", detail, "read", 0));
    }

    /** A community message to the note's author: 1 comment, 2 praise, 3 collect, 4 reward. */
    void community(int to, int from, int noteId, int type, int commentId, int rewardId) {
        if (to == from || to == 0) return;
        insert("community_messages", "message_id", o("member_id", to, "from_id", from, "note_id", noteId, "type", type,
                "comment_id", commentId, "reward_id", rewardId, "read", 0));
    }

    boolean sysRead(JsonObject msg, int member) {
        if (i(msg, "member_id") == 0) return J.ints(a(msg, "read_by")).contains(member);
        return i(msg, "read") == 1;
    }

    List<JsonObject> sysMessages(int member, int type) {
        List<JsonObject> out = where("system_messages", x -> (i(x, "member_id") == member || i(x, "member_id") == 0) && i(x, "type") == type);
        return sortDesc(out, x -> J.l(x, "create_time") * 1000 + i(x, "id"));
    }

    // ---------------------------------------------------------------- notes

    JsonObject note(int id) {
        return byId("notes", "note_id", id);
    }

    /** Approved notes are public; pending and rejected ones only for their author. */
    boolean visible(JsonObject n, int viewer) {
        return n != null && (i(n, "is_check") == 1 || i(n, "member_id") == viewer);
    }

    String[] labelNames(JsonObject n) {
        List<String> names = new ArrayList<>();
        for (int id : J.ints(a(n, "labels"))) {
            JsonObject l = byId("labels", "label_id", id);
            if (l != null) names.add(s(l, "label_name"));
        }
        return names.toArray(new String[0]);
    }

    String cover(JsonObject n) {
        JsonArray p = a(n, "photos");
        return p.size() == 0 ? null : p.get(0).getAsString();
    }

    /** NoteModel: a tile of the note grids. */
    JsonObject noteModel(JsonObject n, int viewer) {
        int id = i(n, "note_id");
        return o("note_id", id, "title", s(n, "title"), "cover", cover(n), "photos", a(n, "photos"), "content", s(n, "content"),
                "labels", labelNames(n), "author", user(member(i(n, "member_id")), viewer), "is_check", i(n, "is_check"),
                "is_praise", rel("pn", viewer, id) ? 1 : 0, "praise_num", rels("pn", 0, id).size());
    }

    /** NotesModel: the small note reference in labels and messages. */
    JsonObject notesModel(JsonObject n) {
        return n == null ? null : o("note_id", i(n, "note_id"), "cover", cover(n), "name", s(n, "title"));
    }

    List<JsonObject> paidRewards(int noteId) {
        return where("rewards", rw -> i(rw, "note_id") == noteId && i(rw, "paid") == 1);
    }

    /** Note: the detail form. */
    JsonObject noteFull(JsonObject n, int viewer) {
        int id = i(n, "note_id");
        JsonObject out = noteModel(n, viewer);
        boolean rewarded = false;
        for (JsonObject rw : paidRewards(id)) rewarded |= i(rw, "member_id") == viewer;
        J.put(out, "remark", s(n, "remark"));
        J.put(out, "is_reward", rewarded ? 1 : 0);
        J.put(out, "is_collect", rel("cn", viewer, id) ? 1 : 0);
        J.put(out, "reward_num", paidRewards(id).size());
        J.put(out, "comment_num", where("comments", c -> i(c, "note_id") == id).size());
        J.put(out, "share_url", host + "share/note/" + id);
        J.put(out, "share_url_wx", host + "share/note/" + id + "?from=wx&member_id=" + viewer);
        return out;
    }

    /** CommentModel as seen by viewer, with the comment it answers one level deep. */
    JsonObject comment(JsonObject c, boolean withParent, int viewer) {
        if (c == null) return null;
        JsonObject parent = withParent ? byId("comments", "comment_id", i(c, "to_comment_id")) : null;
        return o("comment_id", i(c, "comment_id"), "comment_user", user(member(i(c, "member_id")), viewer),
                "comment_type", i(c, "to_comment_id") == 0 ? 2 : 1, "comment_time", i(c, "create_time"),
                "comment_content", s(c, "content"), "comment_by", comment(parent, false, viewer));
    }

    /** Approves or rejects notes whose review time has come (a stand-in moderator). */
    void review() {
        long wait = J.l(settings, "note_review_seconds");
        for (JsonObject n : t("notes")) {
            if (i(n, "is_check") != 0 || now() < J.l(n, "submit_time") + wait) continue;
            String text = str(n, "title") + str(n, "content");
            String bad = null;
            for (String w : J.strs(a(settings, "banned_words"))) {
                if (text.contains(w)) bad = w;
            }
            put(n, "is_check", bad == null ? 1 : 2);
            put(n, "remark", bad == null ? null : "内容包含违规词「" + bad + "」，请修改后重新提交");
        }
    }

    // ---------------------------------------------------------------- goods

    JsonObject goods(int id) {
        return byId("goods", "goods_id", id);
    }

    String purposeName(JsonObject g) {
        JsonObject p = byId("purposes", "purpose_id", i(g, "purpose_id"));
        return p == null ? null : s(p, "purpose_name");
    }

    /** GoodsModel: a goods tile. */
    JsonObject goodsModel(JsonObject g) {
        return o("goods_id", i(g, "goods_id"), "purpose_name", purposeName(g), "name", s(g, "name"), "price", d(g, "price"),
                "discount", d(g, "discount"), "substr", s(g, "substr"), "cover", s(g, "cover"), "type_name", s(g, "type_name"),
                "face_icon", s(g, "face_icon"), "country_icon", s(g, "country_icon"));
    }

    /** {start, end} of a seckill session in epoch seconds, from its day offset and HH:mm times. */
    static long[] sessionTimes(JsonObject session) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, i(session, "day"));
        long day = c.getTimeInMillis() / 1000;
        return new long[]{day + minutes(str(session, "start")) * 60L, day + minutes(str(session, "end")) * 60L - 1};
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** 0 not started, 1 on sale, 2 sold out, 3 ended. */
    static int seckillStatus(JsonObject session, JsonObject entry) {
        long[] t = sessionTimes(session);
        long now = now();
        if (now < t[0]) return 0;
        if (now > t[1]) return 3;
        return i(entry, "stock") > 0 ? 1 : 2;
    }

    /** {session, entry} of the seckill running now for the goods, or null. */
    JsonObject[] seckill(int goodsId) {
        for (JsonObject session : t("seckill")) {
            for (JsonElement e : a(session, "goods")) {
                JsonObject entry = e.getAsJsonObject();
                if (i(entry, "goods_id") == goodsId && seckillStatus(session, entry) == 1) return new JsonObject[]{session, entry};
            }
        }
        return null;
    }

    /** UseGoodsModel: the detail form of a goods item, with its running seckill. */
    JsonObject useGoods(JsonObject g) {
        JsonObject out = o("goods_sn_inter", s(g, "goods_sn_inter"), "goods_id", i(g, "goods_id"), "name", s(g, "name"),
                "guarantee", s(g, "guarantee"), "detail", s(g, "detail"), "type_name", s(g, "type_name"), "cover", s(g, "cover"),
                "price", d(g, "price"), "discount", d(g, "discount"), "substr", s(g, "substr"), "photos", a(g, "photos"),
                "spec", s(g, "spec"), "skin", s(g, "skin"), "suit", s(g, "suit"), "effect", s(g, "effect"),
                "is_seckill", 0, "server_time", now());
        JsonObject[] sk = seckill(i(g, "goods_id"));
        if (sk != null) {
            long[] t = sessionTimes(sk[0]);
            put(out, "is_seckill", 1);
            put(out, "seckill_price", d(sk[1], "seckill_price"));
            put(out, "seckill_start_time", t[0]);
            put(out, "seckill_end_time", t[1]);
            put(out, "end_time", t[1]);
        }
        return out;
    }

    /** CartGoodsModel for a goods item and quantity, with its running seckill. */
    JsonObject cartGoods(JsonObject g, int num) {
        JsonObject[] sk = seckill(i(g, "goods_id"));
        JsonObject out = o("goods_id", i(g, "goods_id"), "name", s(g, "name"), "cover", s(g, "cover"), "num", num,
                "price", d(g, "price"), "discount", d(g, "discount"), "type_name", s(g, "type_name"), "is_seckill", sk == null ? 0 : 1);
        if (sk != null) {
            long[] t = sessionTimes(sk[0]);
            put(out, "seckill_price", d(sk[1], "seckill_price"));
            put(out, "seckill_start_time", t[0]);
            put(out, "seckill_time", t[1]);
        }
        return out;
    }

    JsonObject giftModel(JsonObject gift) {
        return gift == null ? null : J.copy(gift);
    }

    /** ShareModel for a goods list page. */
    JsonObject share(String title, String content, String image, String path) {
        return o("title", title, "content", content, "image_url", image, "url", host + "share/" + path);
    }

    // ---------------------------------------------------------------- coupons

    JsonObject coupon(int id) {
        return byId("coupons", "coupon_id", id);
    }

    /** 0 unused, 1 used, 2 expired. */
    static int couponStatus(JsonObject mc) {
        if (i(mc, "status") == 1) return 1;
        return now() > J.l(mc, "end_time") ? 2 : 0;
    }

    /** CouponModel of a member's coupon. */
    JsonObject couponModel(JsonObject mc) {
        JsonObject c = coupon(i(mc, "coupon_id"));
        return o("coupon_id", i(c, "coupon_id"), "mc_id", i(mc, "mc_id"), "price", d(c, "price"), "coupon_name", s(c, "coupon_name"),
                "start_time", i(mc, "start_time"), "end_time", i(mc, "end_time"), "demand_price", d(c, "demand_price"),
                "can_get", i(c, "can_get"), "coupon_type", i(c, "coupon_type"), "status", couponStatus(mc));
    }

    /** Does the coupon template apply to this goods item? */
    boolean couponFits(JsonObject c, JsonObject g) {
        switch (i(c, "coupon_type")) {
            case 2:
                return J.ints(a(c, "purposes")).contains(i(g, "purpose_id"));
            case 3:
                return J.ints(a(c, "goods")).contains(i(g, "goods_id"));
            default:
                return true;
        }
    }

    /** Gives the member a coupon of this template, valid for the template's valid_days. */
    JsonObject grantCoupon(int memberId, JsonObject c) {
        long now = now();
        long end = Math.min(J.l(c, "end_time"), now + 86400L * Math.max(1, i(c, "valid_days")));
        JsonObject mc = insert("member_coupons", "mc_id", o("member_id", memberId, "coupon_id", i(c, "coupon_id"), "status", 0,
                "start_time", now, "end_time", end));
        notice(memberId, 3, 10, i(mc, "mc_id"), "优惠券到账", "您获得一张「" + s(c, "coupon_name") + "」，有效期至" + date(end));
        return mc;
    }

    static String date(long secs) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date(secs * 1000));
    }

    // ---------------------------------------------------------------- pricing

    /**
     * Prices goods lines [{goods_id, num}] for a member: unit price (seckill or discount), full
     * reductions, gifts, the coupon mc_id (0 none) and postage. A live quote (a purchase now)
     * applies running seckills and fails on unknown, off-sale or short goods.
     */
    JsonObject quote(int memberId, JsonArray lines, int mcId, boolean live) {
        List<JsonObject> detail = new ArrayList<>();
        List<JsonObject> priced = new ArrayList<>();
        double total = 0;
        boolean hasSeckill = false;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            int num = i(line, "num");
            JsonObject g = goods(i(line, "goods_id"));
            if (live) {
                J.check(g != null, "商品不存在");
                J.check(num > 0, "商品数量不正确");
                J.check(i(g, "on_sale") == 1, "「" + s(g, "name") + "」已下架");
                J.check(i(g, "stock") >= num, "「" + s(g, "name") + "」库存不足");
            }
            if (g == null) continue;
            JsonObject[] sk = live ? seckill(i(g, "goods_id")) : null;
            if (sk != null) {
                J.check(num == 1, "秒杀商品限购一件");
                J.check(i(sk[1], "stock") >= num, "「" + s(g, "name") + "」已抢光");
            }
            double unit = sk != null ? d(sk[1], "seckill_price") : d(g, "discount");
            hasSeckill |= sk != null;
            total += unit * num;
            JsonObject m = goodsModel(g);
            put(m, "discount", unit);
            put(m, "num", num);
            detail.add(m);
            priced.add(o("goods_id", i(g, "goods_id"), "num", num, "unit", unit, "seckill", sk != null ? 1 : 0,
                    "seckill_price", sk != null ? d(sk[1], "seckill_price") : 0));
        }
        total = r2(total);
        double reduce = 0;
        List<JsonObject> acts = new ArrayList<>();
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject act : t("activities")) {
            List<Integer> only = J.ints(a(act, "goods"));
            double sub = 0;
            for (JsonObject p : priced) {
                if (only.isEmpty() || only.contains(i(p, "goods_id"))) sub += d(p, "unit") * i(p, "num");
            }
            boolean applies = sub > 0 && sub >= d(act, "demand_price");
            if (!applies) continue;
            if (i(act, "activity_type") == 2) reduce += d(act, "reduce");
            if (i(act, "give_type") == 1) {
                JsonObject gift = byId("gifts", "goods_id", i(act, "gift_id"));
                if (gift != null) {
                    gifts.add(o("goods_id", i(gift, "goods_id"), "name", s(gift, "name"), "cover", s(gift, "cover"),
                            "price", d(gift, "price"), "discount", 0, "num", 1, "type_name", "赠品"));
                }
            }
            acts.add(activityModel(act));
        }
        reduce = Math.min(r2(reduce), total);
        // Coupons the member could use on these lines.
        List<JsonObject> useful = new ArrayList<>();
        JsonObject chosen = null;
        for (JsonObject mc : where("member_coupons", x -> i(x, "member_id") == memberId && couponStatus(x) == 0)) {
            JsonObject c = coupon(i(mc, "coupon_id"));
            double sub = 0;
            for (JsonObject p : priced) {
                if (couponFits(c, goods(i(p, "goods_id")))) sub += d(p, "unit") * i(p, "num");
            }
            if (sub <= 0 || sub < d(c, "demand_price") || now() < J.l(mc, "start_time")) continue;
            useful.add(couponModel(mc));
            if (i(mc, "mc_id") == mcId) chosen = mc;
        }
        if (mcId != 0) J.check(chosen != null, "该优惠券不可用于本订单");
        JsonObject chosenCoupon = chosen == null ? null : coupon(i(chosen, "coupon_id"));
        double couponOff = chosenCoupon == null ? 0 : Math.min(d(chosenCoupon, "price"), r2(total - reduce));
        boolean freePostage = chosenCoupon != null && d(chosenCoupon, "price") == 0;
        double after = r2(total - reduce - couponOff);
        double postage = freePostage || detail.isEmpty() || after >= d(settings, "free_postage_over") ? 0 : d(settings, "postage");
        double last = r2(after + postage);
        String expr = "商品¥" + money(total) + " - 满减¥" + money(reduce) + " - 优惠券¥" + money(couponOff) + " + 运费¥" + money(postage)
                + " = ¥" + money(last);
        return o("detail_list", detail, "priced", priced, "detail_total_price", total, "activity_list", acts,
                "activity_total_price", reduce, "gift_list", gifts, "useful_coupon_list", useful, "useful_coupon_num", useful.size(),
                "mc_id", chosen == null ? 0 : i(chosen, "mc_id"), "coupon_total_price", couponOff, "postage", postage,
                "total_last_price", last, "total_last_price_expression", expr, "has_seckill", hasSeckill ? 1 : 0);
    }

    static String money(double x) {
        return String.format(Locale.US, "%.2f", x);
    }

    JsonObject activityModel(JsonObject act) {
        return o("activity_id", i(act, "activity_id"), "activity_name", s(act, "activity_name"), "name", s(act, "activity_name"),
                "activity_type", i(act, "activity_type"), "activity_type_name", s(act, "activity_type_name"),
                "type_name", s(act, "activity_type_name"), "give_type", i(act, "give_type"), "activity_image", s(act, "activity_image"),
                "discount", d(act, "reduce"));
    }

    // ---------------------------------------------------------------- regions and addresses

    JsonObject region(int id) {
        JsonObject r = byId("regions", "id", id);
        return r == null ? null : o("id", id, "fullname", s(r, "fullname"), "type", i(r, "type"));
    }

    String regionName(int id) {
        JsonObject r = byId("regions", "id", id);
        return r == null ? "" : s(r, "fullname");
    }

    /** Address with the region names resolved. */
    JsonObject address(JsonObject a) {
        if (a == null) return null;
        JsonObject out = J.copy(a);
        out.remove("member_id");
        put(out, "province_name", regionName(i(a, "province")));
        put(out, "city_name", regionName(i(a, "city")));
        put(out, "district_name", regionName(i(a, "district")));
        return out;
    }

    JsonObject defaultAddress(int memberId) {
        List<JsonObject> mine = where("addresses", x -> i(x, "member_id") == memberId);
        for (JsonObject x : mine) {
            if (i(x, "is_default") == 1) return x;
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    // ---------------------------------------------------------------- orders

    /** Fills a new order from a quote: snapshot of lines, totals, address and pay deadline. */
    void fillOrder(JsonObject ord, JsonObject q, JsonObject addr, long created) {
        List<JsonObject> goodsRows = new ArrayList<>();
        for (JsonElement e : a(q, "priced")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = cartGoods(goods(i(p, "goods_id")), i(p, "num"));
            put(row, "discount", d(p, "unit"));
            put(row, "is_seckill", i(p, "seckill"));
            put(row, "seckill_price", d(p, "seckill_price"));
            goodsRows.add(row);
        }
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonElement e : a(q, "gift_list")) {
            JsonObject g = e.getAsJsonObject();
            gifts.add(o("goods_id", i(g, "goods_id"), "name", s(g, "name"), "cover", s(g, "cover"), "price", (int) d(g, "price")));
        }
        put(ord, "order_sn", new java.text.SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new java.util.Date(created * 1000))
                + String.format(Locale.US, "%06d", i(ord, "order_id")));
        put(ord, "create_time", created);
        put(ord, "goods", goodsRows);
        put(ord, "gift", gifts);
        put(ord, "has_seckill", i(q, "has_seckill"));
        for (String k : new String[]{"detail_total_price", "activity_total_price", "coupon_total_price", "postage", "total_last_price",
                "total_last_price_expression", "mc_id"}) {
            ord.add(k, q.get(k));
        }
        put(ord, "address", address(addr));
        long minutes = i(q, "has_seckill") == 1 ? Math.min(15, J.l(settings, "pay_minutes")) : J.l(settings, "pay_minutes");
        put(ord, "end_time", created + minutes * 60);
    }

    void ship(JsonObject ord, long when) {
        put(ord, "status", 2);
        put(ord, "ship_time", when);
        put(ord, "exp", o("exp_id", 1, "exp_name", "顺丰速运", "exp_code", "SF", "exp_sn", "SF" + (1000000000L + i(ord, "order_id") * 7919L)));
    }

    /** Puts stock and the coupon back when an unpaid order is cancelled or closed. */
    void release(JsonObject ord) {
        for (JsonElement e : a(ord, "goods")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = goods(i(row, "goods_id"));
            if (g != null) put(g, "stock", i(g, "stock") + i(row, "num"));
            if (i(row, "is_seckill") == 1) {
                for (JsonObject session : t("seckill")) {
                    for (JsonElement x : a(session, "goods")) {
                        JsonObject entry = x.getAsJsonObject();
                        if (i(entry, "goods_id") == i(row, "goods_id")) put(entry, "stock", i(entry, "stock") + i(row, "num"));
                    }
                }
            }
        }
        JsonObject mc = byId("member_coupons", "mc_id", i(ord, "mc_id"));
        if (mc != null) put(mc, "status", 0);
    }

    /** The order life cycle a real shop runs on its own: pay deadline, shipping, auto-confirm, refunds. */
    void sweep() {
        long now = now();
        for (JsonObject ord : t("orders")) {
            int st = i(ord, "status");
            if (st == 0 && now > J.l(ord, "end_time")) {
                put(ord, "status", 5);
                release(ord);
                notice(i(ord, "member_id"), 2, 8, i(ord, "order_id"), "订单已关闭", "订单" + s(ord, "order_sn") + "超时未支付，已自动关闭");
            } else if (st == 1 && now >= J.l(ord, "pay_time") + J.l(settings, "ship_seconds")) {
                ship(ord, now);
                notice(i(ord, "member_id"), 2, 7, i(ord, "order_id"), "订单已发货", "订单" + s(ord, "order_sn") + "已由顺丰速运发出");
            } else if (st == 2 && now >= J.l(ord, "ship_time") + 86400L * i(settings, "auto_confirm_days")) {
                finish(ord);
            } else if (st == 6 && i(ord, "after_status") != 3 && now >= J.l(ord, "after_time") + J.l(settings, "refund_seconds")) {
                put(ord, "after_status", 3);
                notice(i(ord, "member_id"), 2, 8, i(ord, "order_id"), "退款成功",
                        "订单" + s(ord, "order_sn") + "退款¥" + money(d(ord, "after_amount")) + "已原路退回");
            }
        }
        for (JsonObject dep : where("deposits", x -> i(x, "status") == 1 && now >= J.l(x, "create_time") + J.l(settings, "refund_seconds"))) {
            put(dep, "status", 2);
        }
        review();
    }

    void finish(JsonObject ord) {
        put(ord, "status", 3);
        put(ord, "finish_time", now());
        settleCommissions(ord, 2);
    }

    /** Marks an unpaid order paid (the payment provider's callback). */
    void paid(JsonObject ord, int payType) {
        put(ord, "status", 1);
        put(ord, "pay_time", now());
        put(ord, "pay_type", payType);
        JsonObject buyer = member(i(ord, "member_id"));
        for (JsonElement e : a(ord, "goods")) {
            JsonObject g = goods(i(e.getAsJsonObject(), "goods_id"));
            if (g != null) put(g, "sales", i(g, "sales") + i(e.getAsJsonObject(), "num"));
        }
        createCommissions(ord, buyer);
        notice(i(ord, "member_id"), 2, 8, i(ord, "order_id"), "支付成功", "订单" + s(ord, "order_sn") + "支付成功，我们将尽快发货");
        JsonObject up = member(i(buyer, "up_id"));
        if (up != null) {
            notice(i(up, "member_id"), 5, 9, i(ord, "order_id"), "粉丝下单",
                    "您的粉丝 " + nick(buyer) + " 下单¥" + money(d(ord, "total_last_price")) + "，返佣待结算");
        }
    }

    static final String[] STATUS_NAMES = {"待付款", "待发货", "待收货", "已完成", "已取消", "已关闭"};

    String statusName(JsonObject ord) {
        int st = i(ord, "status");
        if (st == 6) {
            int after = i(ord, "after_status");
            return after == 3 ? "已退款" : after == 5 ? "退货中" : "退款中";
        }
        return STATUS_NAMES[st];
    }

    /** OrderListModel; OrderDetailModel adds the detail fields. */
    JsonObject orderModel(JsonObject ord, boolean detail) {
        int st = i(ord, "status");
        int after = 0;
        if (st == 6) after = i(ord, "after_status");
        else if (st == 1) after = 1;
        else if (st == 3 && !ord.has("after_time")) after = 4;
        JsonObject out = o("order_id", i(ord, "order_id"), "order_sn", s(ord, "order_sn"), "status", st,
                "total_price", d(ord, "total_last_price"), "end_time", i(ord, "end_time"), "goods", a(ord, "goods"),
                "gift", a(ord, "gift").size() == 0 ? null : a(ord, "gift"),
                "client_order_status", st, "client_order_status_name", statusName(ord),
                "count_down_time", st == 0 ? Math.max(0, J.l(ord, "end_time") - now()) : 0,
                "client_order_comment_status", st == 3 && i(ord, "commented") == 0 ? 0 : 1,
                "client_order_after_market_status", after, "has_seckill", i(ord, "has_seckill"), "server_time", now());
        if (detail) {
            int payType = i(ord, "pay_type");
            put(out, "create_time", i(ord, "create_time"));
            put(out, "address", J.obj(ord, "address"));
            put(out, "exp", J.obj(ord, "exp"));
            put(out, "pay_type_name", J.l(ord, "pay_time") > 0 ? PAY_NAMES[Math.max(0, Math.min(2, payType))] : null);
            put(out, "total_last_price_expression", s(ord, "total_last_price_expression"));
            put(out, "total_last_price", d(ord, "total_last_price"));
            put(out, "coupon_derate_money", d(ord, "coupon_total_price"));
            put(out, "activity_derate_money", d(ord, "activity_total_price"));
            put(out, "postage", d(ord, "postage"));
        }
        return out;
    }

    /** The payment charge for an order or a reward, as the provider SDK expects it. */
    JsonObject charge(String tradeNo, double amount, int type, String subject) {
        String nonce = token().substring(0, 16);
        long ts = now();
        switch (type) {
            case 1:
                return o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + tradeNo, "noncestr", nonce,
                        "timestamp", ts, "packagestr", "Sign=WXPay", "sign", sign(tradeNo + nonce + ts));
            case 2:
                return o("tn", "UP" + tradeNo, "timestamp", ts);
            default:
                String biz = "out_trade_no=" + tradeNo + "&total_amount=" + money(amount) + "&subject=" + subject;
                return o("order_string", "app_id=2016000000000000&method=alipay.trade.app.pay&" + biz
                        + "&timestamp=" + ts + "&sign=" + sign(biz + ts), "timestamp", ts);
        }
    }

    static String sign(String text) {
        try {
            byte[] h = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
