/*
 * Names one topic by topic_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class TopicDetailRequest extends BaseRequest {

    public int topic_id;

    public TopicDetailRequest(int topic_id) {
        super(true);
        this.topic_id = topic_id;
    }
}
