package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the insurance detail lookup: the type, policy and branch lists under "Response".
 * ResponseCode 100 means success.
 */
public class FetchDetailsResponse implements Serializable {

	@SerializedName("ResponseCode")
	private int responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Response")
	private Response response;

	public int getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public Response getResponse(){
		return response;
	}
}
