package com.velvivan.imepaymerchant.data.model.historyModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * History record of a top-up, landline, cash-in or send-money payment: the number and the amount;
 * pospaid marks a postpaid number.
 */
public class TopupEntity extends HistoryAbstract {

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("pospaid")
    private boolean pospaid;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPospaid(boolean pospaid) {
        this.pospaid = pospaid;
    }
}
