/*
 * Pairs of static getters and setters over PreferencesUtils, each pair tied to one fixed string
 * key. They cover login state and tokens, account and profile fields, shop details, three float
 * amounts and a few int flags. The key string is the only link between a setter and its getter,
 * and PreferencesUtils decides what a getter returns before anything is saved. withToken builds
 * addresses from the stored token. initPreHelper blanks most profile fields and keeps the token
 * only while the user is logged in.
 */
package com.lorrevel.remay.util;

import android.content.Context;

import com.lorrevel.remay.net.constant.API;

/**
 * Holds no state of its own: every value lives in PreferencesUtils under the literal key in each
 * method. Renaming a key strands any value already saved under the old one.
 */
public class PrefHelper {

    /**
     * The three float amounts use the keys back_total, back_wait and back_unuse. initPreHelper
     * leaves all three untouched.
     */
    public static void setBackTotal(Context context, float value) {
        PreferencesUtils.putFloat(context, "back_total", value);
    }

    public static float getBackTotal(Context context) {
        return PreferencesUtils.getFloat(context, "back_total");
    }

    public static void setBackWait(Context context, float value) {
        PreferencesUtils.putFloat(context, "back_wait", value);
    }

    public static float getBackWait(Context context) {
        return PreferencesUtils.getFloat(context, "back_wait");
    }

    public static void setBackUnuse(Context context, float value) {
        PreferencesUtils.putFloat(context, "back_unuse", value);
    }

    public static float getBackUnuse(Context context) {
        return PreferencesUtils.getFloat(context, "back_unuse");
    }

    public static void setBrandOwner(Context context, boolean value) {
        PreferencesUtils.putBoolean(context, "brand_owner", value);
    }

    public static boolean getBrandOwner(Context context) {
        return PreferencesUtils.getBoolean(context, "brand_owner");
    }

    public static void setFirstGuide(Context context, boolean value) {
        PreferencesUtils.putBoolean(context, "first_guide", value);
    }

    public static boolean getFirstGuide(Context context) {
        return PreferencesUtils.getBoolean(context, "first_guide");
    }

    /**
     * initPreHelper reads this flag to decide whether the saved token survives a reset.
     */
    public static void setLoginState(Context mContext, boolean value) {
        PreferencesUtils.putBoolean(mContext, "login_state", value);
    }

    public static boolean getLoginState(Context context) {
        return PreferencesUtils.getBoolean(context, "login_state");
    }

    public static void setThirdLoginState(Context mContext, boolean value) {
        PreferencesUtils.putBoolean(mContext, "third_login_state", value);
    }

    public static boolean getThirdLoginState(Context context) {
        return PreferencesUtils.getBoolean(context, "third_login_state");
    }

    /**
     * The key "info" differs from the method name. getChangeState reads the same key, and
     * initPreHelper resets it to false.
     */
    public static void setChangeState(Context context, boolean state) {
        PreferencesUtils.putBoolean(context, "info", state);
    }

    public static boolean getChangeState(Context context) {
        return PreferencesUtils.getBoolean(context, "info");
    }

    public static void setFirstLogin(Context context, boolean value) {
        PreferencesUtils.putBoolean(context, "first_login", value);
    }

    public static boolean getFirstLogin(Context context) {
        return PreferencesUtils.getBoolean(context, "first_login");
    }

    /**
     * withToken reads this value back and appends it to addresses that start with API.HOST.
     */
    public static void setToken(Context mContext, String token) {
        PreferencesUtils.putString(mContext, "token", token);
    }

    public static String getToken(Context context) {
        return PreferencesUtils.getString(context, "token");
    }

    /** The address with the login token added when it is on the app's own server; other sites get none. */
    public static String withToken(Context context, String url) {
        // Example: for API.HOST + "/a" the result is API.HOST + "/a?token=" + getToken(context).
        // The match is a plain string prefix test, and a null url throws NullPointerException.
        return url.startsWith(API.HOST) ? url + "?token=" + getToken(context) : url;
    }

    /**
     * Saved under "code". The parameter is named token, but that has no effect on what is stored.
     */
    public static void setCode(Context mContext, String token) {
        PreferencesUtils.putString(mContext, "code", token);
    }

    public static String getCode(Context context) {
        return PreferencesUtils.getString(context, "code");
    }

    public static void setHost(Context context, String host) {
        PreferencesUtils.putString(context, "qiniu_host", host);
    }


    public static String getHost(Context context) {
        return PreferencesUtils.getString(context, "qiniu_host");
    }

    public static void setQiNiuToken(Context context, String QiNiuToken) {
        PreferencesUtils.putString(context, "qiniu_token", QiNiuToken);
    }

    public static String getQiNiuToken(Context context) {
        return PreferencesUtils.getString(context, "qiniu_token");
    }

    /**
     * initPreHelper clears the account but not last_account or last_pwd below, so those two
     * outlast a reset.
     */
    public static void setAccount(Context mContext, String token) {
        PreferencesUtils.putString(mContext, "account", token);
    }

    public static String getAccount(Context context) {
        return PreferencesUtils.getString(context, "account");
    }

    public static void setLastAccount(Context mContext, String token) {
        PreferencesUtils.putString(mContext, "last_account", token);
    }


    public static String getLastAccount(Context context) {
        return PreferencesUtils.getString(context, "last_account");
    }

    public static void setLastPwd(Context mContext, String token) {
        PreferencesUtils.putString(mContext, "last_pwd", token);
    }


    public static String getLastPwd(Context context) {
        return PreferencesUtils.getString(context, "last_pwd");
    }

    /**
     * The agency id is saved under the generic key "id". getAgencyId reads the same key, and
     * initPreHelper clears it to an empty string.
     */
    public static void setAgencyId(Context mContext, String token) {
        PreferencesUtils.putString(mContext, "id", token);
    }

    public static String getAgencyId(Context context) {
        return PreferencesUtils.getString(context, "id");
    }

    /**
     * initPreHelper keeps the saved order unless it reads back as null, in which case the order
     * becomes "".
     */
    public static void setOrder(Context mContext, String qrcode) {
        PreferencesUtils.putString(mContext, "order", qrcode);
    }

    public static String getOrder(Context context) {
        return PreferencesUtils.getString(context, "order");
    }

    public static void setEmail(Context mContext, String email) {
        PreferencesUtils.putString(mContext, "email", email);
    }

    public static String getEmail(Context context) {
        return PreferencesUtils.getString(context, "email");
    }

    public static void setCity(Context mContext, String city) {
        PreferencesUtils.putString(mContext, "city", city);
    }

    public static String getCity(Context context) {
        return PreferencesUtils.getString(context, "city");
    }

    /**
     * The key is spelled "nicename" in both setNickname and getNickname, and the two must stay
     * identical for a saved nickname to be found.
     */
    public static void setNickname(Context mContext, String city) {
        PreferencesUtils.putString(mContext, "nicename", city);
    }

    public static String getNickname(Context context) {
        return PreferencesUtils.getString(context, "nicename");
    }

    public static void setAvatar(Context context, String avatar) {
        PreferencesUtils.putString(context, "avatar", avatar);
    }

    public static String getAvatar(Context context) {
        return PreferencesUtils.getString(context, "avatar");
    }

    public static void setSignature(Context context, String signature) {
        PreferencesUtils.putString(context, "signature", signature);
    }

    public static String getSignature(Context context) {
        return PreferencesUtils.getString(context, "signature");
    }

    public static void setMobile(Context context, String signature) {
        PreferencesUtils.putString(context, "mobile", signature);
    }

    public static String getMobile(Context context) {
        return PreferencesUtils.getString(context, "mobile");
    }

    public static void setShopImg(Context mContext, String shop_img) {
        PreferencesUtils.putString(mContext, "shop_img", shop_img);
    }

    public static String getShopImg(Context context) {
        return PreferencesUtils.getString(context, "shop_img");
    }

    public static void setShopName(Context mContext, String shop_name) {
        PreferencesUtils.putString(mContext, "shop_name", shop_name);
    }

    public static String getShopName(Context context) {
        return PreferencesUtils.getString(context, "shop_name");
    }

    public static void setSex(Context mContext, String sex) {
        PreferencesUtils.putString(mContext, "sex", sex);
    }

    public static String getSex(Context context) {
        return PreferencesUtils.getString(context, "sex");
    }

    /**
     * Age is stored as a String, like sex, and initPreHelper resets both to "0".
     */
    public static void setAge(Context mContext, String sex) {
        PreferencesUtils.putString(mContext, "age", sex);
    }

    public static String getAge(Context context) {
        return PreferencesUtils.getString(context, "age");
    }

    /**
     * member_id, is_auth and is_position hold ints, and initPreHelper leaves all three untouched.
     */
    public static void setMemberId(Context mContext, int member_id) {
        PreferencesUtils.putInt(mContext, "member_id", member_id);
    }

    public static int getMemberId(Context context) {
        return PreferencesUtils.getInt(context, "member_id");
    }

    /**
     * The int parameter, named theme, is saved under "is_auth" and read back by getAuth.
     */
    public static void setAuth(Context mContext, int theme) {
        PreferencesUtils.putInt(mContext, "is_auth", theme);
    }

    public static int getAuth(Context context) {
        return PreferencesUtils.getInt(context, "is_auth");
    }

    /**
     * setPosition and getPostion share the key "is_position", even though their names are spelled
     * differently.
     */
    public static void setPosition(Context mContext, int position) {
        PreferencesUtils.putInt(mContext, "is_position", position);
    }

    public static int getPostion(Context context) {
        return PreferencesUtils.getInt(context, "is_position");
    }



    /**
     * Resets the stored profile. It overwrites the change flag, shop image, account, agency id,
     * brand-owner flag, email, mobile, sex, age, nickname and city. Keys it does not write, such
     * as avatar, signature, member_id, the float amounts, shop_name, last_account and login_state
     * itself, keep their values.
     */
    public static void initPreHelper(Context mContext) {
        // A logged-out state clears the token; while logged in, the token is left as saved.
        if (!PrefHelper.getLoginState(mContext)) {
            PrefHelper.setToken(mContext, "");
        }
        PrefHelper.setChangeState(mContext, false);
        PrefHelper.setShopImg(mContext, "");
        PrefHelper.setAccount(mContext, "");
        PrefHelper.setAgencyId(mContext, "");
        PrefHelper.setBrandOwner(mContext, false);
        // Only a null order is replaced, so an order string saved earlier survives the reset.
        if (PrefHelper.getOrder(mContext) == null) {
            PrefHelper.setOrder(mContext, "");
        }
        PrefHelper.setEmail(mContext, "");
        PrefHelper.setMobile(mContext, "");
        // Sex and age reset to "0" rather than to an empty string.
        PrefHelper.setSex(mContext, "0");
        PrefHelper.setAge(mContext, "0");
        PrefHelper.setNickname(mContext, "");
        PrefHelper.setCity(mContext, "");
    }

}
