package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "ResponseData" of the khanepani bill reply: the bill information.
 */
public class ResponseData implements Serializable {

    @SerializedName("BillInfo")
    @Expose
    private BillInfo billInfo;

    public BillInfo getBillInfo() {
        return billInfo;
    }
}
