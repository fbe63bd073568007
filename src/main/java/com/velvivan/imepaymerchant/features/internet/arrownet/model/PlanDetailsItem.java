package com.velvivan.imepaymerchant.features.internet.arrownet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Arrownet plan offered in the bill: its duration (shown for picking) and the amount to pay.
 */
public class PlanDetailsItem implements Serializable {

	@SerializedName("duration")
	private String duration;

	@SerializedName("amount")
	private String amount;

	public String getDuration(){
		return duration;
	}

	public String getAmount(){
		return amount;
	}
}
