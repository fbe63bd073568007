/*
 * Plain data holder whose nine String fields map through Gson to the JSON keys named in each
 * SerializedName annotation. It implements Serializable, so it can also pass through Java
 * serialization. The contract's insertTrafficFineDetails method takes it as its argument. Every
 * field starts null until a setter or Gson fills it.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.RequestEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrafficFineDetailEntity implements Serializable{

    /**
     * The annotation values match the capitalized field names, so renaming a field in Java does
     * not change its JSON key while the annotation stays.
     */
    @SerializedName("GroupId")
    String GroupId;

    @SerializedName("GroupName")
    String GroupName;

    @SerializedName("AppId")
    String AppId;

    @SerializedName("Msisdn")
    String Msisdn;

    @SerializedName("AppName")
    String AppName;

    @SerializedName("ChitNumber")
    String ChitNumber;

    /**
     * Fiscal year is kept as a String, so Gson writes it as a JSON string, not a number.
     */
    @SerializedName("FiscalYear")
    String FiscalYear;

    @SerializedName("CustomerName")
    String CustomerName;

    @SerializedName("CustomerMobileNumber")
    String CustomerMobileNumber;

    public String getGroupId() {
        return GroupId;
    }

    /**
     * Each setter's lowercase parameter is assigned to the capitalized field without "this.", and
     * the differing case keeps the two apart.
     */
    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getChitNumber() {
        return ChitNumber;
    }

    public void setChitNumber(String chitNumber) {
        ChitNumber = chitNumber;
    }

    public String getFiscalYear() {
        return FiscalYear;
    }

    public void setFiscalYear(String fiscalYear) {
        FiscalYear = fiscalYear;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    /**
     * Holds a separate mobile number from Msisdn; the two are set independently.
     */
    public String getCustomerMobileNumber() {
        return CustomerMobileNumber;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        CustomerMobileNumber = customerMobileNumber;
    }
}
