/*
 * History record saved after an insurance payment so that its form can be filled again. These
 * fields, together with dateTime from HistoryAbstract, are what Gson writes and reads back.
 */
package com.velvivan.imepaymerchant.data.model.historyModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * History record of an insurance premium payment: policy number, customer name, amount and up to
 * four extra values of the insurer's form.
 */
public class InsuranceEntity extends HistoryAbstract {

    @Expose
    @SerializedName("policyNumber")
    private String policyNumber;

    @Expose
    @SerializedName("customerName")
    private String customerName;

    /**
     * Kept as the text that was entered, not parsed as a number, so it round-trips through JSON
     * unchanged.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * extra1 to extra4 are free slots for values from the insurer's form. Which value each one
     * holds is decided by the caller that fills the record, and any of them may stay null.
     */
    @Expose
    @SerializedName("extra1")
    private String extra1;

    @Expose
    @SerializedName("extra2")
    private String extra2;

    @Expose
    @SerializedName("extra3")
    private String extra3;

    @Expose
    @SerializedName("extra4")
    private String extra4;

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }
}
