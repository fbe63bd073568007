package com.velvivan.imepaymerchant.features.internet.arrownet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the Arrownet bill lookup reply. "ResponseCode" "0" means the customer was found;
 * the bill and its plans sit under "payload".
 */
public class ArrowNetBillResponse implements Serializable {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("payload")
	private Payload payload;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public Payload getPayload(){
		return payload;
	}
}
