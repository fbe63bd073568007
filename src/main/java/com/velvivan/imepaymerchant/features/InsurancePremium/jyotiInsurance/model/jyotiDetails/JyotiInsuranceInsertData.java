/*
 * Gathers policy, customer and payment values as fourteen strings that callers fill through the
 * no-argument constructor and setters. Callers can then hand the object to Gson, which writes each
 * field under the JSON key in its @SerializedName, or pass it between Android components as a
 * Parcelable. Nothing here derives one value from another or checks formats. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JyotiInsuranceInsertData implements Parcelable {

    @SerializedName("PolicyNumber")
    @Expose
    private String policyNumber;
    @SerializedName("Dob")
    @Expose
    private String dob;
    @SerializedName("CustomerNumber")
    @Expose
    private String customerNumber;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("FineAmount")
    @Expose
    private String fineAmount;
    @SerializedName("PremiumAmount")
    @Expose
    private String premiumAmount;
    /**
     * Not derived from premiumAmount and fineAmount here: if the caller sets premium 1000 and fine
     * 50, totalAmount stays whatever it was set to, or null if never set.
     */
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("NextDueDate")
    @Expose
    private String nextDueDate;
    @SerializedName("ApiTransactionId")
    @Expose
    private String apiTransactionId;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * Being a String, this value is emitted by Gson as one quoted JSON string with its inner
     * quotes escaped, not as a nested object: holding {"a":1} it serializes as "Json":"{\"a\":1}".
     */
    @SerializedName("Json")
    @Expose
    private String json;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Msisdn")
    @Expose
    private String msisdn;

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

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getApiTransactionId() {
        return apiTransactionId;
    }

    public void setApiTransactionId(String apiTransactionId) {
        this.apiTransactionId = apiTransactionId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * Leaves every field null; with Gson's default settings null fields are left out of the
     * output, so for any setter not called the key is absent rather than sent as null.
     */
    public JyotiInsuranceInsertData() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a mismatch raises no error because
     * all are strings, and values would land in the wrong fields.
     */
    protected JyotiInsuranceInsertData(Parcel in) {
        policyNumber = in.readString();
        dob = in.readString();
        customerNumber = in.readString();
        customerName = in.readString();
        fineAmount = in.readString();
        premiumAmount = in.readString();
        totalAmount = in.readString();
        nextDueDate = in.readString();
        apiTransactionId = in.readString();
        createdBy = in.readString();
        json = in.readString();
        dueDate = in.readString();
        token = in.readString();
        msisdn = in.readString();
    }

    /**
     * Null fields are written as null and read back as null, so a partly filled object survives
     * the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyNumber);
        dest.writeString(dob);
        dest.writeString(customerNumber);
        dest.writeString(customerName);
        dest.writeString(fineAmount);
        dest.writeString(premiumAmount);
        dest.writeString(totalAmount);
        dest.writeString(nextDueDate);
        dest.writeString(apiTransactionId);
        dest.writeString(createdBy);
        dest.writeString(json);
        dest.writeString(dueDate);
        dest.writeString(token);
        dest.writeString(msisdn);
    }

    /**
     * Zero: no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds this type from a Parcel through this public static CREATOR field, so the
     * name and modifiers must stay.
     */
    public static final Creator<JyotiInsuranceInsertData> CREATOR = new Creator<JyotiInsuranceInsertData>() {
        @Override
        public JyotiInsuranceInsertData createFromParcel(Parcel in) {
            return new JyotiInsuranceInsertData(in);
        }

        @Override
        public JyotiInsuranceInsertData[] newArray(int size) {
            return new JyotiInsuranceInsertData[size];
        }
    };
}
