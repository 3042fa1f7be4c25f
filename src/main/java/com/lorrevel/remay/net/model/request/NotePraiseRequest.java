/*
 * The constructor takes praise_action before note_id, the reverse of the field order, and swapped
 * ints still compile.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class NotePraiseRequest extends BaseRequest {

    public int note_id;
    public int praise_action;

    public NotePraiseRequest(int praise_action, int note_id) {
        super(true);
        this.praise_action = praise_action;
        this.note_id = note_id;
    }
}
