/*
 * Holds two integer counts from a notice response: system and total.
 */
package com.lorrevel.remay.net.model.response;

public class SystemNoticeModel {

    /**
     * system : 1
     * total : 1
     */

    public int system;
    public int total;
}
