/*
 * Top-level reply of a bill lookup as read by Gson. It carries a result code and description, a
 * request id, a list of PlanListItem entries and the nested Properties. JSON keys are matched by
 * exact name, so the capitalised PlanList, ResponseCode and ResponseDescription must keep that
 * case, unlike requestId and properties.
 */
package com.velvivan.imepaymerchant.features.internet.techminds.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TechmindBillResponse implements Serializable{

	@SerializedName("PlanList")
	private List<PlanListItem> planList;

	/**
	 * Primitive, so a reply that omits ResponseCode reads as 0, not null.
	 */
	@SerializedName("ResponseCode")
	private int responseCode;

	@SerializedName("requestId")
	private String requestId;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("properties")
	private Properties properties;

	public void setPlanList(List<PlanListItem> planList){
		this.planList = planList;
	}

	public List<PlanListItem> getPlanList(){
		return planList;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setRequestId(String requestId){
		this.requestId = requestId;
	}

	public String getRequestId(){
		return requestId;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setProperties(Properties properties){
		this.properties = properties;
	}

	public Properties getProperties(){
		return properties;
	}

	/**
	 * Embeds the list's own toString and Properties.toString, each wrapped in quotes, so a null
	 * list or properties prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"TechmindBillResponse{" + 
			"planList = '" + planList + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",requestId = '" + requestId + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",properties = '" + properties + '\'' + 
			"}";
		}
}
