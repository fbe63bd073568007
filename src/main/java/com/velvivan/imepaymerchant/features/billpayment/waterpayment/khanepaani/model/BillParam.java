package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The bill's parameters; its "Payments" hold the payment entry with the customer name (Fio).
 */
public class BillParam implements Serializable {

    @SerializedName("Payments")
    @Expose
    private Payments payments;

    public Payments getPayments() {
        return payments;
    }
}
