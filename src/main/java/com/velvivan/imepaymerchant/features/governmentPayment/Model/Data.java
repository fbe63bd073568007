/*
 * Holds the transaction identifiers, amount and remarks carried in a lodge response's "Data"
 * object; Gson fills the private fields by reflection from the @SerializedName keys, and the class
 * exposes them only through getters.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("ReferenceId")
    private String referenceId;

    @SerializedName("AppTxnId")
    private String appTxnId;

    /**
     * Amount arrives as a string, so callers must parse it themselves before doing any arithmetic.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("RefId")
    private String refId;

    @SerializedName("EndToEndId")
    private String endToEndId;

    @SerializedName("Remarks")
    private String remarks;

    public String getReferenceId() {
        return referenceId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAmount() {
        return amount;
    }

    public String getAppTxnId() {
        return appTxnId;
    }

    public String getRefId() {
        return refId;
    }

    public String getEndToEndId() {
        return endToEndId;
    }
}
