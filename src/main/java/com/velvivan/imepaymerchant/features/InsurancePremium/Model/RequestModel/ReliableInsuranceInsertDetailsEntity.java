/*
 * Holds the details sent to insert a policy payment record, all as strings with getter and setter
 * pairs and PascalCase JSON keys fixed by @SerializedName. Most fields carry @Expose, which only
 * matters to a Gson built with excludeFieldsWithoutExposeAnnotation; a default Gson reads and
 * writes every field alike.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReliableInsuranceInsertDetailsEntity implements Serializable {

    /**
     * Field names are lowerCamel but the annotations fix the keys, so msisdn is written as Msisdn.
     */
    @Expose
    @SerializedName("Msisdn")
    private String msisdn;
    @SerializedName("MerchantCode")
    private String merchantCode;
    @SerializedName("PIN")
    private String PIN;
    /**
     * Dob and NextDueDate are plain text, so no date format is checked and the strings are sent
     * exactly as set.
     */
    @Expose
    @SerializedName("Dob")
    private String dob;
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @Expose
    @SerializedName("ProductName")
    private String productName;
    /**
     * fineAmount, totalAmount and premiumAmount are independent strings; totalAmount is not
     * computed from the other two, so for premium "1000" and fine "50" the caller must set "1050"
     * itself if that sum is wanted.
     */
    @Expose
    @SerializedName("FineAmount")
    private String fineAmount;
    @Expose
    @SerializedName("TotalAmount")
    private String totalAmount;
    @Expose
    @SerializedName("NextDueDate")
    private String nextDueDate;
    /**
     * payMode and apiTransactionId are stored as given, with no set of allowed values enforced
     * here.
     */
    @Expose
    @SerializedName("PayMode")
    private String payMode;
    @Expose
    @SerializedName("ApiTransactionId")
    private String apiTransactionId;
    @Expose
    @SerializedName("InsuranceCode")
    private String insuranceCode;
    @Expose
    @SerializedName("CustomerNo")
    private String customerNo;
    /**
     * Carries JSON text that Gson writes as one escaped string value rather than as nested fields.
     */
    @Expose
    @SerializedName("Json")
    private String json;
    @Expose
    @SerializedName("CustomerName")
    private String customerName;
    @Expose
    @SerializedName("PremiumAmount")
    private String premiumAmount;

    @Expose
    @SerializedName("PolicyNumber")
    private String policyNumber;


    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }


    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public String getPremiumAmount() {
        return premiumAmount;
    }

    public void setPremiumAmount(String premiumAmount) {
        this.premiumAmount = premiumAmount;
    }
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public void setNextDueDate(String nextDueDate) {
        this.nextDueDate = nextDueDate;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getApiTransactionId() {
        return apiTransactionId;
    }

    public void setApiTransactionId(String apiTransactionId) {
        this.apiTransactionId = apiTransactionId;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
