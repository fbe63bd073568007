package com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Reliant internet bill fetch reply. The accounts found for the username sit
 * under "ResponseData".
 */
public class ReliantInternetBillFetchResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("ResponseData")
	private ReliantData reliantData;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public ReliantData getReliantData(){
		return reliantData;
	}
}
