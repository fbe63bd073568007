/*
 * Holds one agent customer as parsed by Gson, with each field filled from the JSON key in its
 * SerializedName annotation. Because it is Serializable, the whole object can travel in a Bundle,
 * which is how the detail screen receives it under the key "model". The listing adapter and the
 * detail fragment read its status codes, flags and date strings and turn them into display text.
 */
package com.velvivan.imepaymerchant.features.mycustomers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgentCustomerListModel implements Serializable {
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    /**
     * Kept as a string; the screens match only "0", "6" and "8" and treat any other value as
     * unknown.
     */
    @SerializedName("ProfileStatus")
    @Expose
    private String profileStatus;
    /**
     * Numeric KYC code; the screens map 0 to 4 onto KycStatus labels, and the detail screen also
     * uses it to decide whether editing is offered.
     */
    @SerializedName("KycStatus")
    @Expose
    private int kycStatus;
    /**
     * Read by the detail screen, which shows N/A when this is empty and otherwise parses it as
     * "MM/dd/yyyy hh:mm:ss aa"; it must not be null there.
     */
    @SerializedName("KycApproveDate")
    @Expose
    private String kycApproveDate;
    /**
     * Parsed by the detail screen with the same "MM/dd/yyyy hh:mm:ss aa" pattern, for both a date
     * value and a time value.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("KycStatusString")
    @Expose
    private String kycStatusString;
    /**
     * Compared to "Y", ignoring case, by the detail screen; any other value shows No, and a null
     * value would throw there.
     */
    @SerializedName("IsAppDownloaded")
    @Expose
    private String isAppDownloaded;
    /**
     * Handled like isAppDownloaded: "Y" in any case reads Yes and anything else reads No.
     */
    @SerializedName("HasCashedIn")
    @Expose
    private String hasCashedIn;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    public int getKycStatus() {
        return kycStatus;
    }

    public void setKycStatus(int kycStatus) {
        this.kycStatus = kycStatus;
    }

    public String getKycApproveDate() {
        return kycApproveDate;
    }

    public void setKycApproveDate(String kycApproveDate) {
        this.kycApproveDate = kycApproveDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getKycStatusString() {
        return kycStatusString;
    }

    public void setKycStatusString(String kycStatusString) {
        this.kycStatusString = kycStatusString;
    }

    public String getIsAppDownloaded() {
        return isAppDownloaded;
    }

    public void setIsAppDownloaded(String isAppDownloaded) {
        this.isAppDownloaded = isAppDownloaded;
    }

    public String getHasCashedIn() {
        return hasCashedIn;
    }

    public void setHasCashedIn(String hasCashedIn) {
        this.hasCashedIn = hasCashedIn;
    }
}
