/*
 * Carries a note_id and comment content, plus a to_id that the constructor leaves at 0.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class CommentRevertRequest extends BaseRequest {

    public int note_id;

    public int to_id;

    public String content;

    public CommentRevertRequest(int note_id, String content) {
        super(true);
        this.note_id = note_id;
        this.content = content;
    }
}
