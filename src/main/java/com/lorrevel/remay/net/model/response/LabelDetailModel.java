/*
 * A label's id and name, together with an is_follow int flag.
 */
package com.lorrevel.remay.net.model.response;

public class LabelDetailModel {
    public int label_id; //标签ID
    public String label_name; //标签名称
    public int is_follow;
}
