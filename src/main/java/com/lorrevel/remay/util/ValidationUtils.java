package com.lorrevel.remay.util;

import android.content.Context;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks and formatting for values from forms and the server. The *Check(Context, String)
 * methods show their own toast when they fail; the caller only shakes the field.
 */
public class ValidationUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern CARD_NO = Pattern.compile("^\\d{16,19}$");
    private static final Pattern NATURAL_NUMBER = Pattern.compile("^\\d+$");

    /** Weights and check characters of the 18-digit resident identity number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for null, blank text, and empty collections, maps and arrays. Numbers and other objects
     * are never empty, so a 0 from the server still counts as a value.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * Money with two decimals, e.g. "12.5" gives "12.50" and "3.456" gives "3.46". Text that is not
     * a number is returned unchanged, null gives "0.00".
     */
    public static String DecimalCheck(String value) {
        if (value == null || value.trim().length() == 0) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Normalises a typed amount: keeps digits and the first point, drops leading zeros and cuts
     * after two decimals, e.g. "007.859" gives "7.85", ".5" gives "0.5", "12." gives "12". Empty
     * input stays empty.
     */
    public static String DecimalCheckFront(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder integer = new StringBuilder();
        StringBuilder fraction = new StringBuilder();
        boolean point = false;
        for (char c : value.toCharArray()) {
            if (c == '.' && !point) {
                point = true;
            } else if (c >= '0' && c <= '9') {
                if (point) {
                    if (fraction.length() < 2) {
                        fraction.append(c);
                    }
                } else {
                    integer.append(c);
                }
            }
        }
        while (integer.length() > 1 && integer.charAt(0) == '0') {
            integer.deleteCharAt(0);
        }
        if (integer.length() == 0) {
            if (fraction.length() == 0) {
                return "";
            }
            integer.append('0');
        }
        return fraction.length() == 0 ? integer.toString() : integer + "." + fraction;
    }

    /**
     * Image key to full URL; see PicUtils.getUri.
     */
    public static String getUri(String uri) {
        return PicUtils.getUri(uri);
    }

    public static boolean PhoneNumberCheck(Context context, String phone) {
        if (isNullOrEmpty(phone)) {
            ToastUtils.show(context, "请填写手机号");
            return false;
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            ToastUtils.show(context, "手机号格式不正确");
            return false;
        }
        return true;
    }

    public static boolean PassWordCheck(Context context, String password) {
        if (password == null || password.length() == 0) {
            ToastUtils.show(context, "请填写密码");
            return false;
        }
        if (!PASSWORD.matcher(password).matches()) {
            ToastUtils.show(context, "密码为6-16位，不能含空格");
            return false;
        }
        return true;
    }

    public static boolean VerifyCodeCheck(Context context, String code) {
        if (isNullOrEmpty(code)) {
            ToastUtils.show(context, "请填写验证码");
            return false;
        }
        if (!VERIFY_CODE.matcher(code.trim()).matches()) {
            ToastUtils.show(context, "验证码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Accepts a 15-digit number, or an 18-digit one whose last character matches its check digit.
     */
    public static boolean IDNumberCheck(Context context, String idNumber) {
        if (isNullOrEmpty(idNumber)) {
            ToastUtils.show(context, "请填写身份证号");
            return false;
        }
        String id = idNumber.trim();
        boolean valid;
        if (ID_15.matcher(id).matches()) {
            valid = true;
        } else if (ID_18.matcher(id).matches()) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            valid = Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
        } else {
            valid = false;
        }
        if (!valid) {
            ToastUtils.show(context, "身份证号格式不正确");
        }
        return valid;
    }

    /**
     * A bank card number is 16 to 19 digits (spaces already removed by the caller).
     */
    public static boolean CardNoCheck(Context context, String cardNo) {
        if (isNullOrEmpty(cardNo)) {
            ToastUtils.show(context, "请填写银行卡号");
            return false;
        }
        if (!CARD_NO.matcher(cardNo.trim()).matches()) {
            ToastUtils.show(context, "银行卡号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * True for 0 and positive whole numbers written in digits only.
     */
    public static boolean isNaturalNumber(String value) {
        return value != null && NATURAL_NUMBER.matcher(value).matches();
    }
}
