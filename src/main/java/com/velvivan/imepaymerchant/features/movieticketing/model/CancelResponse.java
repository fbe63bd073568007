package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the theatre's cancel request for an unpaid seat selection. The app only needs to know
 * that a reply came; the screen ends its cancel state either way.
 */
@SuppressWarnings("unused")
public class CancelResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}
}
