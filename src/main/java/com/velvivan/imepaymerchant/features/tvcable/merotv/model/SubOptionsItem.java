package com.velvivan.imepaymerchant.features.tvcable.merotv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One subscription term of a Mero TV package. Its price is in hundredths (as text); a term with
 * nested package types lists them in "subOptions".
 */
public class SubOptionsItem implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("price")
	private String price;

	@SerializedName("subOptions")
	private List<SubOptionsItemFinal> subOptions;

	/**
	 * Builds a placeholder row (e.g. "Select Subscription Term") that only carries a name.
	 */
	public SubOptionsItem(String name) {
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

	public List<SubOptionsItemFinal> getSubOptions(){
		return subOptions;
	}
}
