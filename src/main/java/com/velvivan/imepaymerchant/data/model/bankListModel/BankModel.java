/*
 * Describes one bank as strings and flags bound to capitalised JSON keys such as BankName,
 * BankCode and Status. It also has an isChecked flag that carries no JSON annotations. No field
 * has an initializer, so a missing key leaves a boolean at false and a string at null.
 */
package com.velvivan.imepaymerchant.data.model.bankListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankModel {

    @Expose
    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("BankCode")
    private String bankCode;
    @Expose
    @SerializedName("BankLogo")
    private String bankLogo;
    /**
     * Status arrives as a string rather than a boolean or number, and this class puts no limit on
     * its values.
     */
    @Expose
    @SerializedName("Status")
    private String bankStatus;
    /**
     * MbankEnabled, Otp and Link are JSON booleans. An absent key leaves the matching field false,
     * the same as an explicit false.
     */
    @Expose
    @SerializedName("MbankEnabled")
    private boolean mobileBankingEnabled;
    /**
     * The BankNameLocal key is bound to bankNameLocale. Renaming the field keeps the mapping, but
     * changing the annotation breaks it.
     */
    @Expose
    @SerializedName("BankNameLocal")
    private String bankNameLocale;
    @Expose
    @SerializedName("LogoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("Otp")
    private boolean otpEnabled;
    @Expose
    @SerializedName("Link")
    private boolean directLinkEnabled;

    private boolean isChecked;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getBankNameLocale() {
        return bankNameLocale;
    }

    public void setBankNameLocale(String bankNameLocale) {
        this.bankNameLocale = bankNameLocale;
    }

    public boolean isMobileBankingEnabled() {
        return mobileBankingEnabled;
    }

    public void setMobileBankingEnabled(boolean mobileBankingEnabled) {
        this.mobileBankingEnabled = mobileBankingEnabled;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isOtpEnabled() {
        return otpEnabled;
    }

    public void setOtpEnabled(boolean otpEnabled) {
        this.otpEnabled = otpEnabled;
    }

    public boolean isDirectLinkEnabled() {
        return directLinkEnabled;
    }

    public void setDirectLinkEnabled(boolean directLinkEnabled) {
        this.directLinkEnabled = directLinkEnabled;
    }
}
