/*
 * Four exp_ fields held together: one int id and three strings.
 */
package com.lorrevel.remay.net.model.response;

public class Exp {
    public int exp_id;
    public String exp_name;
    public String exp_code;
    public String exp_sn;
}
