package com.velvivan.imepaymerchant.data.model.bankListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A bank account the user has linked, one entry of "ApprovedBankListWithUserDetail" (the menu's
 * "BankLinkedList"). The bank is named by BankId here, where the all-bank list uses BankCode.
 */
public class ApprovedBankModel implements Serializable {

    @Expose
    @SerializedName("BankName")
    private String bankName;

    @Expose
    @SerializedName("BankId")
    private String bankCode;

    @Expose
    @SerializedName("BankAccountName")
    private String accountHolderName;

    @Expose
    @SerializedName("BankAccountNo")
    private String accountNumber;

    @Expose
    @SerializedName("LogoUrl")
    private String logoUrl;

    @Expose
    @SerializedName("Otp")
    private boolean otpEnabled;

    @Expose
    @SerializedName("Link")
    private boolean directLinkEnabled;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isOtpEnabled() {
        return otpEnabled;
    }

    public boolean isDirectLinkEnabled() {
        return directLinkEnabled;
    }
}
