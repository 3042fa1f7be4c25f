package com.lorrevel.remay.net.base;

import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.util.PrefHelper;

/**
 * Body of every request. It carries the stored login token unless the call is made before login.
 */
public class BaseRequest {

    public String token;

    /**
     * Sends the token.
     */
    public BaseRequest() {
        this(true);
    }

    public BaseRequest(boolean needToken) {
        if (needToken) {
            token = PrefHelper.getToken(RMApp.mContext);
        }
    }
}
