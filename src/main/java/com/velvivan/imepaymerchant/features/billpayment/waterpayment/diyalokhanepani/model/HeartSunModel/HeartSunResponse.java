/*
 * Gson maps a response envelope onto this class: an integer ResponseCode, a ResponseDescription
 * text and a nested ApiResponse object. Each field is bound by its SerializedName key, so the Java
 * field names can change without changing the wire format. Plain getters and setters expose the
 * values, and toString nests the ApiResponse's own toString.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunModel;

import com.google.gson.annotations.SerializedName;

public class HeartSunResponse{

	@SerializedName("ResponseCode")
	private int responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("ApiResponse")
	private ApiResponse apiResponse;

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setApiResponse(ApiResponse apiResponse){
		this.apiResponse = apiResponse;
	}

	public ApiResponse getApiResponse(){
		return apiResponse;
	}

	@Override
 	public String toString(){
		return 
			"HeartSunResponse{" + 
			"responseCode = '" + responseCode + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",apiResponse = '" + apiResponse + '\'' + 
			"}";
		}
}
