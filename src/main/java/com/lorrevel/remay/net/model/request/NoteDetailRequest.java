/*
 * Names one note by note_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class NoteDetailRequest extends BaseRequest {

    public int note_id;

    public NoteDetailRequest(int note_id) {
        super(true);
        this.note_id = note_id;
    }
}
