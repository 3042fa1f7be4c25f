/*
 * Holds the same fields as NoteReleaseRequest plus note_id, all assigned after construction.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class NoteEditRequest extends BaseRequest {

    public int note_id;

    public String title;

    public String content;

    public Integer[] goods;

    public String[] labels;

    public String[] photos;

    public NoteEditRequest() {
        super(true);
    }
}
