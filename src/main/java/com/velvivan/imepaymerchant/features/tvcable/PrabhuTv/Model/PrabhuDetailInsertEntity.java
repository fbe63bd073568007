/*
 * Body object that Gson turns into JSON with capitalized keys such as CasId and Amount. Every
 * field has a getter and a setter, so code can build one field by field. Every field is a String,
 * including Amount, so the number format is whatever the caller puts in.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrabhuDetailInsertEntity implements Serializable {

    @SerializedName("CasId")
    private String CasId;

    @SerializedName("CustomerName")
    private String CustomerName;

    @SerializedName("CustomerNo")
    private String CustomerNo;

    @SerializedName("CustomerId")
    private String CustomerId;

    /**
     * The field is spelled Sessionid while the key is SessionId. Gson goes only by the annotation,
     * so the wire key stays SessionId whatever the field is called, and the accessors follow the
     * field spelling as getSessionid and setSessionid.
     */
    @SerializedName("SessionId")
    private String Sessionid;

    /**
     * RequestJson is a String, so any JSON put here is written out as an escaped string value, not
     * as a nested object.
     */
    @SerializedName("RequestJson")
    private String RequestJson;

    @SerializedName("Amount")
    private String Amount;

    @SerializedName("Msisdn")
    private String Msisdn;

    @SerializedName("StockId")
    private String StockId;

    @SerializedName("ProductId")
    private String ProductId;

    public String getCasId() {
        return CasId;
    }

    public void setCasId(String casId) {
        CasId = casId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public String getSessionid() {
        return Sessionid;
    }

    public void setSessionid(String sessionid) {
        Sessionid = sessionid;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getRequestJson() {
        return RequestJson;
    }

    public void setRequestJson(String requestJson) {
        RequestJson = requestJson;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getStockId() {
        return StockId;
    }

    public void setStockId(String stockId) {
        StockId = stockId;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }
}
