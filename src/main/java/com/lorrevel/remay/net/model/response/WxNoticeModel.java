/*
 * Holds integer counts for order creation, upgrade and fans notices, plus a total.
 */
package com.lorrevel.remay.net.model.response;

public class WxNoticeModel {

    /**
     * create_order : 1
     * upgrade : 1
     * fans : 1
     * total : 1
     */

    public int create_order;
    public int upgrade;
    public int fans;
    public int total;
}
