/*
 * Sets type in the constructor, while message_id stays 0 unless the caller assigns it.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class MarkReadRequest extends BaseRequest {

    public int type;

    public int message_id;

    public MarkReadRequest(int type) {
        super(true);
        this.type = type;
    }
}
