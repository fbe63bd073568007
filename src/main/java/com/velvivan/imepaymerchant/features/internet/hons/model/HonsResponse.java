package com.velvivan.imepaymerchant.features.internet.hons.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the direct merchant payment insert reply (JsonRx/InsertDirectMerchantPayment).
 * "ResponseCode" "100" means the bill data was recorded; "ReferenceId" then links the payment
 * message to it.
 */
public class HonsResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("ReferenceId")
	private String referenceId;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public String getReferenceId(){
		return referenceId;
	}
}
