/*
 * Wraps a single TopicModel under the topic key, on top of the fields BaseResponse provides.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class TopicDetailResponse extends BaseResponse {

    /**
     * topic : {"topic_id":"1","topic_name":"","topic_cover":"","is_hot":"","create_time":"","status":""}
     */

    public TopicModel topic;
}
