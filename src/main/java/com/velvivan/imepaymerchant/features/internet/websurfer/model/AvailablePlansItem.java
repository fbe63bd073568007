package com.velvivan.imepaymerchant.features.internet.websurfer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One plan offered by the Websurfer bill lookup: bouquet name, price text (e.g. "NRs. 1500"),
 * validity days and the payment code sent with the payment.
 */
public class AvailablePlansItem implements Serializable {

	@SerializedName("bouque")
	private String bouque;

	@SerializedName("price")
	private String price;

	@SerializedName("days")
	private String days;

	@SerializedName("code")
	private String code;

	public String getBouque(){
		return bouque;
	}

	public String getPrice(){
		return price;
	}

	public String getDays(){
		return days;
	}

	public String getCode(){
		return code;
	}
}
