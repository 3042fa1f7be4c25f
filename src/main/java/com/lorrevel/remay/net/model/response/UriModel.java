/*
 * Holds three URIs as plain strings; any left unset stays null.
 */
package com.lorrevel.remay.net.model.response;

public class UriModel {

    /**
     * uri1 :
     * uri2 :
     * uri3 :
     */

    public String uri1;
    public String uri2;
    public String uri3;
}
