/*
 * Two BrandModel lists in one response: hot_brand_list and brand_list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class MallBrandResponse extends BaseResponse {
    public List<BrandModel> hot_brand_list;
    public List<BrandModel> brand_list;
}
