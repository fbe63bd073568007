/*
 * Carries the payment-insert request that the presenter turns into JSON with Gson's toJsonTree. No
 * field has @SerializedName, so under Gson's default naming the capitalised field names become the
 * JSON keys exactly, and renaming a field changes the request body. Amount is kept as a String.
 * Before sending, the presenter overwrites Msisdn and CustomerNo with the user's MSISDN, and Gson
 * leaves null fields out of the JSON by default.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import java.io.Serializable;

public class PrabhuInternetInsertEntity implements Serializable {

    private String Username;

    private String CustomerName;

    private String CustomerNo;

    private String PackageName;

    private String PackageId;

    private String Json;

    private String Amount;

    private String Msisdn;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }
}
