/*
 * Holds six strings in one record, each read from and written to JSON by Gson under keys value1
 * through value6; @Expose keeps them when Gson is built to skip unexposed fields. The accessors
 * use other names than the fields: getValue and setValue reach value1, getExtra and setExtra reach
 * value2, and getExtraN reaches the field numbered N+2, up to getExtra4 for value6.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirlineRecyclerViewModelV2 {

    @SerializedName("value1")
    @Expose
    private String value1;

    @Expose
    @SerializedName("value2")
    private String value2;
    @Expose
    @SerializedName("value3")
    private String value3;
    @Expose
    @SerializedName("value4")
    private String value4;
    @Expose
    @SerializedName("value5")
    private String value5;
    @Expose
    @SerializedName("value6")
    private String value6;

    /**
     * Arguments are taken in field order, so passing "a" then "b" first makes getValue return "a"
     * and getExtra return "b".
     */
    public AirlineRecyclerViewModelV2(String value1, String value2, String value3, String value4, String value5, String value6){
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
    }


    public String getValue() {
        return value1;
    }

    public void setValue(String value) {
        this.value1 = value;
    }

    public String getExtra() {
        return value2;
    }

    public void setExtra(String extra) {
        this.value2 = extra;
    }

    public String getExtra1() {
        return value3;
    }

    public void setExtra1(String extra1) {
        this.value3 = extra1;
    }

    public String getExtra2() {
        return value4;
    }

    public void setExtra2(String extra2) {
        this.value4 = extra2;
    }



    public String getExtra3() {
        return value5;
    }

    public void setExtra3(String extra3) {
        this.value5 = extra3;
    }


    public String getExtra4() {
        return value6;
    }

    public void setExtra4(String extra4) {
        this.value6 = extra4;
    }
}
