/*
 * Holds an agent's bank name, account holder name and account number for registration, mapped by
 * Gson to matching JSON keys. It is one section of AgentREGNSignUpEntity.
 */
package com.velvivan.imepaymerchant.data.model.agent_registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentREGNBankingEntity {

    /**
     * Every field starts as an empty string. When Gson builds the object through the implicit
     * no-arg constructor, a missing key leaves "" rather than null. A fresh object also serializes
     * these keys with empty values instead of dropping them.
     */
    @SerializedName("bankName")
    @Expose
    private String bankName = "";
    @SerializedName("bankholderName")
    @Expose
    private String bankholderName = "";
    @SerializedName("bankAccountNumber")
    @Expose
    private String bankAccountNumber = "";

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankholderName() {
        return bankholderName;
    }

    public void setBankholderName(String bankholderName) {
        this.bankholderName = bankholderName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }
}
