package com.velvivan.imepaymerchant.features.internet.techminds.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One TechMinds plan: its name and price text (e.g. "NRs. 999").
 */
public class PlanListItem implements Serializable{

	@SerializedName("name")
	private String name;

	@SerializedName("amount")
	private String amount;

	public String getName(){
		return name;
	}

	public String getAmount(){
		return amount;
	}
}
