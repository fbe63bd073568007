package com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the traffic fine insert: the fine found for the chit number under "Data". ResponseCode
 * "100" means the fine was found and recorded.
 */
public class TrafficDetailResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Data")
	private Data data;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public Data getData(){
		return data;
	}
}
