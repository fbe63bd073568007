package com.velvivan.imepaymerchant.features.brokerPayment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the broker list request. ResponseCode is text; "100" or "0" means the list is in
 * ResponseData.
 */
public class BrokerPaymentListResponse {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("ResponseData")
    private List<BrokerPaymentListDetails> responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public List<BrokerPaymentListDetails> getResponseData() {
        return responseData;
    }
}
