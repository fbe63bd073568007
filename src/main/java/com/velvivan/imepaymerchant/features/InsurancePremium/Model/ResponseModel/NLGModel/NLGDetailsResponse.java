/*
 * Holds the JSON reply of an NLG bill lookup as Gson fills it: each field takes the value of the
 * key named in its annotation, and the nested properties object carries the vehicle and premium
 * details. The contract's onNLGBillFetchComplete receives it, and because it is Serializable it
 * can be stored or passed whole. The getters and setters only read and write fields; nothing is
 * checked or converted.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NLGDetailsResponse implements Serializable {

    /**
     * Read as a number, so a missing key leaves 0. A JSON value that Gson cannot read as an int
     * makes parsing fail for the whole reply.
     */
    @SerializedName("ResponseCode")
    private int responseCode;

    /**
     * This is a separate key from ResponseCode and is kept as text, so it stays null when the
     * reply omits it. The two codes can each be present or absent on their own.
     */
    @SerializedName("response_code")
    private String responseCode1;

    @SerializedName("amount")
    private String amount;

    @SerializedName("response_message")
    private String responseMessage;

    @SerializedName("Message")
    private String message;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    /**
     * Numeric, so a missing request_id reads as 0 rather than null.
     */
    @SerializedName("request_id")
    private int requestId;

    /**
     * Properties must also be Serializable; otherwise Java serialization of this object throws
     * NotSerializableException.
     */
    @SerializedName("properties")
    private Properties properties;

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode1(String responseCode1) {
        this.responseCode1 = responseCode1;
    }

    public String getResponseCode1() {
        return responseCode1;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * The labels mix field names and JSON key names, and the nested properties value prints
     * through Properties.toString.
     */
    @Override
    public String toString() {
        return
                "NLGDetailsResponse{" +
                        "responseCode = '" + responseCode + '\'' +
                ",response_code = '" + responseCode1 + '\'' +
                ",amount = '" + amount + '\'' +
                ",response_message = '" + responseMessage + '\'' +
                ",message = '" + message + '\'' +
                ",responseDescription = '" + responseDescription + '\'' +
                ",request_id = '" + requestId + '\'' +
                ",properties = '" + properties + '\'' +
                "}";
    }
}
