/*
 * Names one label by label_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class LabelDetailRequest extends BaseRequest {

    public int label_id;

    public LabelDetailRequest(int label_id) {
        super(true);
        this.label_id = label_id;
    }
}
