/*
 * Carries the title, text, image address and link returned for sharing content.
 */
package com.lorrevel.remay.net.model.response;

public class ShareModel {

    /**
     * title :
     * content :
     * image_url :
     * url :
     */

    public String title;
    public String content;
    public String image_url;
    public String url;
}
