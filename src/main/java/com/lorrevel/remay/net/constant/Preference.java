/*
 * Fixed network settings: a debug flag, OkHttp logging at full request and response bodies, and a
 * page size of 10.
 */
package com.lorrevel.remay.net.constant;

import com.squareup.okhttp.logging.HttpLoggingInterceptor;

/**
 * 网络使用的常量
 */

public class Preference {

    public static final boolean DEBUG_MODE = false;

    public static final HttpLoggingInterceptor.Level LOG_MODE = HttpLoggingInterceptor.Level.BODY;

    public static final int pageSize = 10;
}
