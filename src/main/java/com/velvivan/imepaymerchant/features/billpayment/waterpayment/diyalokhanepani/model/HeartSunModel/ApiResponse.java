package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunModel;

import com.google.gson.annotations.SerializedName;

/**
 * The HeartSun provider's own answer inside HeartSunResponse: the amount to pay (as text) and the
 * member's properties.
 */
public class ApiResponse{

	@SerializedName("Amount")
	private String amount;

	@SerializedName("Properties")
	private Properties properties;

	public String getAmount(){
		return amount;
	}

	public Properties getProperties(){
		return properties;
	}
}
