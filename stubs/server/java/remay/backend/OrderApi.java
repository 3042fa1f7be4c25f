// Backend replacement (stand-in for the app's server, which cannot be had here): cart, orders, payment.
package remay.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static remay.backend.J.a;
import static remay.backend.J.check;
import static remay.backend.J.d;
import static remay.backend.J.i;
import static remay.backend.J.o;
import static remay.backend.J.opt;
import static remay.backend.J.put;
import static remay.backend.J.s;

/** Cart, order preview / create / list / detail / operate, comments, after-sale and payment charges. */
final class OrderApi {
    void routes(Map<String, Req.Handler> r) {
        r.put("rapiv2/member/orderNum", this::orderNum);
        r.put("rapiv2/member/hasCoupon", this::hasCoupon);
        r.put("rapiv2/member/checkGoodsStatus", this::checkGoodsStatus);
        r.put("rapiv2/member/cartNum", this::cartNum);
        r.put("rapiv2/member/cartList", this::cartList);
        r.put("rapiv2/member/cartEdit", this::cartEdit);
        r.put("rapiv2/member/cartDelete", this::cartDelete);
        r.put("rapiv2/member/cartAdd", this::cartAdd);
        r.put("rapiv2/order/orderPreview", this::orderPreview);
        r.put("rapiv2/order/orderCreate", this::orderCreate);
        r.put("rapiv2/order/orderOperate", this::orderOperate);
        r.put("rapiv2/order/comment", this::comment);
        r.put("rapiv2/order/applyAftermarket", this::applyAftermarket);
        r.put("rapiv2/order/aftermarketReason", this::aftermarketReason);
        r.put("rapiv2/order/orderList", this::orderList);
        r.put("rapiv2/order/orderDetail", this::orderDetail);
        r.put("rapiv2/pay/getCharge", this::getCharge);
        r.put("rapiv2/pay/getRewardCharge", this::getRewardCharge);
    }

    private static List<JsonObject> myOrders(Req r) {
        List<JsonObject> out = r.db.where("orders", x -> i(x, "member_id") == r.meId() && i(x, "deleted") == 0);
        return Db.sortDesc(out, x -> J.l(x, "create_time") * 1000.0 + i(x, "order_id"));
    }

    private static JsonObject myOrder(Req r) {
        for (JsonObject x : myOrders(r)) {
            if (i(x, "order_id") == r.i("order_id")) return x;
        }
        throw J.fail(404, "订单不存在");
    }

    private static List<JsonObject> myCart(Req r) {
        List<JsonObject> out = r.db.where("cart", c -> i(c, "member_id") == r.meId() && r.db.goods(i(c, "goods_id")) != null);
        return Db.sortDesc(out, c -> J.l(c, "create_time") * 1000.0 + i(c, "cart_id"));
    }

    private JsonObject orderNum(Req r) {
        int[] n = new int[7];
        for (JsonObject x : myOrders(r)) {
            int st = i(x, "status");
            if (st != 6 || i(x, "after_status") != 3) n[st]++;
        }
        return o("wait_pay_num", n[0], "wait_deliver_num", n[1], "wait_receipt_num", n[2], "completed_num", n[3], "after_market_num", n[6]);
    }

    /** 1 when there are coupons the caller has not claimed yet, else 0 (hides the entry). */
    private JsonObject hasCoupon(Req r) {
        int status = 0;
        for (JsonObject c : MallApi.claimable(r.db, 0)) {
            int id = i(c, "coupon_id");
            if (r.db.where("member_coupons", mc -> i(mc, "member_id") == r.meId() && i(mc, "coupon_id") == id).isEmpty()) status = 1;
        }
        return o("status", status);
    }

    /** Fails when a goods item is unknown, off sale or short of stock. */
    private JsonObject checkGoodsStatus(Req r) {
        check(r.a("goods").size() > 0, "请选择商品");
        r.db.quote(r.meId(), r.a("goods"), 0, true);
        return null;
    }

    private JsonObject cartNum(Req r) {
        int n = 0;
        for (JsonObject c : myCart(r)) n += i(c, "num");
        return o("num", n);
    }

    private JsonObject cartList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : myCart(r)) out.add(o("cart_id", i(c, "cart_id"), "goods", r.db.cartGoods(r.db.goods(i(c, "goods_id")), i(c, "num"))));
        return o("list", opt(out));
    }

    private static void checkNum(Db db, JsonObject g, int num) {
        check(num >= 1, "商品数量不能再减少了");
        check(i(g, "stock") >= num, "「" + s(g, "name") + "」库存不足");
        check(db.seckill(i(g, "goods_id")) == null || num == 1, "限购一件");
    }

    private JsonObject cartEdit(Req r) {
        JsonObject line = null;
        for (JsonObject c : myCart(r)) {
            if (i(c, "cart_id") == r.i("cart_id")) line = c;
        }
        check(line != null, "购物车商品不存在");
        checkNum(r.db, r.db.goods(i(line, "goods_id")), r.i("num"));
        put(line, "num", r.i("num"));
        return null;
    }

    private JsonObject cartDelete(Req r) {
        List<Integer> ids = J.ints(r.a("cart_ids"));
        check(!ids.isEmpty(), "请选中商品！");
        r.db.t("cart").removeIf(c -> i(c, "member_id") == r.meId() && ids.contains(i(c, "cart_id")));
        return null;
    }

    /** Adds goods lines, merging with a line of the same goods. */
    private JsonObject cartAdd(Req r) {
        JsonArray goods = r.a("goods");
        check(goods.size() > 0, "请选择商品");
        for (JsonElement e : goods) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = J.found(r.db.goods(i(line, "goods_id")), "商品不存在");
            check(i(g, "on_sale") == 1, "「" + s(g, "name") + "」已下架");
            check(i(line, "num") >= 1, "商品数量不正确");
            JsonObject existing = null;
            for (JsonObject c : myCart(r)) {
                if (i(c, "goods_id") == i(g, "goods_id")) existing = c;
            }
            int num = i(line, "num") + (existing == null ? 0 : i(existing, "num"));
            check(i(g, "stock") >= num, "「" + s(g, "name") + "」库存不足");
            if (existing == null) r.db.insert("cart", "cart_id", o("member_id", r.meId(), "goods_id", i(g, "goods_id"), "num", num));
            else put(existing, "num", num);
        }
        return null;
    }

    /** Prices the lines with the caller's default address and the coupon mc_id (0: none). */
    private JsonObject orderPreview(Req r) {
        check(r.a("goods_list").size() > 0, "请选择商品");
        JsonObject q = r.db.quote(r.meId(), r.a("goods_list"), r.i("mc_id"), true);
        JsonObject out = o("address", r.db.address(r.db.defaultAddress(r.meId())));
        for (String k : new String[]{"detail_list", "detail_total_price", "activity_list", "activity_total_price", "gift_list",
                "total_last_price_expression", "useful_coupon_num", "useful_coupon_list", "mc_id", "coupon_total_price", "postage"}) {
            JsonElement v = q.get(k);
            if (!v.isJsonArray() || v.getAsJsonArray().size() > 0 || k.equals("detail_list")) out.add(k, v);
        }
        return out;
    }

    /** Creates an unpaid order: takes stock, uses the coupon and, from the cart, removes the lines. */
    private JsonObject orderCreate(Req r) {
        Db db = r.db;
        JsonArray lines = r.a("goods_list");
        check(lines.size() > 0, "请选择商品");
        JsonObject addr = db.byId("addresses", "address_id", r.i("addr_id"));
        check(addr != null && i(addr, "member_id") == r.meId(), "请选择收货地址");
        JsonObject q = db.quote(r.meId(), lines, r.i("mc_id"), true);
        JsonObject ord = db.insert("orders", "order_id", o("member_id", r.meId(), "status", 0));
        db.fillOrder(ord, q, addr, Db.now());
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : a(q, "priced")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = db.goods(i(p, "goods_id"));
            put(g, "stock", i(g, "stock") - i(p, "num"));
            JsonObject[] sk = db.seckill(i(p, "goods_id"));
            if (i(p, "seckill") == 1 && sk != null) put(sk[1], "stock", i(sk[1], "stock") - i(p, "num"));
            ids.add(i(p, "goods_id"));
        }
        JsonObject mc = db.byId("member_coupons", "mc_id", i(q, "mc_id"));
        if (mc != null) put(mc, "status", 1);
        if (r.i("is_car") == 1) db.t("cart").removeIf(c -> i(c, "member_id") == r.meId() && ids.contains(i(c, "goods_id")));
        db.notice(r.meId(), 2, 8, i(ord, "order_id"), "订单已提交",
                "订单" + s(ord, "order_sn") + "已提交，请在" + (J.l(ord, "end_time") - Db.now()) / 60 + "分钟内完成支付");
        return o("order_id", i(ord, "order_id"), "order_sn", s(ord, "order_sn"));
    }

    /** type 0 cancel an unpaid order, 1 delete a closed one, 2 confirm receipt. */
    private JsonObject orderOperate(Req r) {
        JsonObject ord = myOrder(r);
        int st = i(ord, "status");
        switch (r.i("type")) {
            case 0:
                check(st == 0, "当前订单状态不能取消");
                put(ord, "status", 4);
                r.db.release(ord);
                break;
            case 1:
                check(st == 3 || st == 4 || st == 5 || (st == 6 && i(ord, "after_status") == 3), "当前订单状态不能删除");
                put(ord, "deleted", 1);
                break;
            case 2:
                check(st == 2, "当前订单状态不能确认收货");
                r.db.finish(ord);
                break;
            default:
                throw J.fail(400, "参数错误");
        }
        return null;
    }

    /** Adds a goods comment per entry and marks the order commented. */
    private JsonObject comment(Req r) {
        JsonObject ord = myOrder(r);
        check(i(ord, "status") == 3, "订单完成后才能评价");
        check(i(ord, "commented") == 0, "该订单已评价");
        JsonArray list = r.a("comment_list");
        check(list.size() > 0, "请填写评价");
        List<Integer> inOrder = new ArrayList<>();
        for (JsonElement e : a(ord, "goods")) inOrder.add(i(e.getAsJsonObject(), "goods_id"));
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            check(inOrder.contains(i(c, "goods_id")), "商品不在该订单中");
            check(J.str(c, "content").length() <= 300, "评论长度不超过300字");
        }
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            List<String> photos = new ArrayList<>();
            for (String p : J.strs(a(c, "photos"))) {
                if (p.startsWith("http") && !p.endsWith("/")) photos.add(p);
            }
            String content = J.str(c, "content");
            r.db.insert("goods_comments", "id", o("goods_id", i(c, "goods_id"), "member_id", r.meId(),
                    "content", content.isEmpty() ? "用户未填写评价内容" : content, "photos", photos, "order_id", i(ord, "order_id")));
        }
        put(ord, "commented", 1);
        return null;
    }

    /** type 0 refund (paid, not shipped), 1 return (finished); the order moves to after-sale. */
    private JsonObject applyAftermarket(Req r) {
        JsonObject ord = myOrder(r);
        int type = r.i("type");
        int st = i(ord, "status");
        check(type == 0 || type == 1, "参数错误");
        check(type == 0 ? st == 1 : st == 3 && !ord.has("after_time"), "当前订单状态不能申请售后");
        double amount = J.r2(r.d("amount"));
        check(amount > 0 && amount <= d(ord, "total_last_price"), "金额超出了!");
        check(!r.s("reason").isEmpty(), "请选择售后原因");
        check(r.a("images").size() <= 8, "最多上传8张凭证");
        put(ord, "status", 6);
        put(ord, "after_status", type == 0 ? 2 : 5);
        put(ord, "after_type", type);
        put(ord, "after_time", Db.now());
        put(ord, "after_amount", amount);
        put(ord, "after_reason", r.s("reason"));
        put(ord, "after_remark", r.s("remark"));
        put(ord, "after_images", r.a("images"));
        r.db.settleCommissions(ord, 3);
        r.db.notice(r.meId(), 2, 8, i(ord, "order_id"), "售后申请已提交",
                "订单" + s(ord, "order_sn") + "的" + (type == 0 ? "退款" : "退货退款") + "申请已提交，退款¥" + Db.money(amount));
        return null;
    }

    private JsonObject aftermarketReason(Req r) {
        return o("list", r.db.list("after_reasons"));
    }

    /** type 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 finished, 5 after-sale. Paged. */
    private JsonObject orderList(Req r) {
        int type = r.i("type");
        check(type >= 0 && type <= 5, "参数错误");
        int want = type == 5 ? 6 : type - 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : myOrders(r)) {
            if (type == 0 || i(x, "status") == want) out.add(r.db.orderModel(x, false));
        }
        return r.paged(new JsonObject(), "list", out);
    }

    private JsonObject orderDetail(Req r) {
        return o("order", r.db.orderModel(myOrder(r), true));
    }

    /** type 0 Alipay, 1 WeChat, 2 UnionPay. The provider's report of a payment has no route here. */
    private JsonObject getCharge(Req r) {
        JsonObject ord = myOrder(r);
        check(i(ord, "status") == 0, "订单状态已变更，无需支付");
        check(r.i("type") >= 0 && r.i("type") <= 2, "不支持的支付方式");
        put(ord, "charge_type", r.i("type"));
        return o("charge", r.db.charge(s(ord, "order_sn"), J.d(ord, "total_last_price"), r.i("type"), "订单" + s(ord, "order_sn")));
    }

    /** The charge for a reward created by rapiv2/note/reward (order_id is the reward id). */
    private JsonObject getRewardCharge(Req r) {
        JsonObject rw = r.db.byId("rewards", "reward_id", r.i("order_id"));
        check(rw != null && i(rw, "member_id") == r.meId(), "打赏订单不存在");
        check(i(rw, "paid") == 0, "该打赏已支付");
        check(r.i("type") >= 0 && r.i("type") <= 2, "不支持的支付方式");
        return o("charge", r.db.charge("RW" + i(rw, "reward_id"), d(rw, "money"), r.i("type"), "笔记打赏"));
    }
}
