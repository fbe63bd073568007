/*
 * Holds a bill or premium inquiry reply parsed by Gson, with a nested Properties object for the
 * policy details under the "properties" key. The primitive fields (both response codes,
 * totalAmount and requestId) default to 0 when their key is absent, so a 0 cannot be told apart
 * from a missing value. amount and serviceCharge stay Strings while totalAmount is a double, so
 * combining them needs parsing first.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PremierBillResponse implements Serializable {

	/**
	 * Two keys carry a response code: "ResponseCode" fills responseCode and "response_code" fills
	 * responseCodeAlt, so a reply using either naming is captured; only responseCode has
	 * accessors, and responseCodeAlt is read only by toString.
	 */
	@SerializedName("ResponseCode")
	private int responseCode;

	@SerializedName("response_code")
	private int responseCodeAlt;

	@SerializedName("amount")
	private String amount;

	@SerializedName("ServiceCharge")
	private String serviceCharge;

	@SerializedName("response_message")
	private String responseMessage;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("TotalAmount")
	private double totalAmount;

	@SerializedName("request_id")
	private int requestId;

	@SerializedName("properties")
	private Properties properties;

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setServiceCharge(String serviceCharge){
		this.serviceCharge = serviceCharge;
	}

	public String getServiceCharge(){
		return serviceCharge;
	}

	public void setResponseMessage(String responseMessage){
		this.responseMessage = responseMessage;
	}

	public String getResponseMessage(){
		return responseMessage;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setTotalAmount(double totalAmount){
		this.totalAmount = totalAmount;
	}

	public double getTotalAmount(){
		return totalAmount;
	}

	public void setRequestId(int requestId){
		this.requestId = requestId;
	}

	public int getRequestId(){
		return requestId;
	}

	public void setProperties(Properties properties){
		this.properties = properties;
	}

	public Properties getProperties(){
		return properties;
	}

	/**
	 * Labels mix Java field names and JSON keys; doubles print through Double.toString, so a total
	 * of 15000000 shows as 1.5E7.
	 */
	@Override
 	public String toString(){
		return 
			"PremierBillResponse{" + 
			"responseCode = '" + responseCode + '\'' + 
			",response_code = '" + responseCodeAlt + '\'' + 
			",amount = '" + amount + '\'' + 
			",serviceCharge = '" + serviceCharge + '\'' + 
			",response_message = '" + responseMessage + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",totalAmount = '" + totalAmount + '\'' + 
			",request_id = '" + requestId + '\'' + 
			",properties = '" + properties + '\'' + 
			"}";
		}
}
