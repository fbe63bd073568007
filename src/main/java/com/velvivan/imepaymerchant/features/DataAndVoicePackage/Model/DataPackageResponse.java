package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the data/voice package list reply (getDataPackageList): the package types and
 * packages sit under "ResponseData".
 */
public class DataPackageResponse {

	@SerializedName("ResponseData")
	private ResponseData responseData;

	public ResponseData getResponseData(){
		return responseData;
	}
}
