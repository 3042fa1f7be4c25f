/*
 * Holds a note's title, content, goods ids, labels and photo strings, all set after construction.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class NoteReleaseRequest extends BaseRequest {

    public String title;

    public String content;

    public Integer[] goods;

    public String[] labels;

    public String[] photos;

    public NoteReleaseRequest() {
        super(true);
    }
}
