package com.lorrevel.remay.net.model.response;

/**
 * A brand in MallBrandResponse's hot_brand_list and brand_list.
 */
public class BrandModel {
    public int brand_id; //品牌ID
    public String name; //品牌名称
    public String icon; //品牌图标
    /**
     * Index group set on the client, not sent by the server: "热门" for hot brands, else the
     * capital initial of the name's pinyin, or "#".
     */
    private String sortLetters;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
