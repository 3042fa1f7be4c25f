package com.lorrevel.remay.net.base;

/**
 * Answer of a paged list; the list itself is declared by each subclass.
 */
public class BasePageResponse extends BaseResponse {
}
