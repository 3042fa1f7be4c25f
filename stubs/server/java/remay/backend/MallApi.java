// Backend replacement (stand-in for the app's server, which cannot be had here): mall endpoints.
package remay.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static remay.backend.J.a;
import static remay.backend.J.arr;
import static remay.backend.J.check;
import static remay.backend.J.d;
import static remay.backend.J.found;
import static remay.backend.J.i;
import static remay.backend.J.o;
import static remay.backend.J.opt;
import static remay.backend.J.put;
import static remay.backend.J.s;
import static remay.backend.J.str;

/** Mall home, categories, goods lists and detail, gifts, coupons and goods comments. */
final class MallApi {
    void routes(Map<String, Req.Handler> r) {
        r.put("rapiv2/mall/typeToPurpose", this::typeToPurpose);
        r.put("rapiv2/mall/typeToBrand", this::typeToBrand);
        r.put("rapiv2/mall/index", this::mallHome);
        r.put("rapiv2/mall/couponList", this::couponList);
        r.put("rapiv2/mall/getCoupon", this::getCoupon);
        r.put("rapiv2/mall/goodslist", this::goodsList);
        r.put("rapiv2/mall/newGoods", this::newGoods);
        r.put("rapiv2/mall/giftDetail", this::giftDetail);
        r.put("rapiv2/mall/giftActivityDetail", this::giftExplain);
        r.put("rapiv2/mall/goodsDetail", this::goodsDetail);
        r.put("rapiv2/mall/goodsRecommendList", this::goodsRecommendList);
        r.put("rapiv2/mall/goodsCommentList", this::goodsCommentList);
    }

    private static List<JsonObject> onSale(Db db) {
        return db.where("goods", g -> i(g, "on_sale") == 1);
    }

    private static List<JsonObject> models(Db db, List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(db.goodsModel(g));
        return out;
    }

    private static JsonObject purpose(JsonObject p) {
        return o("purpose_id", i(p, "purpose_id"), "purpose_name", s(p, "purpose_name"), "purpose_icon", s(p, "purpose_icon"));
    }

    private JsonObject typeToPurpose(Req r) {
        List<JsonObject> groups = new ArrayList<>();
        int n = 0;
        for (String name : J.strs(r.db.list("purpose_groups"))) {
            int group = n++;
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject p : r.db.where("purposes", p -> i(p, "group") == group)) children.add(purpose(p));
            groups.add(o("name", name, "child_list", arr(children)));
        }
        return o("purpose_list", opt(groups));
    }

    private JsonObject typeToBrand(Req r) {
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject b : r.db.t("brands")) {
            JsonObject m = o("brand_id", i(b, "brand_id"), "name", s(b, "name"), "icon", s(b, "icon"));
            all.add(m);
            if (i(b, "hot") == 1) hot.add(m);
        }
        return o("hot_brand_list", arr(hot), "brand_list", arr(all));
    }

    private JsonObject mallHome(Req r) {
        Db db = r.db;
        List<JsonObject> purposes = new ArrayList<>();
        for (JsonObject p : db.t("purposes")) purposes.add(purpose(p));
        List<JsonObject> uses = new ArrayList<>();
        for (JsonObject u : db.t("uses")) {
            List<JsonObject> goods = new ArrayList<>();
            for (int id : J.ints(a(u, "goods"))) {
                JsonObject g = db.goods(id);
                if (g != null && i(g, "on_sale") == 1) goods.add(db.useGoods(g));
            }
            uses.add(o("use_id", i(u, "use_id"), "name", s(u, "name"), "cover", s(u, "cover"), "use_goods_list", arr(goods)));
        }
        List<JsonObject> recommended = db.where("goods", g -> i(g, "on_sale") == 1 && i(g, "recommend") == 1);
        List<JsonObject> seckills = new ArrayList<>();
        for (JsonObject session : db.t("seckill")) {
            long[] t = Db.sessionTimes(session);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : a(session, "goods")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject g = db.goods(i(entry, "goods_id"));
                if (g == null) continue;
                goods.add(o("goods_id", i(g, "goods_id"), "name", s(g, "name"), "cover", s(g, "cover"), "price", d(g, "price"),
                        "seckill_price", d(entry, "seckill_price"), "seckill_status", Db.seckillStatus(session, entry)));
            }
            seckills.add(o("seckill_title", s(session, "seckill_title"), "seckill_start", t[0], "seckill_end", t[1],
                    "seckill_goods_list", arr(goods)));
        }
        List<JsonObject> images = new ArrayList<>();
        for (JsonObject im : db.t("image_list")) {
            String url = str(im, "url");
            images.add(o("image", s(im, "image"), "url", url.startsWith("http") ? url : db.host + url));
        }
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject act : db.t("activities")) acts.add(db.activityModel(act));
        return o("ad_list", opt(db.t("mall_ads")), "purpose_list", arr(purposes), "use_list", opt(uses),
                "goods_list", opt(models(db, recommended.subList(0, Math.min(5, recommended.size())))),
                "seckill_list", seckills, "image_list", images.size() >= 3 ? images : null, "activity_list", opt(acts));
    }

    private static boolean claimed(Db db, int memberId, int couponId) {
        return !db.where("member_coupons", mc -> i(mc, "member_id") == memberId && i(mc, "coupon_id") == couponId).isEmpty();
    }

    /** Coupon templates the member can claim now, for one goods item (0: any). */
    static List<JsonObject> claimable(Db db, int goodsId) {
        JsonObject g = db.goods(goodsId);
        long now = Db.now();
        return db.where("coupons", c -> i(c, "can_get") == 1 && now >= J.l(c, "start_time") && now <= J.l(c, "end_time")
                && (g == null || db.couponFits(c, g)));
    }

    /** type 1: coupons to claim for goods_id (can_get 2 once claimed); type 2: the caller's coupons. */
    private JsonObject couponList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        if (r.i("type") == 1) {
            for (JsonObject c : claimable(r.db, r.i("goods_id"))) {
                out.add(o("coupon_id", i(c, "coupon_id"), "price", d(c, "price"), "coupon_name", s(c, "coupon_name"),
                        "start_time", i(c, "start_time"), "end_time", i(c, "end_time"), "demand_price", d(c, "demand_price"),
                        "can_get", claimed(r.db, r.meId(), i(c, "coupon_id")) ? 2 : 1, "coupon_type", i(c, "coupon_type"), "status", 0));
            }
        } else if (r.i("type") == 2) {
            List<JsonObject> mine = r.db.where("member_coupons", mc -> i(mc, "member_id") == r.meId());
            mine.sort(Comparator.comparingInt((JsonObject mc) -> Db.couponStatus(mc)).thenComparing(mc -> -i(mc, "mc_id")));
            for (JsonObject mc : mine) out.add(r.db.couponModel(mc));
        } else {
            throw J.fail(400, "参数错误");
        }
        return o("coupon_list", opt(out));
    }

    /** type 1: claim coupon aim_id; type 0: redeem the exchange code aim_id. */
    private JsonObject getCoupon(Req r) {
        String aim = r.s("aim_id");
        if (r.i("type") == 1) {
            int id;
            try {
                id = Integer.parseInt(aim);
            } catch (NumberFormatException e) {
                throw J.fail(400, "优惠券不存在");
            }
            JsonObject c = null;
            for (JsonObject x : claimable(r.db, 0)) {
                if (i(x, "coupon_id") == id) c = x;
            }
            check(c != null, "该优惠券不可领取");
            check(!claimed(r.db, r.meId(), id), "您已领取过该优惠券");
            r.db.grantCoupon(r.meId(), c);
            return null;
        }
        check(r.i("type") == 0, "参数错误");
        check(!aim.isEmpty(), "请输入兑换码");
        JsonObject code = null;
        for (JsonObject x : r.db.t("exchange_codes")) {
            if (str(x, "code").equalsIgnoreCase(aim)) code = x;
        }
        check(code != null, "兑换码无效");
        check(i(code, "used_by") == 0, "兑换码已被使用");
        put(code, "used_by", r.meId());
        r.db.grantCoupon(r.meId(), r.db.coupon(i(code, "coupon_id")));
        return null;
    }

    /**
     * type 0 all, 1 purpose aim_id, 2 new goods, 3 sales activity aim_id, 4 brand aim_id, 5 goods
     * of note aim_id, 6 collected by the caller, 7 matching key; listorder 1 sales, 2 newest, 3
     * price up, 4 price down. Paged; share is set for types 1, 3 and 4.
     */
    private JsonObject goodsList(Req r) {
        Db db = r.db;
        int aim = r.i("aim_id");
        String key = r.s("key");
        List<JsonObject> goods;
        JsonObject share = null;
        switch (r.i("type")) {
            case 0:
                goods = onSale(db);
                break;
            case 1: {
                JsonObject p = found(db.byId("purposes", "purpose_id", aim), "分类不存在");
                goods = db.where("goods", g -> i(g, "on_sale") == 1 && i(g, "purpose_id") == aim);
                share = db.share(s(p, "purpose_name") + "好物推荐", "精选" + s(p, "purpose_name") + "好物，一起变美", s(p, "purpose_icon"),
                        "goods/purpose/" + aim);
                break;
            }
            case 2:
                goods = db.where("goods", g -> i(g, "on_sale") == 1 && i(g, "is_new") == 1);
                break;
            case 3: {
                JsonObject u = found(db.byId("uses", "use_id", aim), "活动不存在");
                List<Integer> ids = J.ints(a(u, "goods"));
                goods = db.where("goods", g -> i(g, "on_sale") == 1 && ids.contains(i(g, "goods_id")));
                share = db.share(s(u, "name"), s(u, "name") + "限时优惠进行中", s(u, "cover"), "goods/use/" + aim);
                break;
            }
            case 4: {
                JsonObject b = found(db.byId("brands", "brand_id", aim), "品牌不存在");
                goods = db.where("goods", g -> i(g, "on_sale") == 1 && i(g, "brand_id") == aim);
                share = db.share(s(b, "name") + "品牌专区", s(b, "name") + "正品好货", s(b, "icon"), "goods/brand/" + aim);
                break;
            }
            case 5: {
                JsonObject n = db.note(aim);
                check(db.visible(n, r.meId()), "笔记不存在");
                List<Integer> ids = J.ints(a(n, "goods"));
                goods = db.where("goods", g -> ids.contains(i(g, "goods_id")));
                break;
            }
            case 6:
                goods = new ArrayList<>();
                for (JsonObject rel : db.rels("cg", r.meId(), 0)) {
                    JsonObject g = db.goods(i(rel, "b"));
                    if (g != null) goods.add(g);
                }
                break;
            case 7:
                goods = key.isEmpty() ? new ArrayList<>() : db.where("goods", g -> i(g, "on_sale") == 1
                        && (str(g, "name").contains(key) || str(g, "substr").contains(key) || String.valueOf(db.purposeName(g)).contains(key)
                        || str(db.byId("brands", "brand_id", i(g, "brand_id")), "name").toLowerCase().contains(key.toLowerCase())));
                break;
            default:
                throw J.fail(400, "参数错误");
        }
        switch (r.i("listorder")) {
            case 1:
                Db.sortDesc(goods, g -> i(g, "sales"));
                break;
            case 2:
                Db.sortDesc(goods, g -> J.l(g, "create_time"));
                break;
            case 3:
                goods.sort(Comparator.comparingDouble(g -> d(g, "discount")));
                break;
            case 4:
                Db.sortDesc(goods, g -> d(g, "discount"));
                break;
            default:
                break;
        }
        return r.paged(o("share", share), "list", models(db, goods));
    }

    /** board_id 0: all boards and the new goods; otherwise that board's goods and its share. */
    private JsonObject newGoods(Req r) {
        Db db = r.db;
        List<JsonObject> boards = new ArrayList<>();
        for (JsonObject b : db.t("boards")) {
            boards.add(o("id", i(b, "id"), "name", s(b, "name"), "cover", s(b, "cover"), "substr", s(b, "substr")));
        }
        int id = r.i("board_id");
        if (id == 0) {
            List<JsonObject> goods = db.where("goods", g -> i(g, "on_sale") == 1 && i(g, "is_new") == 1);
            Db.sortDesc(goods, g -> J.l(g, "create_time"));
            return o("share", db.share("新品上架", "本周新品抢先看", db.host + "img/new-goods.png", "goods/new"),
                    "board_list", arr(boards), "goods_list", arr(models(db, goods)));
        }
        JsonObject b = found(db.byId("boards", "id", id), "专区不存在");
        List<Integer> ids = J.ints(a(b, "goods"));
        List<JsonObject> goods = db.where("goods", g -> i(g, "on_sale") == 1 && ids.contains(i(g, "goods_id")));
        return o("share", db.share(s(b, "name") + "专区", s(b, "substr"), s(b, "cover"), "goods/board/" + id),
                "board_list", arr(boards), "goods_list", arr(models(db, goods)));
    }

    private JsonObject giftDetail(Req r) {
        return o("gift", r.db.giftModel(found(r.db.byId("gifts", "goods_id", r.i("gift_id")), "赠品不存在")));
    }

    private JsonObject giftExplain(Req r) {
        JsonObject act = r.db.byId("activities", "activity_id", r.i("activity_id"));
        check(act != null && i(act, "give_type") == 1, "活动不存在");
        return o("activity_name", s(act, "activity_name"), "activity_remark", s(act, "activity_remark"),
                "gift", r.db.giftModel(r.db.byId("gifts", "goods_id", i(act, "gift_id"))));
    }

    private static List<JsonObject> goodsComments(Db db, int goodsId) {
        List<JsonObject> out = db.where("goods_comments", c -> i(c, "goods_id") == goodsId);
        return Db.sortDesc(out, c -> J.l(c, "create_time") * 1000.0 + i(c, "id"));
    }

    private static JsonObject goodsComment(Db db, JsonObject c) {
        JsonObject m = db.member(i(c, "member_id"));
        JsonObject user = m == null ? o("member_id", 0, "wechat_nickname", "匿名用户")
                : o("member_id", i(m, "member_id"), "wechat_nickname", Db.nick(m), "wechat_avatar", s(m, "wechat_avatar"));
        return o("id", i(c, "id"), "user", user, "content", s(c, "content"), "photos", a(c, "photos"), "create_time", i(c, "create_time"));
    }

    private JsonObject goodsDetail(Req r) {
        Db db = r.db;
        JsonObject g = found(db.goods(r.i("goods_id")), "商品不存在");
        int id = i(g, "goods_id");
        List<JsonObject> all = goodsComments(db, id);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : all.subList(0, Math.min(3, all.size()))) comments.add(goodsComment(db, c));
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject act : db.t("activities")) {
            List<Integer> only = J.ints(a(act, "goods"));
            if (only.isEmpty() || only.contains(id)) acts.add(db.activityModel(act));
        }
        List<JsonObject> others = db.where("goods", x -> i(x, "on_sale") == 1 && i(x, "goods_id") != id);
        Db.sortDesc(others, x -> (i(x, "purpose_id") == i(g, "purpose_id") ? 1e9 : 0) + i(x, "sales"));
        boolean holds = false;
        for (JsonObject mc : db.where("member_coupons", mc -> i(mc, "member_id") == r.meId() && Db.couponStatus(mc) == 0)) {
            holds |= db.couponFits(db.coupon(i(mc, "coupon_id")), g);
        }
        JsonObject goods = db.useGoods(g);
        // During a seckill the price payable now (discount, which the page and its buy-now sheet show) is the seckill price.
        if (i(goods, "is_seckill") == 1) put(goods, "discount", d(goods, "seckill_price"));
        return o("goods", goods, "comment_list", opt(comments), "comment_num", all.size(),
                "is_collection", db.rel("cg", r.meId(), id) ? 1 : 0, "postage_explain", s(db.settings, "postage_explain"),
                "exp_explain", s(db.settings, "exp_explain"), "activity_list", opt(acts),
                "recommend_goods_list", opt(models(db, others.subList(0, Math.min(4, others.size())))), "has_coupon", holds ? 1 : 2,
                "share_url", db.host + "share/goods/" + id, "share_url_wx", db.host + "share/goods/" + id + "?from=wx&member_id=" + r.meId());
    }

    /** The best sellers for the list's filter: type 0 all, 1 purpose aim_id, 3 sales activity aim_id. */
    private JsonObject goodsRecommendList(Req r) {
        int aim = r.i("aim_id");
        List<JsonObject> goods;
        if (r.i("type") == 1) {
            goods = r.db.where("goods", g -> i(g, "on_sale") == 1 && i(g, "purpose_id") == aim);
        } else if (r.i("type") == 3) {
            JsonObject u = found(r.db.byId("uses", "use_id", aim), "活动不存在");
            List<Integer> ids = J.ints(a(u, "goods"));
            goods = r.db.where("goods", g -> i(g, "on_sale") == 1 && ids.contains(i(g, "goods_id")));
        } else {
            goods = r.db.where("goods", g -> i(g, "on_sale") == 1 && i(g, "recommend") == 1);
        }
        Db.sortDesc(goods, g -> i(g, "sales"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) out.add(r.db.useGoods(g));
        return o("recommend_goods_list", opt(out));
    }

    private JsonObject goodsCommentList(Req r) {
        found(r.db.goods(r.i("goods_id")), "商品不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : goodsComments(r.db, r.i("goods_id"))) out.add(goodsComment(r.db, c));
        return r.paged(new JsonObject(), "list", out);
    }
}
