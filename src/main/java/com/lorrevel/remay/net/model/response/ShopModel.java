package com.lorrevel.remay.net.model.response;

/**
 * @desc: 商店返回
 */
public class ShopModel {

    /**
     * token :
     * is_auth : 0
     */

    public String token;
    /**
     * is_auth is an int flag; the sample shows it as 0.
     */
    public int is_auth;
}
