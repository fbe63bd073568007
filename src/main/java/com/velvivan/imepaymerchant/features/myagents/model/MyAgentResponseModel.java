package com.velvivan.imepaymerchant.features.myagents.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the reply of GetMyAgentList: one page of the distributor's agents.
 */
public class MyAgentResponseModel {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    /**
     * Null when the reply has no AgentList, which the listing treats as a failed load.
     */
    @SerializedName("AgentList")
    @Expose
    private ArrayList<AgentListModel> agentList;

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

    public ArrayList<AgentListModel> getAgentList() {
        return agentList;
    }

    public void setAgentList(ArrayList<AgentListModel> agentList) {
        this.agentList = agentList;
    }
}
