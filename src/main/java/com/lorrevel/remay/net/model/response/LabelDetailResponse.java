/*
 * Response type that wraps one LabelDetailModel under the label field.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class LabelDetailResponse extends BaseResponse {
    public LabelDetailModel label;
}
