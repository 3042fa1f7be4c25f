/*
 * A region's id, its full name and an int type code.
 */
package com.lorrevel.remay.net.model.response;

public class RegionModel {
    public int id;
    public String fullname;
    public int type;
}
