package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the H2O khanepani bill reply; "ResponseCode" 0 means the customer's dues were
 * found, one DataItem per customer in "Data".
 */
public class H2OResponse implements Serializable {

	@SerializedName("ResponseCode")
	private int responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Data")
	private List<DataItem> data;

	public int getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public List<DataItem> getData(){
		return data;
	}
}
