package com.lorrevel.remay.net.constant;

/**
 * 网络地址
 */

public class API {

    /**
     * Both hosts end with a slash, so service paths resolve beneath them.
     */
    public static final String HOST_DEVELOP = "http://test.mall-app.example/";//开发环境

    public static final String HOST_PRODUCT = "https://app.mall-app.example/";//生产环境

    /**
     * 使用的服务器
     */
    public static final String HOST = HOST_PRODUCT;
}
