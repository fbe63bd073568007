/*
 * Holds one bank entry decoded by Gson from a JSON object, mapping the capitalised keys IsInstant,
 * BankCode, BankName, MbankEnabled and LogoUrl onto private fields that the getters and setters
 * read and write directly.
 */
package com.velvivan.imepaymerchant.data.model.depositableBankList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositableBankListItem {

    /**
     * Primitive boolean, so a reply that omits IsInstant or sends null for it leaves the field
     * false instead of failing; the same holds for mbankEnabled.
     */
    @SerializedName("IsInstant")
    @Expose
    private boolean isInstant;

    @SerializedName("BankCode")
    @Expose
    private String bankCode;

    @SerializedName("BankName")
    @Expose
    private String bankName;

    @SerializedName("MbankEnabled")
    @Expose
    private boolean mbankEnabled;

    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setMbankEnabled(boolean mbankEnabled) {
        this.mbankEnabled = mbankEnabled;
    }

    public boolean isMbankEnabled() {
        return mbankEnabled;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setIsInstant(boolean isInstant) {
        this.isInstant = isInstant;
    }

    /**
     * Gson reads and writes the field itself, not this accessor, so renaming isIsInstant changes
     * no JSON key.
     */
    public boolean isIsInstant() {
        return isInstant;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * Every value, booleans included, is wrapped in single quotes, and a null string prints as
     * null; the field order here differs from the declaration order.
     */
    @Override
    public String toString() {
        return
                "DepositableBankListItem{" +
                        "bankName = '" + bankName + '\'' +
                        ",mbankEnabled = '" + mbankEnabled + '\'' +
                        ",logoUrl = '" + logoUrl + '\'' +
                        ",isInstant = '" + isInstant + '\'' +
                        ",bankCode = '" + bankCode + '\'' +
                        "}";
    }
}
