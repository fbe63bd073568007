package com.velvivan.imepaymerchant.features.tvcable.merotv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One package type of a Mero TV subscription term; its price is an integer in hundredths (as
 * text).
 */
public class SubOptionsItemFinal implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("price")
	private String price;

	/**
	 * Builds a placeholder row (e.g. "Select Package Type") that only carries a name.
	 */
	public SubOptionsItemFinal(String name) {
		this.name = name;
	}

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getPrice(){
		return price;
	}
}
