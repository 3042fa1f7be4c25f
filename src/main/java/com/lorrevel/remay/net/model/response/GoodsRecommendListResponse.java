/*
 * Paged response listing recommended goods as UseGoodsModel rather than GoodsModel entries.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class GoodsRecommendListResponse extends BasePageResponse {
    public List<UseGoodsModel> recommend_goods_list;
}
