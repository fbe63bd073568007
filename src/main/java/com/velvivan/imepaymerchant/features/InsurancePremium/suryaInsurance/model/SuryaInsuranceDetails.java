/*
 * Carries one Surya policy from the parsed lookup reply to the details screen: Gson fills the
 * fields by their serialized names, and for the hand-off writeToParcel flattens them and CREATOR
 * rebuilds a copy through the Parcel constructor. There are no setters, so values come only from
 * those two paths. Of the 24 fields, 23 are strings and amountToPay is a double.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a Surya policy lookup ("properties" of SuryaInsuranceDetailsResponse). Handed to
 * SuryaInsuranceDetailsFragment as a Parcelable; the Parcel constructor reads the fields in the
 * order writeToParcel writes them. AmountToPay is a number, the other values raw strings.
 */
public class SuryaInsuranceDetails implements Parcelable {
    /**
     * Gson matches each field by its serialized key with case preserved, so PolicyNumber in the
     * reply fills this field and a differently cased key leaves it null.
     */
    @SerializedName("PolicyNumber")
    @Expose
    private String policyNumber;
    @SerializedName("AssuredName")
    @Expose
    private String assuredName;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    @SerializedName("NextDueDateOn")
    @Expose
    private String nextDueDateOn;
    @SerializedName("MatureDate")
    @Expose
    private String matureDate;
    @SerializedName("TermYear")
    @Expose
    private String termYear;
    @SerializedName("PlanName")
    @Expose
    private String planName;
    @SerializedName("PlanCode")
    @Expose
    private String planCode;
    /**
     * Premium, fine and adjustment amounts stay text as received; only AmountToPay is parsed by
     * Gson into a number.
     */
    @SerializedName("PeriodicPremium")
    @Expose
    private String periodicPremium;
    @SerializedName("FineAmount")
    @Expose
    private String fineAmount;
    /**
     * A primitive, so a reply without AmountToPay leaves it 0.0 instead of null; a value of 1250.5
     * is kept as the number 1250.5.
     */
    @SerializedName("AmountToPay")
    @Expose
    private double amountToPay;
    /**
     * The getter keeps this spelling: getdOBAssured.
     */
    @SerializedName("DOBAssured")
    @Expose
    private String dOBAssured;
    @SerializedName("AgentName")
    @Expose
    private String agentName;
    @SerializedName("Branch")
    @Expose
    private String branch;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("AdjAmount")
    @Expose
    private String adjAmount;
    @SerializedName("LapseType")
    @Expose
    private String lapseType;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("SumAssured")
    @Expose
    private String sumAssured;
    @SerializedName("PayMode")
    @Expose
    private String payMode;
    @SerializedName("PolicyStatus")
    @Expose
    private String policyStatus;
    @SerializedName("NomineeName")
    @Expose
    private String nomineeName;

    /**
     * Reads must follow writeToParcel field for field: adding a field means inserting its read and
     * write at the same position, or every later field takes its neighbour's value.
     */
    protected SuryaInsuranceDetails(Parcel in) {
        // A null string written by writeString reads back as null, so fields absent from the reply
        // survive the trip.
        policyNumber = in.readString();
        assuredName = in.readString();
        mobile = in.readString();
        address = in.readString();
        dueDate = in.readString();
        nextDueDateOn = in.readString();
        matureDate = in.readString();
        termYear = in.readString();
        planName = in.readString();
        planCode = in.readString();
        periodicPremium = in.readString();
        fineAmount = in.readString();
        // The one numeric read sits thirteenth, matching writeDouble; reading it as a string would
        // misalign all later fields.
        amountToPay = in.readDouble();
        dOBAssured = in.readString();
        agentName = in.readString();
        branch = in.readString();
        token = in.readString();
        adjAmount = in.readString();
        lapseType = in.readString();
        gender = in.readString();
        sumAssured = in.readString();
        payMode = in.readString();
        policyStatus = in.readString();
        nomineeName = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR to rebuild instances; renaming it
     * breaks unparceling.
     */
    public static final Creator<SuryaInsuranceDetails> CREATOR = new Creator<SuryaInsuranceDetails>() {
        @Override
        public SuryaInsuranceDetails createFromParcel(Parcel in) {
            return new SuryaInsuranceDetails(in);
        }

        @Override
        public SuryaInsuranceDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SuryaInsuranceDetails[size];
        }
    };

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getAssuredName() {
        return assuredName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getNextDueDateOn() {
        return nextDueDateOn;
    }

    public String getMatureDate() {
        return matureDate;
    }

    public String getTermYear() {
        return termYear;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPeriodicPremium() {
        return periodicPremium;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    /**
     * Returns the parsed number directly, so callers need no string parsing for the payable
     * amount, unlike periodicPremium and fineAmount.
     */
    public double getAmountToPay() {
        return amountToPay;
    }

    public String getdOBAssured() {
        return dOBAssured;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getBranch() {
        return branch;
    }

    public String getToken() {
        return token;
    }

    public String getAdjAmount() {
        return adjAmount;
    }

    public String getLapseType() {
        return lapseType;
    }

    public String getGender() {
        return gender;
    }

    public String getSumAssured() {
        return sumAssured;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    @Override
    public int describeContents() {
        // Zero: the parceled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyNumber);
        dest.writeString(assuredName);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(dueDate);
        dest.writeString(nextDueDateOn);
        dest.writeString(matureDate);
        dest.writeString(termYear);
        dest.writeString(planName);
        dest.writeString(planCode);
        dest.writeString(periodicPremium);
        dest.writeString(fineAmount);
        // Written between fineAmount and dOBAssured, the position the constructor reads it from.
        dest.writeDouble(amountToPay);
        dest.writeString(dOBAssured);
        dest.writeString(agentName);
        dest.writeString(branch);
        dest.writeString(token);
        dest.writeString(adjAmount);
        dest.writeString(lapseType);
        dest.writeString(gender);
        dest.writeString(sumAssured);
        dest.writeString(payMode);
        dest.writeString(policyStatus);
        // Last write, matching the constructor's last read.
        dest.writeString(nomineeName);
    }
}
