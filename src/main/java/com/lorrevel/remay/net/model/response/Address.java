package com.lorrevel.remay.net.model.response;

public class Address {
    public int address_id;//收货地址ID
    public String consignee_name;//收货人
    public String consignee_mobile;//联系电话
    public int province;//省ID
    public int city;//市ID
    public int district;//区ID
    public String province_name;//省名称
    public String city_name;//市名称
    public String district_name;//区名称

    public String address;//不包括省份，只是剩余的地址信息
    /**
     * is_default is an int, not a boolean; its accepted values are not defined here.
     */
    public int is_default;
}
