package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Hetauda khanepani bill fetch reply. Hetauda sends its response code as text;
 * "0" with at least one monthly detail means a bill is due.
 */
public class HetaudaBillFetchResponse {

    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    @SerializedName("detail")
    @Expose
    private Detail detail;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public Detail getDetail() {
        return detail;
    }
}
