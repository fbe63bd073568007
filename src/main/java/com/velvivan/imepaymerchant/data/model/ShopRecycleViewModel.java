/*
 * Holds one shop entry read from or written to JSON through Gson, using the keys Name, AccCode,
 * Msisdn, MenuCode and Parent. The constructor fills all five values, and each getter and setter
 * reads or replaces one of them.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopRecycleViewModel {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("AccCode")
    @Expose
    private String accCode;
    /**
     * Stored as a boxed Long, so it is null when the key is missing. As a number it cannot keep
     * leading zeros: a JSON value of 0981 cannot be represented here at all.
     */
    @SerializedName("Msisdn")
    @Expose
    private Long msisdn;
    /**
     * Boxed rather than int, so a missing key gives null instead of 0. Unboxing it without a null
     * check would throw.
     */
    @SerializedName("MenuCode")
    @Expose
    private Integer menuCode;
    /**
     * Also boxed, so an entry without a Parent key yields null rather than 0.
     */
    @SerializedName("Parent")
    @Expose
    private Integer parent;

    public ShopRecycleViewModel(String name, String accCode, Long msisdn, Integer menuCode, Integer parent) {
        this.name = name;
        this.accCode = accCode;
        this.msisdn = msisdn;
        this.menuCode = menuCode;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccCode() {
        return accCode;
    }

    public void setAccCode(String accCode) {
        this.accCode = accCode;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public Integer getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(Integer menuCode) {
        this.menuCode = menuCode;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }
}
