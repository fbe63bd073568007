package com.velvivan.imepaymerchant.data.model.sky_tv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One plan of the Sky TV "available_plans" list: its bouquet name, payment code, price and
 * validity in days.
 */
public class AvailablePlansItem {

    @Expose
    @SerializedName("bouque")
    private String bouque;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("price")
    private double price;

    @Expose
    @SerializedName("days")
    private String days;

    public String getBouque() {
        return bouque;
    }

    public String getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public String getDays() {
        return days;
    }
}
