package com.velvivan.imepaymerchant.features.governmentPayment.Model;

/**
 * What a government payment form hands to GovernmentPaymentUserInputFragment: the chosen provider
 * group, the reference id typed (voucher, submission, CIT or UCIN number), the payer's details and
 * the amount. The presenter builds the insert and lodge requests from it.
 */
public class InsertEntity {
    private ResponseDataItem listItem;
    private String id;
    private String fullName;
    private String mobileNumber;
    private String organizaton;
    private String loanType;
    private String amount;
    private String appID;
    private String appName;

    public ResponseDataItem getListItem() {
        return listItem;
    }

    public void setListItem(ResponseDataItem listItem) {
        this.listItem = listItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOrganizaton() {
        return organizaton;
    }

    public void setOrganizaton(String organizaton) {
        this.organizaton = organizaton;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
