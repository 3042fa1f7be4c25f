// Backend replacement (stand-in for the app's server, which cannot be had here): member endpoints.
package remay.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static remay.backend.J.check;
import static remay.backend.J.d;
import static remay.backend.J.i;
import static remay.backend.J.o;
import static remay.backend.J.opt;
import static remay.backend.J.put;
import static remay.backend.J.s;
import static remay.backend.J.str;

/** Certification, feedback, social lists, fans, messages, regions, addresses, banks and wallet. */
final class UserApi {
    void routes(Map<String, Req.Handler> r) {
        r.put("rapiv2/member/authCheck", this::getAuthStatus);
        r.put("rapiv2/member/certification", this::certification);
        r.put("rapiv2/member/feedback", this::feedback);
        r.put("rapiv2/member/userList", this::userList);
        r.put("rapiv2/agency/fanList", this::fanList);
        r.put("rapiv2/message/markRead", this::markRead);
        r.put("rapiv2/message/messageList", this::messageList);
        r.put("rapiv2/message/systemMessageList", this::systemMessageList);
        r.put("rapiv2/message/num", this::num);
        r.put("rapiv2/Common/getRegion", this::getRegion);
        r.put("rapiv2/member/setAddress", this::setAddress);
        r.put("rapiv2/member/addressList", this::addressList);
        r.put("rapiv2/member/deleteAddrss", this::deleteAddrss);
        r.put("rapiv2/Common/getBank", this::getBank);
        r.put("rapiv2/agency/fanSale", this::fanSale);
        r.put("rapiv2/agency/getLastDeposit", this::getLastDeposit);
        r.put("rapiv2/agency/moneyDeposit", this::moneyDeposit);
        r.put("rapiv2/agency/getOrderBackRecordList", this::getOrderBackRecordList);
        r.put("rapiv2/agency/getBackRecordList", this::getBackRecordList);
    }

    /** is_auth 0 not certified, 1 certified, 4 not an agent. */
    private JsonObject getAuthStatus(Req r) {
        return o("certification_info", o("is_auth", r.db.authStatus(r.me)));
    }

    private JsonObject certification(Req r) {
        JsonObject auth = J.obj(r.body, "auth");
        check(auth != null, "请填写认证资料");
        int status = r.db.authStatus(r.me);
        check(status != 4, "您还没有成为代理");
        check(status != 1, "您已完成实名认证");
        check(!str(auth, "real_name").isEmpty(), "请填写姓名");
        check(!str(auth, "wechat_acc").isEmpty(), "请填写微信号");
        check(str(auth, "identity").matches("\\d{17}[\\dXx]"), "请输入正确的身份证号");
        check(J.l(auth, "birthday") != 0, "请填写生日");
        check(i(auth, "sex") == 1 || i(auth, "sex") == 2, "请填写性别");
        r.db.t("certifications").add(o("member_id", r.meId(), "real_name", str(auth, "real_name"), "identity", str(auth, "identity"),
                "wechat_acc", str(auth, "wechat_acc"), "sex", i(auth, "sex"), "birthday", J.l(auth, "birthday")));
        return null;
    }

    private JsonObject feedback(Req r) {
        check(!r.s("feed_type").isEmpty(), "请选择您要反馈问题的类型");
        check(!r.s("feed_suggest").isEmpty(), "请填写反馈内容");
        check(r.s("feed_suggest").length() <= 500, "反馈内容不超过500字");
        check(r.s("mail").isEmpty() || r.s("mail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
        r.db.insert("feedback", "id", o("member_id", r.meId(), "feed_type", r.s("feed_type"), "feed_suggest", r.s("feed_suggest"),
                "mail", r.s("mail")));
        return null;
    }

    /** type 0 members the caller follows, 1 and 2 its followers, 3 search by keywords. Paged. */
    private JsonObject userList(Req r) {
        List<JsonObject> members = new ArrayList<>();
        String kw = r.s("keywords");
        switch (r.i("type")) {
            case 0:
                for (JsonObject rel : r.db.rels("fm", r.meId(), 0)) members.add(r.db.member(i(rel, "b")));
                break;
            case 1:
            case 2:
                for (JsonObject rel : r.db.rels("fm", 0, r.meId())) members.add(r.db.member(i(rel, "a")));
                break;
            case 3:
                if (!kw.isEmpty()) members = r.db.where("members", m -> Db.nick(m).contains(kw) || str(m, "member_sn").equalsIgnoreCase(kw));
                break;
            default:
                throw J.fail(400, "参数错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            if (m != null) out.add(r.db.attention(m, r.meId()));
        }
        return r.paged(new JsonObject(), "list", out);
    }

    /**
     * type 1 the caller's own fans, 2 the whole fan group (fans of fans too); key filters by name
     * or ID; sort_type 0/1 join time, 2/3 fans, 4/5 sales, even = descending.
     */
    private JsonObject fanList(Req r) {
        Db db = r.db;
        List<JsonObject> mine = db.fans(r.meId(), false);
        List<JsonObject> group = db.fans(r.meId(), true);
        String key = r.s("key");
        long[] p = Db.period();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.i("type") == 2 ? group : mine) {
            int id = i(m, "member_id");
            if (!key.isEmpty() && !Db.nick(m).contains(key) && !str(m, "member_sn").contains(key) && !String.valueOf(id).equals(key)) continue;
            List<Integer> self = new ArrayList<>();
            self.add(id);
            JsonObject role = db.byId("roles", "role_id", i(m, "role_id"));
            rows.add(o("member_id", id, "avatar", s(m, "wechat_avatar"), "nick_name", Db.nick(m), "fans_num", db.fans(id, false).size(),
                    "sales_volume", db.sales(self, 0, p[1]), "create_time", i(m, "create_time"), "role_name", s(role, "name"),
                    "type", i(m, "role_id") >= 2 ? 3 : 1));
        }
        int sort = r.i("sort_type");
        String field = sort / 2 == 1 ? "fans_num" : sort / 2 == 2 ? "sales_volume" : "create_time";
        Comparator<JsonObject> c = Comparator.comparingDouble(x -> d(x, field));
        rows.sort(sort % 2 == 0 ? c.reversed() : c);
        return r.paged(o("myfan_num", mine.size(), "fangroup_num", group.size()), "list", rows);
    }

    /** 1 new followers, 2 praise, 3 comments, 4 collections, 5 rewards, 6 every notice (system, points, WeChat-er, mall). */
    private JsonObject markRead(Req r) {
        int type = r.i("type");
        int me = r.meId();
        if (type == 1) {
            int last = 0;
            for (JsonObject rel : r.db.rels("fm", 0, me)) last = Math.max(last, i(rel, "seq"));
            put(r.me, "fm_read_seq", last);
        } else if (type >= 2 && type <= 5) {
            int msgType = new int[]{0, 0, 2, 1, 3, 4}[type];
            for (JsonObject m : r.db.where("community_messages", m -> i(m, "member_id") == me && i(m, "type") == msgType)) put(m, "read", 1);
        } else if (type == 6) {
            for (int t = 1; t <= 7; t++) {
                for (JsonObject m : r.db.sysMessages(me, t)) {
                    if (i(m, "member_id") == 0) {
                        if (!r.db.sysRead(m, me)) {
                            com.google.gson.JsonArray readBy = J.a(m, "read_by");
                            readBy.add(new com.google.gson.JsonPrimitive(me));
                            m.add("read_by", readBy);
                        }
                    } else {
                        put(m, "read", 1);
                    }
                }
            }
        } else {
            throw J.fail(400, "参数错误");
        }
        return null;
    }

    /** type 1 comments, 2 praise, 3 collections, 4 rewards on the caller's notes. Paged. */
    private JsonObject messageList(Req r) {
        int type = r.i("type");
        List<JsonObject> rows = r.db.where("community_messages", m -> i(m, "member_id") == r.meId() && i(m, "type") == type);
        Db.sortDesc(rows, m -> J.l(m, "create_time") * 1000.0 + i(m, "message_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            out.add(o("message_id", i(m, "message_id"), "user", r.db.user(r.db.member(i(m, "from_id")), r.meId()),
                    "note", r.db.notesModel(r.db.note(i(m, "note_id"))), "note_msg_type", type,
                    "note_comment", r.db.comment(r.db.byId("comments", "comment_id", i(m, "comment_id")), true, r.meId()),
                    "create_time", i(m, "create_time")));
        }
        return r.paged(new JsonObject(), "list", out);
    }

    /** type 1 points, 2 orders, 3 coupons, 4 fans, 5 fans' orders, 6 upgrades, 7 system. Paged. */
    private JsonObject systemMessageList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.db.sysMessages(r.meId(), r.i("type"))) {
            out.add(o("id", i(m, "id"), "skip_type", i(m, "skip_type"), "aim_id", i(m, "aim_id"), "url", s(m, "url"),
                    "title", s(m, "title"), "detail", s(m, "detail"), "create_time", i(m, "create_time")));
        }
        return r.paged(new JsonObject(), "list", out);
    }

    private int unread(Req r, int sysType) {
        int n = 0;
        for (JsonObject m : r.db.sysMessages(r.meId(), sysType)) {
            if (!r.db.sysRead(m, r.meId())) n++;
        }
        return n;
    }

    private JsonObject num(Req r) {
        int me = r.meId();
        int[] c = new int[5];
        for (JsonObject m : r.db.where("community_messages", m -> i(m, "member_id") == me && i(m, "read") == 0)) c[i(m, "type")]++;
        int shuomiao = 0;
        for (JsonObject rel : r.db.rels("fm", 0, me)) {
            if (i(rel, "seq") > i(r.me, "fm_read_seq")) shuomiao++;
        }
        int community = shuomiao + c[1] + c[2] + c[3] + c[4];
        int order = unread(r, 2), coupon = unread(r, 3), fans = unread(r, 4), created = unread(r, 5), upgrade = unread(r, 6);
        int system = unread(r, 7), point = unread(r, 1);
        return o("num", o("total_num", community + order + coupon + fans + created + upgrade + system + point,
                "community_num", o("total", community, "shuomiao", shuomiao, "comment", c[1], "praise", c[2], "collection", c[3], "reward", c[4]),
                "mall_num", o("total", order + coupon, "order", order, "coupon", coupon),
                "wechater_num", o("total", fans + created + upgrade, "fans", fans, "create_order", created, "upgrade", upgrade),
                "system_num", o("total", system, "system", system), "point_num", o("total", point, "point", point)));
    }

    /** type 1 provinces, 2 cities of parent, 3 districts of parent. */
    private JsonObject getRegion(Req r) {
        int parent = r.i("type") == 1 ? 0 : r.i("parent");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : r.db.where("regions", x -> i(x, "type") == r.i("type") && i(x, "parent") == parent)) {
            out.add(r.db.region(i(x, "id")));
        }
        return o("list", opt(out));
    }

    /** address_id 0 adds an address, otherwise edits the caller's; is_default 1 clears the others. */
    private JsonObject setAddress(Req r) {
        Db db = r.db;
        check(!r.s("consignee_name").isEmpty(), "请填写收货人");
        check(r.s("consignee_mobile").matches("1\\d{10}"), "请输入正确的手机号");
        JsonObject p = db.byId("regions", "id", r.i("province_id"));
        JsonObject c = db.byId("regions", "id", r.i("city_id"));
        JsonObject d = db.byId("regions", "id", r.i("district_id"));
        check(p != null && c != null && d != null && i(p, "type") == 1 && i(c, "parent") == i(p, "id") && i(d, "parent") == i(c, "id"),
                "请选择区域");
        check(!r.s("address").isEmpty(), "请填写详细地址");
        List<JsonObject> mine = db.where("addresses", a -> i(a, "member_id") == r.meId());
        JsonObject a;
        if (r.i("address_id") == 0) {
            a = db.insert("addresses", "address_id", o("member_id", r.meId()));
        } else {
            a = null;
            for (JsonObject x : mine) {
                if (i(x, "address_id") == r.i("address_id")) a = x;
            }
            check(a != null, "地址不存在");
        }
        boolean makeDefault = r.i("is_default") == 1 || mine.isEmpty() || (mine.size() == 1 && mine.get(0) == a);
        if (makeDefault) {
            for (JsonObject x : mine) put(x, "is_default", 0);
        }
        put(a, "consignee_name", r.s("consignee_name"));
        put(a, "consignee_mobile", r.s("consignee_mobile"));
        put(a, "province", i(p, "id"));
        put(a, "city", i(c, "id"));
        put(a, "district", i(d, "id"));
        put(a, "address", r.s("address"));
        put(a, "is_default", makeDefault ? 1 : 0);
        return o("address_id", i(a, "address_id"));
    }

    private JsonObject addressList(Req r) {
        List<JsonObject> mine = r.db.where("addresses", a -> i(a, "member_id") == r.meId());
        Db.sortDesc(mine, a -> i(a, "is_default") * 1e9 - i(a, "address_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : mine) out.add(r.db.address(a));
        return o("list", opt(out));
    }

    private JsonObject deleteAddrss(Req r) {
        JsonObject a = r.db.byId("addresses", "address_id", r.i("address_id"));
        check(a != null && i(a, "member_id") == r.meId(), "地址不存在");
        r.db.t("addresses").remove(a);
        List<JsonObject> rest = r.db.where("addresses", x -> i(x, "member_id") == r.meId());
        if (i(a, "is_default") == 1 && !rest.isEmpty()) put(rest.get(0), "is_default", 1);
        return null;
    }

    private JsonObject getBank(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.db.t("banks")) out.add(o("bank_id", i(b, "bank_id"), "name", s(b, "name"), "code", s(b, "code")));
        return o("list", opt(out));
    }

    /** Paid orders of the caller's own fans, with their total and the commission earned from them. */
    private JsonObject fanSale(Req r) {
        List<Integer> fans = new ArrayList<>();
        for (JsonObject f : r.db.fans(r.meId(), false)) fans.add(i(f, "member_id"));
        List<JsonObject> orders = r.db.where("orders", x -> fans.contains(i(x, "member_id")) && J.l(x, "pay_time") > 0
                && i(x, "status") != 4 && i(x, "status") != 5 && !(i(x, "status") == 6 && i(x, "after_status") == 3));
        Db.sortDesc(orders, x -> J.l(x, "create_time"));
        double sale = 0, back = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : orders) {
            sale += d(x, "total_last_price");
            rows.add(o("order_id", i(x, "order_id"), "order_sn", s(x, "order_sn"), "create_time", i(x, "create_time"),
                    "total_price", d(x, "total_last_price"), "name", Db.nick(r.db.member(i(x, "member_id")))));
        }
        for (JsonObject b : r.db.where("back_records", b -> i(b, "member_id") == r.meId() && i(b, "type") == 0 && i(b, "status") != 3)) {
            back += d(b, "total_price");
        }
        return r.paged(o("total_back", J.r2(back), "fan_sale", J.r2(sale)), "list", rows);
    }

    private List<JsonObject> deposits(Req r) {
        List<JsonObject> out = r.db.where("deposits", x -> i(x, "member_id") == r.meId());
        return Db.sortDesc(out, x -> J.l(x, "create_time") * 1000.0 + i(x, "back_id"));
    }

    private JsonObject getLastDeposit(Req r) {
        List<JsonObject> mine = deposits(r);
        if (mine.isEmpty()) return null;
        JsonObject last = mine.get(0);
        JsonObject bank = r.db.byId("banks", "bank_id", i(last, "bank_id"));
        return o("bank", bank == null ? null : o("bank_id", i(bank, "bank_id"), "name", s(bank, "name"), "code", s(bank, "code")),
                "province", r.db.region(i(last, "province_id")), "city", r.db.region(i(last, "city_id")),
                "account", s(last, "account"), "branch_name", s(last, "branch_name"));
    }

    /** A withdrawal to a bank card; it lowers the available balance at once. */
    private JsonObject moneyDeposit(Req r) {
        Db db = r.db;
        int auth = db.authStatus(r.me);
        check(auth != 4, "您还没有成为代理");
        check(auth == 1, "请先完成实名认证");
        double price = J.r2(r.d("price"));
        check(price > 0, "提现金额不能为空！");
        check(price >= d(db.settings, "min_deposit"), "提现金额不能少于" + i(db.settings, "min_deposit") + "元");
        check(price <= db.wallet(r.meId())[2], "余额不足！");
        String account = r.s("account").replace(" ", "");
        check(account.matches("\\d{12,19}"), "请填写银行卡账号！");
        check(db.byId("banks", "bank_id", r.i("bank_id")) != null, "请选择开户行");
        JsonObject p = db.byId("regions", "id", r.i("province_id"));
        JsonObject c = db.byId("regions", "id", r.i("city_id"));
        check(p != null && c != null && i(p, "type") == 1 && i(c, "parent") == i(p, "id"), "请选择开户省市");
        check(!r.s("branch_name").isEmpty(), "请填写开户支行");
        JsonObject dep = db.insert("deposits", "back_id", o("member_id", r.meId(), "price", price, "bank_id", r.i("bank_id"),
                "account", account, "branch_name", r.s("branch_name"), "province_id", r.i("province_id"), "city_id", r.i("city_id"),
                "type", r.i("type"), "status", 1));
        return o("back_id", i(dep, "back_id"));
    }

    /**
     * The caller's commission records; status and type -1 mean all, key matches order_sn or buyer.
     * The app counts status from 0 (0 waiting, 1 settled, 2 cancelled): the stored 1/2/3 less one.
     */
    private JsonObject getOrderBackRecordList(Req r) {
        int status = r.i("status"), type = r.i("type");
        String key = r.s("key");
        List<JsonObject> rows = r.db.where("back_records", b -> i(b, "member_id") == r.meId() && (status < 0 || i(b, "status") == status + 1)
                && (type < 0 || i(b, "type") == type));
        Db.sortDesc(rows, b -> J.l(b, "create_time") * 1000.0 + i(b, "back_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : rows) {
            JsonObject from = r.db.member(i(b, "from_id"));
            if (!key.isEmpty() && !str(b, "order_sn").contains(key) && (from == null || !Db.nick(from).contains(key))) continue;
            out.add(o("back_id", i(b, "back_id"), "order_sn", s(b, "order_sn"), "price", d(b, "price"), "total_price", d(b, "total_price"),
                    "group_back", d(b, "group_back"), "person_back", d(b, "person_back"), "status", i(b, "status") - 1,
                    "avatar", from == null ? null : s(from, "wechat_avatar"), "remark", s(b, "remark"), "type", i(b, "type"),
                    "create_time", i(b, "create_time")));
        }
        return r.paged(new JsonObject(), "list", out);
    }

    /** The caller's withdrawals with the wallet totals. */
    private JsonObject getBackRecordList(Req r) {
        double[] w = r.db.wallet(r.meId());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : deposits(r)) {
            JsonObject bank = r.db.byId("banks", "bank_id", i(x, "bank_id"));
            String acc = str(x, "account");
            String state = i(x, "status") == 1 ? "处理中" : i(x, "status") == 2 ? "已到账" : "已退回";
            out.add(o("back_id", i(x, "back_id"), "price", d(x, "price"), "total_price", d(x, "price"), "status", i(x, "status"),
                    "remark", "提现至" + str(bank, "name") + "(尾号" + acc.substring(Math.max(0, acc.length() - 4)) + ")·" + state,
                    "type", i(x, "type"), "create_time", i(x, "create_time")));
        }
        return r.paged(o("total_back", w[0], "back_frost", w[1], "back_unuse", w[2], "back_used", w[3]), "list", out);
    }
}
