package com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fares of one trip type: Key is the trip type ("One Way" or "Two Way"), Values its price per
 * passenger type.
 */
public class TicketsItem {

	@SerializedName("Key")
	private String key;

	@SerializedName("Values")
	private List<ValuesItem> values;

	public String getKey(){
		return key;
	}

	public List<ValuesItem> getValues(){
		return values;
	}
}
