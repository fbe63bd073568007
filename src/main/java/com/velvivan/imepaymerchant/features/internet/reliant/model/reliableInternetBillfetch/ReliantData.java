package com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list of Reliant accounts of the bill fetch reply; the screens use the first one.
 */
public class ReliantData {

	@SerializedName("data")
	private List<ReliantInternetBillDetails> data;

	public List<ReliantInternetBillDetails> getData(){
		return data;
	}
}
