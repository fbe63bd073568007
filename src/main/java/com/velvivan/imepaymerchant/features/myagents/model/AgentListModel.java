package com.velvivan.imepaymerchant.features.myagents.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One agent row from the distributor's agent list, mapped by Gson from the JSON names in each
 * SerializedName. Serializable so it can be put in fragment arguments under the key "model".
 */
public class AgentListModel implements Serializable {
    /**
     * Must be non-empty: the listing reads its first letter for the letter headers.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ProfileStatus")
    @Expose
    private String profileStatus;
    /**
     * Expected in "MM/dd/yyyy hh:mm:ss aa" form; the detail screen leaves out the date row when it
     * does not parse.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
