package com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the credit card list request. ResponseCode is text; "100" or "0" means the list is in
 * ResponseData.
 */
public class CreditCardListResponse {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("ResponseData")
    private List<CreditCardDetails> responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public List<CreditCardDetails> getResponseData() {
        return responseData;
    }
}
