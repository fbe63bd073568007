package com.velvivan.imepaymerchant.features.tvcable.merotv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One Mero TV package of the bill lookup. A package of type "group" is priced through its
 * subscription terms; any other package is paid with its own id and a typed amount.
 */
public class OptionsItem implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private String type;

	@SerializedName("subOptions")
	private List<SubOptionsItem> subOptions;

	/**
	 * Builds a placeholder row (e.g. "Select Package") that only carries a name.
	 */
	public OptionsItem(String name) {
		this.name = name;
	}

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getType(){
		return type;
	}

	public List<SubOptionsItem> getSubOptions(){
		return subOptions;
	}
}
