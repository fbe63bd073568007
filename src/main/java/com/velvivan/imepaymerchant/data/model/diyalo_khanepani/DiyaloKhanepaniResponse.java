/*
 * Decodes through Gson a reply describing one customer account: name, address, ward, zone, meter
 * and type strings, a grandTotal amount, a last-paid message, a list of StatementItem rows and
 * response code and description strings. Each JSON key is fixed by @SerializedName, mixing
 * capitalised names such as ResponseCode with lower-case ones such as grandTotal and meterno, so
 * the keys must be matched exactly rather than inferred from the Java names. The object is a
 * passive holder: getters return the decoded fields and setters replace them, with no validation
 * or derived values.
 */
package com.velvivan.imepaymerchant.data.model.diyalo_khanepani;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiyaloKhanepaniResponse {

    /**
     * Kept as a String, unlike the int ResponseCode in DepositableBanksResponse, so comparisons
     * against a code must use string equality, and a missing key yields null rather than 0.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;

    /**
     * Primitive double, so an absent or null grandTotal reads as 0.0; getGrandTotal then returns
     * the same 0.0 it would for a real zero total, and the two cases cannot be told apart.
     */
    @SerializedName("grandTotal")
    @Expose
    private double grandTotal;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("meterno")
    @Expose
    private String meterno;

    @SerializedName("ward")
    @Expose
    private String ward;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;

    @SerializedName("lastPaidMessage")
    @Expose
    private String lastPaidMessage;

    @SerializedName("customerName")
    @Expose
    private String customerName;

    @SerializedName("zone")
    @Expose
    private String zone;

    /**
     * Decoded as a list of StatementItem objects in JSON order; null when the key is absent, empty
     * for an empty array.
     */
    @SerializedName("statement")
    @Expose
    private List<StatementItem> statement;

    /**
     * The lower-case message key is separate from the capitalised ResponseDescription; both may be
     * present and neither is derived from the other.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getWard() {
        return ward;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setLastPaidMessage(String lastPaidMessage) {
        this.lastPaidMessage = lastPaidMessage;
    }

    public String getLastPaidMessage() {
        return lastPaidMessage;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone() {
        return zone;
    }

    public void setStatement(List<StatementItem> statement) {
        this.statement = statement;
    }

    public List<StatementItem> getStatement() {
        return statement;
    }

    public void setMeterno(String meterno) {
        this.meterno = meterno;
    }

    public String getMeterno() {
        return meterno;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    @Override
    public String toString() {
        // grandTotal goes through double-to-string conversion, so 1500 prints as 1500.0 and values
        // from ten million up switch to exponent form such as 1.0E7; statement prints through each
        // StatementItem's toString.
        return
                "DiyaloKhanepaniResponse{" +
                        "responseCode = '" + responseCode + '\'' +
                        ",code = '" + code + '\'' +
                        ",address = '" + address + '\'' +
                        ",grandTotal = '" + grandTotal + '\'' +
                        ",ward = '" + ward + '\'' +
                        ",message = '" + message + '\'' +
                        ",type = '" + type + '\'' +
                        ",lastPaidMessage = '" + lastPaidMessage + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",zone = '" + zone + '\'' +
                        ",statement = '" + statement + '\'' +
                        ",meterno = '" + meterno + '\'' +
                        ",responseDescription = '" + responseDescription + '\'' +
                        "}";
    }
}
