/*
 * Wraps a single describe string, which stays null when never set.
 */
package com.lorrevel.remay.net.model.response;

public class DescribeModel {
    public String describe; //描述
}
