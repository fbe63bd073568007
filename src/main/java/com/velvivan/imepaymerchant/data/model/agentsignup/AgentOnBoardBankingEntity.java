/*
 * Holds the three banking details of an agent sign-up as strings. Gson maps them to the bankName,
 * bankholderName and bankAccountNumber JSON keys, and plain getters and setters read and write
 * them.
 */
package com.velvivan.imepaymerchant.data.model.agentsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentOnBoardBankingEntity {

    /**
     * Each field starts as an empty string, so a getter returns "" rather than null until a setter
     * stores another value, null included.
     */
    @Expose
    @SerializedName("bankName")
    private String bankName="";
    @Expose
    @SerializedName("bankholderName")
    private String bankholderName="";
    @Expose
    @SerializedName("bankAccountNumber")
    private String bankAccountNumber="";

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
