/*
 * Wraps one AuthModel under the field name auth, left null until the caller assigns it.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.model.response.AuthModel;

public class CertificationRequest extends BaseRequest {

    public AuthModel auth;

    public CertificationRequest() {
        super(true);
    }

}
