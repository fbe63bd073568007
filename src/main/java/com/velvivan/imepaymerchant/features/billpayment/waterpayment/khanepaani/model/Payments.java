/*
 * Wraps a single Paymentex under the JSON key paymentex, so its details sit one level down in the
 * JSON; it adds no logic of its own.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payments implements Serializable {

    @SerializedName("paymentex")
    @Expose
    private Paymentex paymentex;

    public Paymentex getPaymentex() {
        return paymentex;
    }

    public void setPaymentex(Paymentex paymentex) {
        this.paymentex = paymentex;
    }
}
