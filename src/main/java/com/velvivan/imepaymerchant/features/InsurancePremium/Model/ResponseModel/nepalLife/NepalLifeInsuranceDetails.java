/*
 * Holds the policy and payment figures for a Nepal Life premium. Gson fills it from the JSON keys
 * in the annotations, and it can travel between Android components as a Parcelable or be stored as
 * a Serializable. The Parcel constructor and writeToParcel move the same twelve string fields in
 * the same order, and CREATOR ties them together so Android can rebuild an instance or an array
 * from a Parcel. Amounts and the due date are all kept as raw text.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NepalLifeInsuranceDetails implements Serializable, Parcelable {
    /**
     * Android looks up this public static field by name when unparcelling, and reading the object
     * from a Bundle or Intent fails without it.
     */
    public static final Creator<NepalLifeInsuranceDetails> CREATOR = new Creator<NepalLifeInsuranceDetails>() {
        @Override
        public NepalLifeInsuranceDetails createFromParcel(Parcel in) {
            return new NepalLifeInsuranceDetails(in);
        }

        @Override
        public NepalLifeInsuranceDetails[] newArray(int size) {
            // This only allocates the array; its slots start as null.
            return new NepalLifeInsuranceDetails[size];
        }
    };
    @Expose
    @SerializedName("policyno")
    private String policyno;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("refcode")
    private String refcode;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("duedate")
    private String duedate;
    @Expose
    @SerializedName("premiumamt")
    private String premiumamt;
    @Expose
    @SerializedName("fineamt")
    private String fineamt;
    @Expose
    @SerializedName("rebateamt")
    private String rebateamt;
    /**
     * Kept separately from premiumamt, fineamt and rebateamt. Nothing here derives it from them,
     * so it reflects only what the reply sent.
     */
    @Expose
    @SerializedName("netpayment")
    private String netpayment;
    @Expose
    @SerializedName("statusresponse")
    private String statusresponse;
    @Expose
    @SerializedName("result")
    private String result;

    @SerializedName("customerNumber")
    private String customerNumber;

    /**
     * Reads must follow writeToParcel field for field, because a Parcel carries no field labels.
     * Swapping two lines would, for example, put the name into policyno and the policy number into
     * name.
     */
    protected NepalLifeInsuranceDetails(Parcel in) {
        policyno = in.readString();
        name = in.readString();
        refcode = in.readString();
        token = in.readString();
        duedate = in.readString();
        premiumamt = in.readString();
        fineamt = in.readString();
        rebateamt = in.readString();
        netpayment = in.readString();
        statusresponse = in.readString();
        result = in.readString();
        // Read last because writeToParcel writes it last; a field added later must go at the same
        // position in both methods.
        customerNumber = in.readString();
    }

    public String getPolicyno() {
        return policyno;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getPremiumamt() {
        return premiumamt;
    }

    public void setPremiumamt(String premiumamt) {
        this.premiumamt = premiumamt;
    }

    public String getFineamt() {
        return fineamt;
    }

    public void setFineamt(String fineamt) {
        this.fineamt = fineamt;
    }

    public String getRebateamt() {
        return rebateamt;
    }

    public void setRebateamt(String rebateamt) {
        this.rebateamt = rebateamt;
    }

    public String getNetpayment() {
        return netpayment;
    }

    public void setNetpayment(String netpayment) {
        this.netpayment = netpayment;
    }

    public String getStatusresponse() {
        return statusresponse;
    }

    public void setStatusresponse(String statusresponse) {
        this.statusresponse = statusresponse;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset fields survive the
        // round trip as null.
        dest.writeString(policyno);
        dest.writeString(name);
        dest.writeString(refcode);
        dest.writeString(token);
        dest.writeString(duedate);
        dest.writeString(premiumamt);
        dest.writeString(fineamt);
        dest.writeString(rebateamt);
        dest.writeString(netpayment);
        dest.writeString(statusresponse);
        dest.writeString(result);
        dest.writeString(customerNumber);
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, the same order used for parcelling.
        return "NepalLifeInsuranceDetails{" +
                "policyno='" + policyno + '\'' +
                ", name='" + name + '\'' +
                ", refcode='" + refcode + '\'' +
                ", token='" + token + '\'' +
                ", duedate='" + duedate + '\'' +
                ", premiumamt='" + premiumamt + '\'' +
                ", fineamt='" + fineamt + '\'' +
                ", rebateamt='" + rebateamt + '\'' +
                ", netpayment='" + netpayment + '\'' +
                ", statusresponse='" + statusresponse + '\'' +
                ", result='" + result + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                '}';
    }
}
