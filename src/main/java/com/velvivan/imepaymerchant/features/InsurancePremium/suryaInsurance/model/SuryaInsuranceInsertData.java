/*
 * Holds one Surya insurance policy record as twenty-six String fields. Gson maps these to and from
 * JSON keys through @SerializedName, and Android can pass the record between components as a
 * Parcelable. Callers fill it through the no-argument constructor and setters, or Gson fills it by
 * reflection. writeToParcel flattens every field into a Parcel, and the protected Parcel
 * constructor, reached through CREATOR, reads them back. The two Parcel methods share no keys or
 * tags, so position alone ties a value to its field, and both must list the fields in exactly the
 * same order. No field is validated or converted, so amounts and dates stay as whatever text was
 * set or received.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuryaInsuranceInsertData implements Parcelable {

    @Expose
    @SerializedName("PolicyNumber")
    private String policyNumber;

    /**
     * This date, like DueDate, NextDueDate and MaturityDueDate, is a plain string with no format
     * enforced here, so any format a caller relies on comes from whoever produced the value.
     */
    @Expose
    @SerializedName("Dob")
    private String dob;

    /**
     * Amounts are kept as text exactly as received or set. Nothing in this class parses them or
     * relates TotalAmount to the other amount fields, so any arithmetic or comparison needs the
     * caller's own parsing first.
     */
    @Expose
    @SerializedName("TotalAmount")
    private String totalAmount;

    @Expose
    @SerializedName("PremiumAmount")
    private String premiumAmount;

    @Expose
    @SerializedName("FineAmount")
    private String fineAmount;

    @Expose
    @SerializedName("CustomerName")
    private String customerName;

    @Expose
    @SerializedName("Mobile")
    private String mobile;

    @Expose
    @SerializedName("Address")
    private String address;

    @Expose
    @SerializedName("DueDate")
    private String dueDate;

    @Expose
    @SerializedName("NextDueDate")
    private String nextDueDate;

    @Expose
    @SerializedName("MaturityDueDate")
    private String maturityDueDate;

    @Expose
    @SerializedName("Term")
    private String term;

    @Expose
    @SerializedName("Plan")
    private String plan;

    @Expose
    @SerializedName("AgentName")
    private String agentName;

    @Expose
    @SerializedName("BranchName")
    private String branchName;

    /**
     * This field is carried like every other one, including through writeToParcel, so its value
     * travels inside the Parcel as plain text alongside the rest.
     */
    @Expose
    @SerializedName("Token")
    private String token;

    @Expose
    @SerializedName("CustomerNumber")
    private String customerNumber;

    @Expose
    @SerializedName("Msisdn")
    private String msisdn;

    /**
     * This is a String, not a nested object: Gson expects a string or other primitive at this key,
     * and an object or array there makes deserialization fail.
     */
    @Expose
    @SerializedName("Json")
    private String json;

    @Expose
    @SerializedName("AdjAmount")
    private String adjAmount;

    @Expose
    @SerializedName("LapseType")
    private String lapseType;

    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("SumAssured")
    private String sumAssured;

    @Expose
    @SerializedName("PayMode")
    private String payMode;

    @Expose
    @SerializedName("PolicyStatus")
    private String policyStatus;

    @Expose
    @SerializedName("NomineeName")
    private String nomineeName;

    /**
     * The accessors below do no copying or checks. A null set here stays null, is written to the
     * Parcel as null, and readString later returns it as null.
     */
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPremiumAmount() {
        return premiumAmount;
    }

    public void setPremiumAmount(String premiumAmount) {
        this.premiumAmount = premiumAmount;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public void setNextDueDate(String nextDueDate) {
        this.nextDueDate = nextDueDate;
    }

    public String getMaturityDueDate() {
        return maturityDueDate;
    }

    public void setMaturityDueDate(String maturityDueDate) {
        this.maturityDueDate = maturityDueDate;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getAdjAmount() {
        return adjAmount;
    }

    public void setAdjAmount(String adjAmount) {
        this.adjAmount = adjAmount;
    }

    public String getLapseType() {
        return lapseType;
    }

    public void setLapseType(String lapseType) {
        this.lapseType = lapseType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSumAssured() {
        return sumAssured;
    }

    public void setSumAssured(String sumAssured) {
        this.sumAssured = sumAssured;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    //Constructor:
    public SuryaInsuranceInsertData() {
    }


    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which holds because every value
        // written is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all twenty-six fields in declaration order. Adding, removing or reordering a
        // write here without the identical change in the Parcel constructor shifts every later
        // value. For example, dropping the dob write would make the reader put totalAmount into
        // dob, premiumAmount into totalAmount, and so on down the list.
        dest.writeString(this.policyNumber);
        dest.writeString(this.dob);
        dest.writeString(this.totalAmount);
        dest.writeString(this.premiumAmount);
        dest.writeString(this.fineAmount);
        dest.writeString(this.customerName);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.dueDate);
        dest.writeString(this.nextDueDate);
        dest.writeString(this.maturityDueDate);
        dest.writeString(this.term);
        dest.writeString(this.plan);
        dest.writeString(this.agentName);
        dest.writeString(this.branchName);
        dest.writeString(this.token);
        dest.writeString(this.customerNumber);
        dest.writeString(this.msisdn);
        dest.writeString(this.json);
        dest.writeString(this.adjAmount);
        dest.writeString(this.lapseType);
        dest.writeString(this.gender);
        dest.writeString(this.sumAssured);
        dest.writeString(this.payMode);
        dest.writeString(this.policyStatus);
        dest.writeString(this.nomineeName);

    }

    protected SuryaInsuranceInsertData(Parcel in) {
        // Must read in exactly the order writeToParcel wrote, one readString per field. Code
        // outside this package and its subclasses reaches this constructor only through CREATOR.
        this.policyNumber = in.readString();
        this.dob = in.readString();
        this.totalAmount = in.readString();
        this.premiumAmount = in.readString();
        this.fineAmount = in.readString();
        this.customerName = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.dueDate = in.readString();
        this.nextDueDate = in.readString();
        this.maturityDueDate = in.readString();
        this.term = in.readString();
        this.plan = in.readString();
        this.agentName = in.readString();
        this.branchName = in.readString();
        this.token = in.readString();
        this.customerNumber = in.readString();
        this.msisdn = in.readString();
        this.json = in.readString();
        this.adjAmount = in.readString();
        this.lapseType = in.readString();
        this.gender = in.readString();
        this.sumAssured = in.readString();
        this.payMode = in.readString();
        this.policyStatus = in.readString();
        this.nomineeName = in.readString();

    }

    /**
     * Android looks this public static field up by name when unparceling, so it must stay named
     * CREATOR. createFromParcel simply delegates to the Parcel constructor above.
     */
    public static final Creator<SuryaInsuranceInsertData> CREATOR = new Creator<SuryaInsuranceInsertData>() {
        @Override
        public SuryaInsuranceInsertData createFromParcel(Parcel source) {
            return new SuryaInsuranceInsertData(source);
        }

        @Override
        public SuryaInsuranceInsertData[] newArray(int size) {
            // Returns an array of the requested size with every slot starting as null.
            return new SuryaInsuranceInsertData[size];
        }
    };
}
