/*
 * Sets type in the constructor, while aim_id and keywords stay 0 and null until assigned.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class NoteListRequest extends BaseRequest {

    public int type;

    public int aim_id;

    public String keywords;

    public NoteListRequest(int type) {
        super(true);
        this.type = type;
    }
}
