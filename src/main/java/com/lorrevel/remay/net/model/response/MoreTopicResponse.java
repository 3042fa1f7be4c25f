/*
 * Response listing HotTopicModel entries, the same type that DiscoveryHomeResponse uses.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class MoreTopicResponse extends BaseResponse {
    public List<HotTopicModel> list;
}
