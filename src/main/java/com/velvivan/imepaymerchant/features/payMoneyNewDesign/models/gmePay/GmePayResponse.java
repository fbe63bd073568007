/*
 * Top-level envelope that Gson fills from a pay response: a code, a description and a nested
 * ResponseData. If the body has no ResponseData, getResponseData returns null, so check it before
 * reading nested objects.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GmePayResponse implements Serializable {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseData")
	private ResponseData responseData;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	public String getResponseCode(){
		return responseCode;
	}

	public ResponseData getResponseData(){
		return responseData;
	}

	public String getResponseDescription(){
		return responseDescription;
	}
}
