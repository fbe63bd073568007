/*
 * Holds one set of policy details as seventeen string fields that Gson fills from the JSON keys
 * named by @SerializedName. The object can also travel between Android components as a Parcelable.
 * Amounts, dates and statuses stay as the raw text received; nothing here parses, validates or
 * relates them to each other. The Parcel constructor and writeToParcel are the two halves of one
 * format and must list the fields in the same order.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JyotiInsuranceDetails implements Parcelable {
    /**
     * Status and Result are stored as text like every other field; this class attaches no meaning
     * to particular values.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Result")
    @Expose
    private String result;
    @SerializedName("PolicyNo")
    @Expose
    private String policyNo;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("PremiumAmt")
    @Expose
    private String premiumAmt;
    @SerializedName("FineAmount")
    @Expose
    private String fineAmount;
    @SerializedName("TotalFine")
    @Expose
    private String totalFine;
    @SerializedName("RebateAmount")
    @Expose
    private String rebateAmount;
    /**
     * Kept as delivered; this class never computes it from premiumAmt, fineAmount or rebateAmount,
     * so those can disagree with it without any error.
     */
    @SerializedName("AmountToPay")
    @Expose
    private String amountToPay;
    @SerializedName("PaymentDate")
    @Expose
    private String paymentDate;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    @SerializedName("PolicyStatus")
    @Expose
    private String policyStatus;
    @SerializedName("Term")
    @Expose
    private String term;
    @SerializedName("MaturityDate")
    @Expose
    private String maturityDate;
    @SerializedName("NextDueDate")
    @Expose
    private String nextDueDate;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("UniqueIdGuid")
    @Expose
    private String uniqueIdGuid;

    /**
     * The accessors do no conversion or checks: a JSON key that is absent leaves its field null
     * under Gson's defaults, and the getter returns that null as is.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPremiumAmt() {
        return premiumAmt;
    }

    public void setPremiumAmt(String premiumAmt) {
        this.premiumAmt = premiumAmt;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public String getTotalFine() {
        return totalFine;
    }

    public void setTotalFine(String totalFine) {
        this.totalFine = totalFine;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public String getAmountToPay() {
        return amountToPay;
    }

    public void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public void setNextDueDate(String nextDueDate) {
        this.nextDueDate = nextDueDate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUniqueIdGuid() {
        return uniqueIdGuid;
    }

    public void setUniqueIdGuid(String uniqueIdGuid) {
        this.uniqueIdGuid = uniqueIdGuid;
    }

    /**
     * Reads the seventeen strings in exactly the order writeToParcel writes them. Because every
     * field is a string, swapping two lines on either side would not fail but would silently move
     * values, for example putting the due date into paymentDate.
     */
    protected JyotiInsuranceDetails(Parcel in) {
        status = in.readString();
        result = in.readString();
        policyNo = in.readString();
        name = in.readString();
        premiumAmt = in.readString();
        fineAmount = in.readString();
        totalFine = in.readString();
        rebateAmount = in.readString();
        amountToPay = in.readString();
        paymentDate = in.readString();
        dueDate = in.readString();
        policyStatus = in.readString();
        term = in.readString();
        maturityDate = in.readString();
        nextDueDate = in.readString();
        token = in.readString();
        uniqueIdGuid = in.readString();
    }

    /**
     * Writes each field, nulls included, since Parcel.writeString accepts null and readString
     * returns it back; flags go unused because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(result);
        dest.writeString(policyNo);
        dest.writeString(name);
        dest.writeString(premiumAmt);
        dest.writeString(fineAmount);
        dest.writeString(totalFine);
        dest.writeString(rebateAmount);
        dest.writeString(amountToPay);
        dest.writeString(paymentDate);
        dest.writeString(dueDate);
        dest.writeString(policyStatus);
        dest.writeString(term);
        dest.writeString(maturityDate);
        dest.writeString(nextDueDate);
        dest.writeString(token);
        dest.writeString(uniqueIdGuid);
    }

    /**
     * Zero because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so it must keep that name and those modifiers.
     */
    public static final Creator<JyotiInsuranceDetails> CREATOR = new Creator<JyotiInsuranceDetails>() {
        @Override
        public JyotiInsuranceDetails createFromParcel(Parcel in) {
            return new JyotiInsuranceDetails(in);
        }

        @Override
        public JyotiInsuranceDetails[] newArray(int size) {
            // Returns an array of the requested size whose slots start out null.
            return new JyotiInsuranceDetails[size];
        }
    };
}
