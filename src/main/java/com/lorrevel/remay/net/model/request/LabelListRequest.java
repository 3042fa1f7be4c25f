/*
 * Holds keywords, type and topic_id, all null or 0 until they are set after construction.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class LabelListRequest extends BaseRequest {

    public String keywords;

    public int type;

    public int topic_id;

    public LabelListRequest() {
        super(true);
    }
}
