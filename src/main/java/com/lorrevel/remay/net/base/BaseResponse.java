package com.lorrevel.remay.net.base;

/**
 * Envelope of every answer: the payload fields of the subclasses stand beside these two.
 * code 200 means success; msg explains a failure.
 */
public class BaseResponse {

    public static final int SUCCESS = 200;

    public int code;

    public String msg;
}
