/*
 * Holds one state code; left unset it reads 0, the no-result-yet value.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class QueryOperateStateResponse extends BaseResponse {
    public int state; //0-尚未结果 1-操作成功 2-操作失败
}
