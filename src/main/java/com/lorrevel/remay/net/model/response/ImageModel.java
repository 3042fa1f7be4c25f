/*
 * Pairs an image string with the url that it links to.
 */
package com.lorrevel.remay.net.model.response;

public class ImageModel {
    public String image; //图片
    public String url; //图片跳转H5
}
