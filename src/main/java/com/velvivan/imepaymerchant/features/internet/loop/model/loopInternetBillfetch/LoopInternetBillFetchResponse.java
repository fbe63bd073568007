package com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Loop internet bill fetch reply. "ResponseCode" "0" means the username was
 * found and its account sits under "ResponseData".
 */
public class LoopInternetBillFetchResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("ResponseData")
	private LoopInternetBillDetails loopInternetBillDetails;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public LoopInternetBillDetails getLoopInternetBillDetails(){
		return loopInternetBillDetails;
	}
}
