/*
 * Result of a third-party login: an upload host name, a token and the have_mobile integer flag.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class ThirdLoginResponse extends BaseResponse {

    /**
     * qiniu_host :
     * token :
     * have_mobile : 0
     */

    public String qiniu_host;
    public String token;
    public int have_mobile;
}
