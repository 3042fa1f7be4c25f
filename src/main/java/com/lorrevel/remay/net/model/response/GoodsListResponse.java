/*
 * Paged goods list that also carries one ShareModel with the share information.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class GoodsListResponse extends BasePageResponse {
    public ShareModel share; //分享信息
    public List<GoodsModel> list;
}
