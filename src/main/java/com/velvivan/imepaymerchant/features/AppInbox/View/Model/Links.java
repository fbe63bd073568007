package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a message content's links; the array is serialized under "values", each entry a
 * ValuesItem.
 */
public class Links{

	@SerializedName("values")
	private List<ValuesItem> values;

	public List<ValuesItem> getValues(){
		return values;
	}

}
