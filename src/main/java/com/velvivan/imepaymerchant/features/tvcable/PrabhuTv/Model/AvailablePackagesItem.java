/*
 * Holds one entry of a JSON package list. Gson maps each field by its @SerializedName key, so the
 * Java field names can differ from the keys on the wire. Implementing Serializable lets the object
 * be put into an Android Bundle or Intent.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailablePackagesItem implements Serializable {

    /**
     * bill_amount maps to a primitive double, so a missing key leaves 0.0 rather than null, and a
     * caller cannot tell a missing amount from a zero one.
     */
    @SerializedName("bill_amount")
    private double billAmount;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("mac_vc_number")
    private String macVcNumber;

    @SerializedName("serial_number")
    private String serialNumber;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("stock_id")
    private String stockId;

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setMacVcNumber(String macVcNumber) {
        this.macVcNumber = macVcNumber;
    }

    public String getMacVcNumber() {
        return macVcNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockId() {
        return stockId;
    }

    /**
     * Each field is printed under its JSON key name in single quotes, e.g. bill_amount = '250.0'.
     * A null string field appears as the text null.
     */
    @Override
    public String toString() {
        return
                "AvailablePackagesItem{" +
                        "bill_amount = '" + billAmount + '\'' +
                        ",product_id = '" + productId + '\'' +
                        ",mac_vc_number = '" + macVcNumber + '\'' +
                        ",serial_number = '" + serialNumber + '\'' +
                        ",product_name = '" + productName + '\'' +
                        ",stock_id = '" + stockId + '\'' +
                        "}";
    }
}
