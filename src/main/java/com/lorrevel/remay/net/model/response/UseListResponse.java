/*
 * Paged response extending BasePageResponse that carries one page of entries under the list key,
 * each element parsed into an AttentionModel.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class UseListResponse extends BasePageResponse {

    /**
     * list : [{"use_id":"1","name":"1","cover":"1","use_goods_list":[{"goods_id":"1","name":"1","guarantee":"1","detail":"1","type_name":"1","cover":"1","price":"1","is_seckill":"1","seckill_price":"1","discount":"1","end_time":"1","photos":["1","1"],"spec":"1","suit":"1","skin":"1","effect":"1","substr":"1"}]}]
     */

    public List<AttentionModel> list;
}
