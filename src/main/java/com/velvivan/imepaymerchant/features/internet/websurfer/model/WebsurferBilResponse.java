/*
 * Gson model for a websurfer bill response. It holds the envelope fields request, ResponseCode,
 * ResponseDescription, status, status_code and status_txt, next to a nested Data record and a list
 * of AvailablePlansItem entries. Every status-like value is a String, so callers compare text, not
 * numbers. The class implements Serializable so a parsed response can be serialized as one object.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WebsurferBilResponse implements Serializable {

	@SerializedName("request")
	private String request;

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("status_code")
	private String statusCode;

	/**
	 * Stays null when the JSON has no "data" key, because Gson leaves missing fields unset.
	 */
	@SerializedName("data")
	private Data data;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	/**
	 * Gson fills this with a List implementation of its own choosing, and leaves it null when the
	 * "available_plans" key is absent.
	 */
	@SerializedName("available_plans")
	private List<AvailablePlansItem> availablePlans;

	@SerializedName("status_txt")
	private String statusTxt;

	@SerializedName("status")
	private String status;

	public void setRequest(String request){
		this.request = request;
	}

	public String getRequest(){
		return request;
	}

	public void setResponseCode(String responseCode){
		this.responseCode = responseCode;
	}

	public String getResponseCode(){
		return responseCode;
	}

	public void setStatusCode(String statusCode){
		this.statusCode = statusCode;
	}

	public String getStatusCode(){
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


	@Override
 	public String toString(){
		// The labels mix JSON keys and Java field names, and data and availablePlans print through
		// their own toString inside quotes.
		return 
			"WebsurferBilResponse{" + 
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
