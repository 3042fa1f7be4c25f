/*
 * Holds type, note_id and label_id, each 0 until the caller assigns it.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class QueryOperateStateRequest extends BaseRequest {

    public int type;

    public int note_id;

    public int label_id;

    public QueryOperateStateRequest() {
        super(true);
    }
}
