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
     * 使用的服务器: the "remay.host" system property points the app at another server, such as
     * the backend replacement on this machine.
     */
    public static final String HOST = System.getProperty("remay.host", HOST_PRODUCT);
}
