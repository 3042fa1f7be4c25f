package com.lorrevel.remay.util;

import android.annotation.TargetApi;
import android.icu.text.Transliterator;
import android.os.Build;

import java.io.UnsupportedEncodingException;

/**
 * Chinese to pinyin, used to sort brand names by their first letter. Chinese characters become
 * lower-case pinyin without tones ("兰蔻" gives "lankou"); every other character is kept as it is.
 * Android 10 and later use the system ICU transliterator; older systems give the first letter of
 * each common (GB2312 level 1) character instead, which is enough for sorting, and keep rarer
 * characters unchanged.
 */
public class ChineseToEnglishUtils {

    /** First GB2312 area-position code of each initial letter (level 1 is ordered by pinyin). */
    private static final int[] GB2312_BOUNDARIES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] GB2312_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static ChineseToEnglishUtils instance;

    private Object transliterator;
    private boolean transliteratorTried;

    private ChineseToEnglishUtils() {
    }

    public static synchronized ChineseToEnglishUtils getInstance() {
        if (instance == null) {
            instance = new ChineseToEnglishUtils();
        }
        return instance;
    }

    public String getPingYin(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (isHan(c)) {
                builder.append(toPinyin(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static boolean isHan(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    private String toPinyin(char c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String pinyin = transliterate(c);
            if (pinyin != null) {
                return pinyin;
            }
        }
        return firstLetter(c);
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private synchronized String transliterate(char c) {
        if (!transliteratorTried) {
            transliteratorTried = true;
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (RuntimeException e) {
                transliterator = null;
            }
        }
        if (transliterator == null) {
            return null;
        }
        String result = ((Transliterator) transliterator).transliterate(String.valueOf(c)).trim().toLowerCase();
        return result.length() == 0 ? null : result;
    }

    /**
     * The initial of a GB2312 level 1 character, or the character itself when it has none.
     */
    private static String firstLetter(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < GB2312_LETTERS.length; i++) {
                    if (code >= GB2312_BOUNDARIES[i] && code < GB2312_BOUNDARIES[i + 1]) {
                        return String.valueOf(GB2312_LETTERS[i]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Every Android system has GB2312; fall through to the character itself.
        }
        return String.valueOf(c);
    }
}
