package com.velvivan.imepaymerchant.features.mycustomers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the reply of GetMyCustomerList: one page of the customers the agent registered.
 */
public class AgentCustomerResponseModel {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    /**
     * Null when the reply has no AgentCustomerList, which the listing treats as a failed load.
     */
    @SerializedName("AgentCustomerList")
    @Expose
    private ArrayList<AgentCustomerListModel> agentCustomerList;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public ArrayList<AgentCustomerListModel> getAgentCustomerList() {
        return agentCustomerList;
    }

    public void setAgentCustomerList(ArrayList<AgentCustomerListModel> agentCustomerList) {
        this.agentCustomerList = agentCustomerList;
    }
}
