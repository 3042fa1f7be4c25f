/*
 * A titled message that carries the same skip_type, aim_id and url fields as AdsModel.
 */
package com.lorrevel.remay.net.model.response;

public class MessageModel {
    public int id;
    public int skip_type;
    public int aim_id;
    public String url;
    public String title;
    public String detail;
    public int create_time;
}
