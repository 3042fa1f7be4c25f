// Backend replacement (stand-in for the app's server, which cannot be had here): share square and notes.
package remay.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static remay.backend.J.a;
import static remay.backend.J.check;
import static remay.backend.J.d;
import static remay.backend.J.found;
import static remay.backend.J.i;
import static remay.backend.J.o;
import static remay.backend.J.opt;
import static remay.backend.J.put;
import static remay.backend.J.s;
import static remay.backend.J.str;

/** Discovery, topics, labels, notes, comments, praise, follow, collect and rewards. */
final class ShareApi {
    void routes(Map<String, Req.Handler> r) {
        r.put("rapiv2/share/discovery", this::discoveryHome);
        r.put("rapiv2/share/shareStatus", this::shareStatus);
        r.put("rapiv2/share/moreTopic", this::moreTopic);
        r.put("rapiv2/share/topicDetail", this::topicDetail);
        r.put("rapiv2/share/labelDetail", this::labelDetail);
        r.put("rapiv2/share/labelList", this::labelList);
        r.put("rapiv2/share/follow", this::follow);
        r.put("rapiv2/member/collect", this::collect);
        r.put("rapiv2/note/noteList", this::noteList);
        r.put("rapiv2/note/noteDetail", this::noteDetail);
        r.put("rapiv2/note/noteRelease", this::noteRelease);
        r.put("rapiv2/note/noteEdit", this::noteEdit);
        r.put("rapiv2/note/noteDelete", this::noteDelete);
        r.put("rapiv2/note/notePraise", this::notePraise);
        r.put("rapiv2/note/comment", this::commentRevert);
        r.put("rapiv2/note/noteCommentList", this::noteCommentList);
        r.put("rapiv2/note/rewardMoney", this::rewardMoney);
        r.put("rapiv2/note/reward", this::reward);
        r.put("rapiv2/note/balanceReward", this::balanceReward);
        r.put("rapiv2/note/rewardList", this::rewardList);
    }

    /** Approved notes (or the viewer's own) matching p, newest first. */
    private static List<JsonObject> notes(Req r, Predicate<JsonObject> p) {
        List<JsonObject> out = r.db.where("notes", n -> r.db.visible(n, r.meId()) && p.test(n));
        return Db.sortDesc(out, n -> J.l(n, "create_time") * 1000.0 + i(n, "note_id"));
    }

    /** Up to three note references of a label, for label rows. */
    private static List<JsonObject> labelNotes(Req r, int labelId) {
        List<JsonObject> notes = r.db.where("notes", n -> i(n, "is_check") == 1 && J.ints(a(n, "labels")).contains(labelId));
        Db.sortDesc(notes, n -> J.l(n, "create_time") * 1000.0 + i(n, "note_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notes.subList(0, Math.min(3, notes.size()))) out.add(r.db.notesModel(n));
        return out;
    }

    private static JsonObject topicModel(JsonObject t) {
        return o("topic_id", i(t, "topic_id"), "topic_name", s(t, "topic_name"), "topic_cover", s(t, "topic_cover"));
    }

    private JsonObject discoveryHome(Req r) {
        List<JsonObject> labels = new ArrayList<>();
        for (JsonObject l : r.db.where("labels", l -> i(l, "recommend") == 1)) {
            labels.add(o("label_id", i(l, "label_id"), "label_name", s(l, "label_name"), "notes", J.arr(labelNotes(r, i(l, "label_id")))));
        }
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject t : r.db.where("topics", t -> i(t, "is_hot") == 1 && i(t, "status") == 1)) hot.add(topicModel(t));
        return o("ads", opt(r.db.t("discovery_ads")), "recommend_label", opt(labels), "hot_topic", opt(hot));
    }

    /** A successful share earns points. */
    private JsonObject shareStatus(Req r) {
        int points = i(r.db.settings, "share_points");
        put(r.me, "points", i(r.me, "points") + points);
        r.db.notice(r.meId(), 1, 4, 0, "分享奖励", "分享成功，获得" + points + "积分，当前积分" + i(r.me, "points"));
        return null;
    }

    private JsonObject moreTopic(Req r) {
        List<JsonObject> topics = r.db.where("topics", t -> i(t, "status") == 1);
        Db.sortDesc(topics, t -> i(t, "is_hot") * 1e10 + J.l(t, "create_time"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : topics) out.add(topicModel(t));
        return o("list", opt(out));
    }

    private JsonObject topicDetail(Req r) {
        JsonObject t = found(r.db.byId("topics", "topic_id", r.i("topic_id")), "话题不存在");
        return o("topic", J.copy(t));
    }

    private JsonObject labelDetail(Req r) {
        JsonObject l = found(r.db.byId("labels", "label_id", r.i("label_id")), "标签不存在");
        return o("label", o("label_id", i(l, "label_id"), "label_name", s(l, "label_name"),
                "is_follow", r.db.rel("fl", r.meId(), i(l, "label_id")) ? 1 : 0));
    }

    /** type 0 labels the caller follows, 1 labels of topic_id, 2 labels matching keywords. */
    private JsonObject labelList(Req r) {
        List<JsonObject> labels;
        String kw = r.s("keywords");
        switch (r.i("type")) {
            case 0:
                labels = new ArrayList<>();
                for (JsonObject rel : r.db.rels("fl", r.meId(), 0)) labels.add(r.db.byId("labels", "label_id", i(rel, "b")));
                break;
            case 1:
                labels = r.db.where("labels", l -> i(l, "topic_id") == r.i("topic_id"));
                break;
            case 2:
                labels = kw.isEmpty() ? new ArrayList<>() : r.db.where("labels", l -> str(l, "label_name").contains(kw));
                break;
            default:
                throw J.fail(400, "参数错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : labels) {
            if (l == null) continue;
            out.add(o("label_id", i(l, "label_id"), "label_name", s(l, "label_name"), "label_cover", s(l, "label_cover"),
                    "notes", J.arr(labelNotes(r, i(l, "label_id")))));
        }
        return o("label_list", opt(out));
    }

    /** type 0 labels, 1 members; action 1 follow, 0 unfollow. */
    private JsonObject follow(Req r) {
        List<Integer> ids = J.ints(r.a("aim_id"));
        check(!ids.isEmpty(), "请选择关注对象");
        int type = r.i("type");
        check(type == 0 || type == 1, "参数错误");
        for (int id : ids) {
            if (type == 0) found(r.db.byId("labels", "label_id", id), "标签不存在");
            else {
                found(r.db.member(id), "用户不存在");
                check(id != r.meId(), "不能关注自己");
            }
        }
        for (int id : ids) r.db.setRel(type == 0 ? "fl" : "fm", r.meId(), id, r.i("action") == 1);
        return null;
    }

    /** type 0 goods, 1 notes; action 1 collect, 0 cancel. */
    private JsonObject collect(Req r) {
        List<Integer> ids = J.ints(r.a("aim_id"));
        check(!ids.isEmpty(), "请选择收藏对象");
        int type = r.i("type");
        check(type == 0 || type == 1, "参数错误");
        boolean on = r.i("action") == 1;
        for (int id : ids) {
            if (type == 0) found(r.db.goods(id), "商品不存在");
            else if (on) check(r.db.visible(r.db.note(id), r.meId()), "笔记不存在");
        }
        for (int id : ids) {
            boolean changed = r.db.setRel(type == 0 ? "cg" : "cn", r.meId(), id, on);
            if (changed && on && type == 1) r.db.community(i(r.db.note(id), "member_id"), r.meId(), id, 3, 0, 0);
        }
        return null;
    }

    /**
     * type 0 others' notes of followed members and labels, 1 of topic aim_id, 2 of label aim_id, 3 related to note
     * aim_id, 4 of member aim_id, 5 collected by the caller, 6 matching keywords. Not paged.
     */
    private JsonObject noteList(Req r) {
        int aim = r.i("aim_id");
        int me = r.meId();
        String kw = r.s("keywords");
        List<JsonObject> list;
        switch (r.i("type")) {
            case 0: {
                Set<Integer> followed = new HashSet<>();
                for (JsonObject rel : r.db.rels("fm", me, 0)) followed.add(i(rel, "b"));
                Set<Integer> labels = new HashSet<>();
                for (JsonObject rel : r.db.rels("fl", me, 0)) labels.add(i(rel, "b"));
                list = notes(r, n -> followed.contains(i(n, "member_id"))
                        || i(n, "member_id") != me && J.ints(a(n, "labels")).stream().anyMatch(labels::contains));
                break;
            }
            case 1: {
                Set<Integer> labels = new HashSet<>();
                for (JsonObject l : r.db.where("labels", l -> i(l, "topic_id") == aim)) labels.add(i(l, "label_id"));
                list = notes(r, n -> J.ints(a(n, "labels")).stream().anyMatch(labels::contains));
                break;
            }
            case 2:
                list = notes(r, n -> J.ints(a(n, "labels")).contains(aim));
                break;
            case 3: {
                JsonObject base = r.db.note(aim);
                check(r.db.visible(base, me), "笔记不存在");
                List<Integer> labels = J.ints(a(base, "labels"));
                list = notes(r, n -> i(n, "note_id") != aim && i(n, "is_check") == 1
                        && J.ints(a(n, "labels")).stream().anyMatch(labels::contains));
                if (list.isEmpty()) list = notes(r, n -> i(n, "note_id") != aim && i(n, "is_check") == 1
                        && i(n, "member_id") == i(base, "member_id"));
                break;
            }
            case 4:
                list = notes(r, n -> i(n, "member_id") == aim);
                break;
            case 5:
                list = new ArrayList<>();
                for (JsonObject rel : r.db.rels("cn", me, 0)) {
                    JsonObject n = r.db.note(i(rel, "b"));
                    if (r.db.visible(n, me)) list.add(n);
                }
                break;
            case 6:
                list = kw.isEmpty() ? new ArrayList<>() : notes(r, n -> str(n, "title").contains(kw) || str(n, "content").contains(kw)
                        || String.join(" ", r.db.labelNames(n)).contains(kw));
                break;
            default:
                throw J.fail(400, "参数错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list) out.add(r.db.noteModel(n, me));
        return o("list", opt(out));
    }

    private JsonObject visibleNote(Req r) {
        JsonObject n = r.db.note(r.i("note_id"));
        if (!r.db.visible(n, r.meId())) throw J.fail(404, "笔记不存在或正在审核");
        return n;
    }

    private List<JsonObject> comments(Db db, int noteId) {
        List<JsonObject> out = db.where("comments", c -> i(c, "note_id") == noteId);
        return Db.sortDesc(out, c -> J.l(c, "create_time") * 1000.0 + i(c, "comment_id"));
    }

    private JsonObject noteDetail(Req r) {
        JsonObject n = visibleNote(r);
        List<JsonObject> goods = new ArrayList<>();
        for (int id : J.ints(a(n, "goods"))) {
            JsonObject g = r.db.goods(id);
            if (g != null && i(g, "on_sale") == 1) goods.add(r.db.useGoods(g));
        }
        List<JsonObject> cs = new ArrayList<>();
        for (JsonObject c : comments(r.db, i(n, "note_id"))) {
            if (cs.size() < 3) cs.add(r.db.comment(c, true, r.meId()));
        }
        return o("note", r.db.noteFull(n, r.meId()), "goods_recommend_list", opt(goods), "comment_list", opt(cs));
    }

    /** Checks a release or edit and writes its fields into the note; it goes (back) to review. */
    private void writeNote(Req r, JsonObject n) {
        String title = r.s("title");
        String content = r.s("content");
        check(!title.isEmpty(), "请填写标题");
        check(title.length() <= 30, "标题内容不超过30字");
        check(!content.isEmpty(), "说些点什么吧");
        List<String> names = new ArrayList<>();
        for (String name : J.strs(r.a("labels"))) {
            if (!name.trim().isEmpty() && !names.contains(name.trim())) names.add(name.trim());
        }
        check(!names.isEmpty(), "至少一个标签");
        check(names.size() <= 3, "最多三个标签");
        List<String> photos = J.strs(r.a("photos"));
        check(!photos.isEmpty(), "至少一个图片");
        check(photos.size() <= 8, "最多八张图片");
        for (String p : photos) check(p.startsWith("http://") || p.startsWith("https://"), "图片地址无效");
        List<Integer> goods = new ArrayList<>();
        for (int id : J.ints(r.a("goods"))) {
            if (id == 0 || goods.contains(id)) continue;
            found(r.db.goods(id), "商品不存在");
            goods.add(id);
        }
        List<Integer> labels = new ArrayList<>();
        for (String name : names) {
            JsonObject l = null;
            for (JsonObject x : r.db.t("labels")) {
                if (name.equals(s(x, "label_name"))) l = x;
            }
            if (l == null) {
                l = r.db.insert("labels", "label_id", o("label_name", name, "label_cover", photos.get(0), "topic_id", 0, "recommend", 0));
            }
            labels.add(i(l, "label_id"));
        }
        put(n, "title", title);
        put(n, "content", content);
        put(n, "labels", labels);
        put(n, "photos", photos);
        put(n, "goods", goods);
        put(n, "is_check", 0);
        n.remove("remark");
        put(n, "submit_time", Db.now());
    }

    private JsonObject noteRelease(Req r) {
        JsonObject n = o("member_id", r.meId());
        writeNote(r, n);
        r.db.insert("notes", "note_id", n);
        return o("note_id", i(n, "note_id"));
    }

    private JsonObject ownNote(Req r) {
        JsonObject n = found(r.db.note(r.i("note_id")), "笔记不存在");
        check(i(n, "member_id") == r.meId(), "只能操作自己的笔记");
        return n;
    }

    private JsonObject noteEdit(Req r) {
        writeNote(r, ownNote(r));
        return null;
    }

    private JsonObject noteDelete(Req r) {
        JsonObject n = ownNote(r);
        int id = i(n, "note_id");
        r.db.t("notes").remove(n);
        r.db.t("comments").removeIf(c -> i(c, "note_id") == id);
        r.db.t("community_messages").removeIf(m -> i(m, "note_id") == id);
        r.db.dropRels("pn", id);
        r.db.dropRels("cn", id);
        return null;
    }

    private JsonObject notePraise(Req r) {
        JsonObject n = visibleNote(r);
        boolean on = r.i("praise_action") == 1;
        if (r.db.setRel("pn", r.meId(), i(n, "note_id"), on) && on) r.db.community(i(n, "member_id"), r.meId(), i(n, "note_id"), 2, 0, 0);
        return null;
    }

    /** to_id 0 comments on the note; otherwise it answers that member's latest comment there. */
    private JsonObject commentRevert(Req r) {
        JsonObject n = visibleNote(r);
        check(i(n, "is_check") == 1, "笔记审核中，暂不能评论");
        String content = r.s("content");
        check(!content.isEmpty(), "说些什么吧！");
        check(content.length() <= 500, "评论内容不超过500字");
        int noteId = i(n, "note_id");
        int to = r.i("to_id");
        JsonObject parent = null;
        if (to != 0) {
            check(to != r.meId(), "不能回复自己的评论");
            for (JsonObject c : comments(r.db, noteId)) {
                if (parent == null && i(c, "member_id") == to) parent = c;
            }
            check(parent != null, "回复的评论不存在");
        }
        JsonObject c = r.db.insert("comments", "comment_id", o("note_id", noteId, "member_id", r.meId(),
                "to_comment_id", parent == null ? 0 : i(parent, "comment_id"), "content", content));
        r.db.community(to == 0 ? i(n, "member_id") : to, r.meId(), noteId, 1, i(c, "comment_id"), 0);
        return o("comment_id", i(c, "comment_id"));
    }

    private JsonObject noteCommentList(Req r) {
        JsonObject n = visibleNote(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments(r.db, i(n, "note_id"))) out.add(r.db.comment(c, true, r.meId()));
        return o("list", opt(out));
    }

    private JsonObject rewardMoney(Req r) {
        return o("money", r.db.list("reward_money"));
    }

    /** Checks a reward request; the note's author must be author_id and not the caller. */
    private JsonObject newReward(Req r, boolean byBalance) {
        JsonObject n = visibleNote(r);
        double price = J.r2(r.d("price"));
        check(i(n, "member_id") == r.i("author_id"), "作者信息不正确");
        check(i(n, "member_id") != r.meId(), "不能打赏自己的笔记");
        check(price > 0, "请输入打赏金额");
        check(price <= d(r.db.settings, "max_reward"), "最多可打赏" + i(r.db.settings, "max_reward") + "元");
        for (JsonObject rw : r.db.paidRewards(i(n, "note_id"))) check(i(rw, "member_id") != r.meId(), "已打赏");
        if (byBalance) check(r.db.wallet(r.meId())[2] >= price, "余额不足");
        return r.db.insert("rewards", "reward_id", o("member_id", r.meId(), "note_id", i(n, "note_id"), "author_id", i(n, "member_id"),
                "money", price, "paid", byBalance ? 1 : 0, "by_balance", byBalance ? 1 : 0));
    }

    /** A reward to be paid through getRewardCharge; order_id is the reward's id. */
    private JsonObject reward(Req r) {
        return o("order_id", i(newReward(r, false), "reward_id"));
    }

    private JsonObject balanceReward(Req r) {
        JsonObject rw = newReward(r, true);
        r.db.community(i(rw, "author_id"), r.meId(), i(rw, "note_id"), 4, 0, i(rw, "reward_id"));
        return null;
    }

    /** type 1 rewards received (user = giver), 2 rewards given (user = author). Paged. */
    private JsonObject rewardList(Req r) {
        int type = r.i("type");
        check(type == 1 || type == 2, "参数错误");
        List<JsonObject> rows = r.db.where("rewards", rw -> i(rw, "paid") == 1 && i(rw, type == 1 ? "author_id" : "member_id") == r.meId());
        Db.sortDesc(rows, rw -> J.l(rw, "create_time") * 1000.0 + i(rw, "reward_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rw : rows) {
            JsonObject n = r.db.note(i(rw, "note_id"));
            JsonObject other = r.db.member(i(rw, type == 1 ? "member_id" : "author_id"));
            out.add(o("create_time", i(rw, "create_time"), "reward_money", d(rw, "money"), "user", r.db.user(other, r.meId()),
                    "note", n == null ? null : r.db.noteFull(n, r.meId())));
        }
        return r.paged(new JsonObject(), "list", out);
    }
}
