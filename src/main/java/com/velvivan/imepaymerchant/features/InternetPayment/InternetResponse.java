package com.velvivan.imepaymerchant.features.InternetPayment;

import com.google.gson.annotations.SerializedName;

/**
 * One package of the JsonRx/GetInternetPackage reply (a JSON array): its amount and description.
 * tvcable.metrolink.model.InternetResponse reads the same reply.
 */
public class InternetResponse {

	@SerializedName("Amount")
	private String amount;

	@SerializedName("Description")
	private String description;

	public String getAmount(){
		return amount;
	}

	public String getDescription(){
		return description;
	}
}
