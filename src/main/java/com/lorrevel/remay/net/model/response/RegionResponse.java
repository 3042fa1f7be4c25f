/*
 * Response type that adds a list of RegionModel entries to BaseResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class RegionResponse extends BaseResponse {
    public List<RegionModel> list;
}
