/*
 * Provides one lazily created shared instance through a synchronized getter, a set of int page
 * codes marked by the source-only @Page annotation, and a private helper that reads a text file
 * from the app's assets into one trimmed string. The helper reaches the assets through the static
 * RMApp.mContext, so that context must be set before the helper runs.
 */
package com.lorrevel.remay.util;

import com.lorrevel.remay.RMApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 虚假数据
 */
public class TestDataManager {

    /**
     * SOURCE retention drops the annotation after compilation, so it only marks parameters for
     * readers and tools and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Page{}
    /**
     * The codes run from 0 through 18 without gaps, and each one is distinct.
     */
    public static final int PAGE_DISCOVERY = 0;
    public static final int PAGE_ATTENTION = 1;
    public static final int PAGE_MALL = 2;
    public static final int PAGE_COMMON_GOODS_LIST = 3;
    public static final int PAGE_MALL_SORT_BRAND = 4;
    public static final int PAGE_MALL_SORT_EFFECT = 5;
    public static final int PAGE_MALL_NEW_GOODS = 6;
    public static final int PAGE_MALL_GOODS_DETAIL = 7;
    public static final int PAGE_MALL_GOODS_COMMENT_LIST = 8;
    public static final int PAGE_MORE_TOPIC_LIST = 9;
    public static final int PAGE_TOP_LABEL_LIST = 10;
    public static final int PAGE_NOTE_DETAIL = 11;
    public static final int PAGE_USER_ZONE = 12;
    public static final int PAGE_GET_COUPON = 13;
    public static final int PAGE_GIFT_EXPLAIN = 14;
    public static final int PAGE_GIFT_DETAIL = 15;
    public static final int PAGE_ORDER_PREVIEW = 16;
    public static final int PAGE_USE_LIST = 17;
    public static final int PAGE_GOODS_RECOMMEND_LIST = 18;

    /**
     * synchronized ensures that concurrent first calls create only one instance. Later calls
     * return the same object held in the static field.
     */
    public static synchronized TestDataManager getInstance() {
        if (instance == null) {
            instance = new TestDataManager();
        }
        return instance;
    }

    public Object getModel(@Page int type) {
        Object object = null;
        return object;
    }

    /**
     * Reads fileName from the assets as UTF-8, line by line. readLine drops line breaks, so a file
     * with "{" and "}" on two lines yields "{}". On any exception the trace is printed and
     * whatever was read before the failure is returned, which is "" if the file could not be
     * opened.
     */
    private String getJSON(String fileName) {
        String resultString = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStreamReader inputReader = new InputStreamReader(RMApp.mContext.getResources().getAssets().open(fileName), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                stringBuilder.append(line);
            bufReader.close();
            inputReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultString = stringBuilder.toString();
        // trim strips only leading and trailing whitespace; spaces inside the text stay.
        return resultString.trim();
    }

    /**
     * Null until the first getInstance call, which sets it once.
     */
    private static TestDataManager instance;

}
