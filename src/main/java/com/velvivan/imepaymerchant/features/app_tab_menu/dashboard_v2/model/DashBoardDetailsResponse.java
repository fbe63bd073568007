/*
 * Models the dashboard details reply that Gson fills from JSON: a response code and description, a
 * list of per-period agent entries and one distributor summary. It is Serializable, as are
 * AgentDetailsItem, DistributorDetails and Values, so the whole object tree can go through Java
 * serialization.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DashBoardDetailsResponse implements Serializable {

	/**
	 * Stays 0 when the JSON has no "ResponseCode", because Gson leaves an absent primitive at its
	 * default value.
	 */
	@SerializedName("ResponseCode")
	private int responseCode;

	/**
	 * Is null, not an empty list, when "AgentDetails" is missing, so code that iterates it must
	 * check for null first.
	 */
	@SerializedName("AgentDetails")
	private List<AgentDetailsItem> agentDetails;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("DistributorDetails")
	private DistributorDetails distributorDetails;

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setAgentDetails(List<AgentDetailsItem> agentDetails){
		this.agentDetails = agentDetails;
	}

	public List<AgentDetailsItem> getAgentDetails(){
		return agentDetails;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setDistributorDetails(DistributorDetails distributorDetails){
		this.distributorDetails = distributorDetails;
	}

	public DistributorDetails getDistributorDetails(){
		return distributorDetails;
	}

	@Override
 	public String toString(){
		return 
			"DashBoardDetailsResponse{" + 
			"responseCode = '" + responseCode + '\'' + 
			",agentDetails = '" + agentDetails + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",distributorDetails = '" + distributorDetails + '\'' + 
			"}";
		}
}
