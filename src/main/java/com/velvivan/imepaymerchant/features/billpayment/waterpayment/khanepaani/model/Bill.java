/*
 * Holds one bill record that Gson maps from JSON keys such as Amount, BillNumber and DueDate, with
 * a plain getter and setter for each field. It is Serializable, so a Bill can be passed on through
 * Java serialization along with its nested BillParam.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bill implements Serializable {

    /**
     * A boxed Double, so it stays null when the JSON has no Amount key instead of defaulting to 0.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("BillNumber")
    @Expose
    private String billNumber;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    @SerializedName("ReserveInfo")
    @Expose
    private String reserveInfo;
    @SerializedName("RefStan")
    @Expose
    private String refStan;
    /**
     * A nested object mapped from BillParam; Java serialization of a Bill with this field set
     * needs BillParam to be Serializable as well.
     */
    @SerializedName("BillParam")
    @Expose
    private BillParam billParam;

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getReserveInfo() {
        return reserveInfo;
    }

    public void setReserveInfo(String reserveInfo) {
        this.reserveInfo = reserveInfo;
    }

    public String getRefStan() {
        return refStan;
    }

    public void setRefStan(String refStan) {
        this.refStan = refStan;
    }

    public BillParam getBillParam() {
        return billParam;
    }

    public void setBillParam(BillParam billParam) {
        this.billParam = billParam;
    }
}
