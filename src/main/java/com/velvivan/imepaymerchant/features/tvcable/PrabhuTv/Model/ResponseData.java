/*
 * Top-level response that wraps a CustomerDetails object, a list of AvailablePackagesItem entries,
 * a status code and message, and a session id. Gson builds the nested model types from the same
 * JSON in one pass. Because each of these types is Serializable, the whole tree can be stored in a
 * Bundle.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseData implements Serializable {

    @SerializedName("customer_details")
    private CustomerDetails customerDetails;

    /**
     * status_code is an int, so a missing key reads as 0.
     */
    @SerializedName("status_code")
    private int statusCode;

    /**
     * current_packages is typed List<Object>, so Gson fills it with its generic values (maps for
     * objects, Double for numbers, strings) rather than a model class, and callers must cast each
     * element.
     */
    @SerializedName("current_packages")
    private List<Object> currentPackages;

    @SerializedName("status_msg")
    private String statusMsg;

    @SerializedName("available_packages")
    private List<AvailablePackagesItem> availablePackages;

    @SerializedName("sessionid")
    private String sessionid;

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setCurrentPackages(List<Object> currentPackages) {
        this.currentPackages = currentPackages;
    }

    public List<Object> getCurrentPackages() {
        return currentPackages;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setAvailablePackages(List<AvailablePackagesItem> availablePackages) {
        this.availablePackages = availablePackages;
    }

    public List<AvailablePackagesItem> getAvailablePackages() {
        return availablePackages;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSessionid() {
        return sessionid;
    }

    /**
     * Nested objects and lists print through their own toString, so customer_details shows the
     * CustomerDetails{...} text and available_packages shows each item's text.
     */
    @Override
    public String toString() {
        return
                "ResponseData{" +
                        "customer_details = '" + customerDetails + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",current_packages = '" + currentPackages + '\'' +
                        ",status_msg = '" + statusMsg + '\'' +
                        ",available_packages = '" + availablePackages + '\'' +
                        ",sessionid = '" + sessionid + '\'' +
                        "}";
    }
}
