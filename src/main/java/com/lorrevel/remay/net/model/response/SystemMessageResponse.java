/*
 * Paged response extending BasePageResponse whose list carries system messages as MessageModel
 * entries, one per message.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class SystemMessageResponse extends BasePageResponse {

    /**
     * list : [{"member_message_id":"1","title":"","content":"","member":"","note_id":"","is_new":"","create_time":""}]
     */

    public List<MessageModel> list;
}
