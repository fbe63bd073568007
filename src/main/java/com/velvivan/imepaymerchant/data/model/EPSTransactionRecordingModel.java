package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the EPS server to the record request. The bank code, merchant, account number and
 * reference it returns are sent with the payment.
 */
public class EPSTransactionRecordingModel {

    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    @Expose
    @SerializedName("ReferenceId")
    private String referenceId;

    @Expose
    @SerializedName("BankCode")
    private String bankCode;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
