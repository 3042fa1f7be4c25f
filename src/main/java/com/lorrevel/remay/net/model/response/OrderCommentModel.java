/*
 * A comment tied to one goods_id, with content text and photo strings.
 */
package com.lorrevel.remay.net.model.response;

public class OrderCommentModel {
    public int goods_id;
    public String content;
    public String[] photos;
}
