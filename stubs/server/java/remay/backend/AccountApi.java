// Backend replacement (stand-in for the app's server, which cannot be had here): account endpoints.
package remay.backend;

import com.google.gson.JsonObject;

import java.util.Map;

import static remay.backend.J.check;
import static remay.backend.J.i;
import static remay.backend.J.o;
import static remay.backend.J.put;
import static remay.backend.J.s;

/** SMS codes, register, login (password and WeChat), binding, password reset, profile. */
final class AccountApi {
    /** SMS codes and verifications stay valid for 10 minutes. */
    private static final long CODE_TTL = 600;

    void routes(Map<String, Req.Handler> r) {
        r.put("rapiv2/Common/sendSms", this::sendSms);
        r.put("rapiv2/Common/verifyMobile", this::verifyMobile);
        r.put("rapiv2/auth/register", this::register);
        r.put("rapiv2/auth/login", this::login);
        r.put("rapiv2/auth/thirdLogin", this::thirdLogin);
        r.put("rapiv2/auth/bindingAccount", this::bindingAccount);
        r.put("rapiv2/auth/restpass", this::resetPwd);
        r.put("rapiv2/qiniu/getuploadtoken", this::getuploadtoken);
        r.put("rapiv2/member/userZone", this::userZone);
        r.put("rapiv2/member/editUserInfo", this::editUserInfo);
    }

    private static String mobile(String m) {
        check(m.matches("1\\d{10}"), "请输入正确的手机号");
        return m;
    }

    private static String password(String p) {
        check(p.length() >= 6 && p.length() <= 20, "密码长度为6-20位");
        return p;
    }

    /** Checks the code last sent to the mobile. */
    private static void checkCode(Db db, String mobile, String code) {
        Object[] sent = db.sms.get(mobile);
        check(!code.isEmpty(), "请输入验证码");
        check(sent != null && sent[0].equals(code), "验证码错误");
        check(Db.now() - (Long) sent[1] <= CODE_TTL, "验证码已过期，请重新获取");
    }

    private static String issue(Db db, JsonObject m) {
        String token = db.token();
        db.tokens.put(token, i(m, "member_id"));
        return token;
    }

    /** A random 6-digit code, printed where the SMS would go. */
    private JsonObject sendSms(Req r) {
        String mobile = mobile(r.s("mobile"));
        String code = String.format("%06d", r.db.random.nextInt(1000000));
        r.db.sms.put(mobile, new Object[]{code, Db.now()});
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** Checks the code without using it up (the reset and bind screens send it again or rely on it). */
    private JsonObject verifyMobile(Req r) {
        String mobile = mobile(r.s("mobile"));
        checkCode(r.db, mobile, r.s("code"));
        r.db.verified.put(mobile, Db.now());
        return null;
    }

    private JsonObject register(Req r) {
        String mobile = mobile(r.s("mobile"));
        checkCode(r.db, mobile, r.s("message_code"));
        check(r.db.memberByMobile(mobile) == null, "该手机号已注册");
        r.db.newMember(mobile, password(r.s("password")), null);
        r.db.sms.remove(mobile);
        return null;
    }

    private JsonObject login(Req r) {
        JsonObject m = r.db.memberByMobile(r.s("mobile"));
        check(m != null && r.s("password").equals(s(m, "password")), "手机号或密码错误");
        return o("token", issue(r.db, m), "qiniu_host", r.db.host + "files/");
    }

    /** The WeChat code names a member; a code never seen before creates a member without a phone. */
    private JsonObject thirdLogin(Req r) {
        String code = r.s("code");
        check(!code.isEmpty(), "微信授权失败，请重试");
        check(r.i("type") == 1, "不支持的登录方式");
        JsonObject m = null;
        for (JsonObject x : r.db.t("members")) {
            if (code.equals(s(x, "wx_code"))) m = x;
        }
        if (m == null) m = r.db.newMember(null, null, code);
        return o("token", issue(r.db, m), "qiniu_host", r.db.host + "files/", "have_mobile", s(m, "mobile") == null ? 0 : 1);
    }

    /**
     * Attaches a verified mobile and a password to the caller (a WeChat member). If the mobile
     * already has an account, its password must match and the WeChat login moves to that account.
     */
    private JsonObject bindingAccount(Req r) {
        String mobile = mobile(r.s("account"));
        String password = password(r.s("password"));
        check(s(r.me, "mobile") == null, "该账号已绑定手机号");
        Long at = r.db.verified.get(mobile);
        check(at != null && Db.now() - at <= CODE_TTL, "请先验证手机号");
        JsonObject owner = r.db.memberByMobile(mobile);
        if (owner == null) {
            put(r.me, "mobile", mobile);
            put(r.me, "password", password);
        } else {
            check(password.equals(s(owner, "password")), "该手机号已注册，请输入该账号的登录密码");
            put(owner, "wx_code", s(r.me, "wx_code"));
            r.me.remove("wx_code");
            int from = r.meId();
            r.db.tokens.replaceAll((t, id) -> id == from ? i(owner, "member_id") : id);
        }
        r.db.verified.remove(mobile);
        return null;
    }

    private JsonObject resetPwd(Req r) {
        String mobile = mobile(r.s("mobile"));
        JsonObject m = r.db.memberByMobile(mobile);
        check(m != null, "该手机号未注册");
        checkCode(r.db, mobile, r.s("message_code"));
        put(m, "password", password(r.s("new_pass")));
        r.db.sms.remove(mobile);
        int id = i(m, "member_id");
        r.db.tokens.values().removeIf(x -> x == id);
        return null;
    }

    /** A token for POST /upload; the client names each file's key itself. */
    private JsonObject getuploadtoken(Req r) {
        String token = "up-" + r.db.token();
        r.db.uploadTokens.put(token, r.meId());
        return o("upload_token", token);
    }

    /** member_id 0 means the caller. */
    private JsonObject userZone(Req r) {
        int id = r.i("member_id") == 0 ? r.meId() : r.i("member_id");
        JsonObject m = J.found(r.db.member(id), "用户不存在");
        return o("user_info", r.db.userInfo(m, r.meId()));
    }

    /** Changes only the fields that were sent. */
    private JsonObject editUserInfo(Req r) {
        String nick = J.s(r.body, "wechat_nickname");
        String intro = J.s(r.body, "personal_introduction");
        String avatar = J.s(r.body, "wechat_avatar");
        int birthday = r.i("birthday");
        if (nick != null) {
            check(!nick.trim().isEmpty(), "请输入昵称");
            check(nick.trim().length() <= 20, "昵称不超过20字");
        }
        if (intro != null) check(intro.trim().length() <= 100, "签名长度不超过100字");
        if (avatar != null) check(avatar.startsWith("http://") || avatar.startsWith("https://"), "头像地址无效");
        if (birthday != 0) check(birthday < Db.now(), "生日不能晚于今天");
        if (nick != null) put(r.me, "wechat_nickname", nick.trim());
        if (intro != null) put(r.me, "personal_introduction", intro.trim());
        if (avatar != null) put(r.me, "wechat_avatar", avatar);
        if (birthday != 0) put(r.me, "birthday", birthday);
        return null;
    }
}
