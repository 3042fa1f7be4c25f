package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

/**
 * @desc: 七牛token获取
 */
public class UploadtokenResponse extends BaseResponse{


    /**
     * upload_token :
     */

    public String upload_token;
}
