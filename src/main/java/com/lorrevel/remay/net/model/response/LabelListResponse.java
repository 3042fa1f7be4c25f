/*
 * Response type that adds a list of LabelModel entries under label_list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class LabelListResponse extends BaseResponse {
    public List<LabelModel> label_list;
}
