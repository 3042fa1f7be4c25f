/*
 * Plain holder for code and type that, unlike its siblings, has no BaseRequest superclass.
 */
package com.lorrevel.remay.net.model.request;

public class ThirdLoginRequest {

    public String code;

    public int type;

    public ThirdLoginRequest(String code, int type) {
        this.code = code;
        this.type = type;
    }
}
