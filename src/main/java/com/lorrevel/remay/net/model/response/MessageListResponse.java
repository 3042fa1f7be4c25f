/*
 * Paged response type listing MessageListModel entries under list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class MessageListResponse extends BasePageResponse {
    public List<MessageListModel> list;
}
