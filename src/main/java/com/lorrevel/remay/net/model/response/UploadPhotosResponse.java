package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

/**
 * @desc: 上传照片返回
 */
public class UploadPhotosResponse  extends BaseResponse{

    /**
     * photos : ["",""]
     */

    public String[] photos;
}
