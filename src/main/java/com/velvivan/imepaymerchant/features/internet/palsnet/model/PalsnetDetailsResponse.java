package com.velvivan.imepaymerchant.features.internet.palsnet.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Palsnet customer detail reply (JsonRx/PalsnetDetail). "ResponseCode" "0"
 * means the username was found; "Amount" is the amount due for it.
 */
public class PalsnetDetailsResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Amount")
	private String amount;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public String getAmount(){
		return amount;
	}
}
