/*
 * Top-level Sky TV reply that Gson builds from JSON: request and status strings, two integer
 * codes, a nested Data object and a list of AvailablePlansItem. Keys mix two spellings, PascalCase
 * for "ResponseCode" and "ResponseDescription" and snake_case for the rest, and each
 * @SerializedName must match the incoming key exactly or its field keeps its default. The
 * accessors are plain get/set pairs with no checks.
 */
package com.velvivan.imepaymerchant.data.model.sky_tv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkyTvResponse {

    @SerializedName("request")
    @Expose
    private String request;

    /**
     * A primitive int cannot be null, so when "ResponseCode" is missing Gson leaves it at 0 and
     * callers cannot tell an absent code from a real 0.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    /**
     * Filled from the separate "status_code" key, with the same default of 0 when that key is
     * absent.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;

    /**
     * Null when the "data" key is absent or holds JSON null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;

    @SerializedName("available_plans")
    @Expose
    private List<AvailablePlansItem> availablePlans;

    @SerializedName("status_txt")
    @Expose
    private String statusTxt;

    @SerializedName("status")
    @Expose
    private String status;

    public void setRequest(String request){
        this.request = request;
    }

    public String getRequest(){
        return request;
    }

    public void setResponseCode(int responseCode){
        this.responseCode = responseCode;
    }

    public int getResponseCode(){
        return responseCode;
    }

    public void setStatusCode(int statusCode){
        this.statusCode = statusCode;
    }

    public int getStatusCode(){
        return statusCode;
    }

    public void setData(Data data){
        this.data = data;
    }

    public Data getData(){
        return data;
    }

    public void setResponseDescription(String responseDescription){
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription(){
        return responseDescription;
    }

    public void setAvailablePlans(List<AvailablePlansItem> availablePlans){
        this.availablePlans = availablePlans;
    }

    public List<AvailablePlansItem> getAvailablePlans(){
        return availablePlans;
    }

    public void setStatusTxt(String statusTxt){
        this.statusTxt = statusTxt;
    }

    public String getStatusTxt(){
        return statusTxt;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    /**
     * The nested Data and the plan list print through their own toString methods, and the int
     * codes print inside quotes like the strings.
     */
    @Override
    public String toString(){
        return
                "SkyTvResponse{" +
                        "request = '" + request + '\'' +
                        ",responseCode = '" + responseCode + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",data = '" + data + '\'' +
                        ",responseDescription = '" + responseDescription + '\'' +
                        ",available_plans = '" + availablePlans + '\'' +
                        ",status_txt = '" + statusTxt + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
