package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper of the fetched khanepani bill, under the key "Bill".
 */
public class BillInfo implements Serializable {

    @SerializedName("Bill")
    @Expose
    private Bill bill;

    public Bill getBill() {
        return bill;
    }
}
