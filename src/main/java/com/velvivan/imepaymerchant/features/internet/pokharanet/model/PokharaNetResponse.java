package com.velvivan.imepaymerchant.features.internet.pokharanet.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Pokhara insert reply (JsonRx/InsertDirectMerchantPayment). "ResponseCode"
 * "100" means the bill data was recorded and "ReferenceId" goes into the payment message.
 */
public class PokharaNetResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ReferenceId")
	private String referenceId;

	public String getResponseCode(){
		return responseCode;
	}

	public String getReferenceId(){
		return referenceId;
	}
}
