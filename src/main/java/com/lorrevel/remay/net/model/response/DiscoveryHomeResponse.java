/*
 * Discovery page data in one response: banner ads, recommended labels with their notes, and hot
 * topics.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class DiscoveryHomeResponse extends BaseResponse {
    public List<AdsModel> ads; //广告轮播列表
    public List<LabelRecomModel> recommend_label; //标签推荐列表
    public List<HotTopicModel> hot_topic; //热门话题列表
}
