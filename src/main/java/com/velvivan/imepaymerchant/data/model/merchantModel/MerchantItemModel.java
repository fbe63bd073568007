/*
 * Maps one merchant entry of a JSON merchant list onto fields keyed by capitalised names such as
 * "Name" and "AccCode", with plain accessors.
 */
package com.velvivan.imepaymerchant.data.model.merchantModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantItemModel{

	@SerializedName("Name")
	@Expose
	private String name;

	@SerializedName("AccCode")
	@Expose
	private String accCode;

	@SerializedName("Msisdn")
	@Expose
	private String msisdn;

	/**
	 * MenuCode and Parent are ints, so absent keys read as 0, and a non-numeric JSON value makes
	 * Gson fail the whole parse.
	 */
	@SerializedName("MenuCode")
	@Expose
	private int menuCode;

	@SerializedName("Parent")
	@Expose
	private int parent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccCode() {
		return accCode;
	}

	public void setAccCode(String accCode) {
		this.accCode = accCode;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public int getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(int menuCode) {
		this.menuCode = menuCode;
	}

	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}
}
