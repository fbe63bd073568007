/*
 * Gson model for a menu response. It holds the response code and description, user name, account
 * code and coordinates, plus lists of partner, NCHL and linked banks, top-ups and agent menu
 * items, each typed by an item model. Every field is filled by Gson from the key in its
 * SerializedName. No field has an initializer, so any key missing from the JSON leaves its field
 * null. The class only stores and returns values and does no checking of its own.
 */
package com.velvivan.imepaymerchant.features.agentmenu.model;

import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.features.new_tv_payment.model.BankLinkedListItem;
import com.velvivan.imepaymerchant.features.new_tv_payment.model.NchlBankListItem;
import com.velvivan.imepaymerchant.features.new_tv_payment.model.PatnerBankListItem;
import com.velvivan.imepaymerchant.features.new_tv_payment.model.TopupListItem;

import java.io.Serializable;
import java.util.List;

public class MenuModelResponse implements Serializable {

	/**
	 * Coordinates arrive as strings and are kept unparsed; converting them to numbers is left to
	 * whoever reads them.
	 */
	@SerializedName("Longitude")
	private String longitude;

	@SerializedName("NchlBankList")
	private List<NchlBankListItem> nchlBankList;

	@SerializedName("UserFullName")
	private String userFullName;

	@SerializedName("BankLinkedList")
	private List<BankLinkedListItem> bankLinkedList;

	@SerializedName("Latitude")
	private String latitude;

	/**
	 * Held alongside ResponseCode. Both are plain strings, and nothing here checks the code before
	 * the other fields are used.
	 */
	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("TopupList")
	private List<TopupListItem> topupList;

	@SerializedName("AccCode")
	private String accCode;

	/**
	 * Kept as a string, so comparisons against it must use string values, not numbers.
	 */
	@SerializedName("ResponseCode")
	private String responseCode;

	/**
	 * Keyed AgentMenuList, which is separate from the AgentMenuV2List array that AgentMenuCreator
	 * reads from the raw JSON.
	 */
	@SerializedName("AgentMenuList")
	private List<AgentMenuListItem> agentMenuList;

	/**
	 * Gson matches this field only by the key PatnerBankList exactly as written; any other
	 * spelling in the response leaves it null.
	 */
	@SerializedName("PatnerBankList")
	private List<PatnerBankListItem> patnerBankList;

	public void setPatnerBankList(List<PatnerBankListItem> patnerBankList){
		this.patnerBankList = patnerBankList;
	}

	public List<PatnerBankListItem> getPatnerBankList(){
		return patnerBankList;
	}

	public void setAgentMenuList(List<AgentMenuListItem> agentMenuList){
		this.agentMenuList = agentMenuList;
	}

	public List<AgentMenuListItem> getAgentMenuList(){
		return agentMenuList;
	}

	public void setResponseCode(String responseCode){
		this.responseCode = responseCode;
	}

	public String getResponseCode(){
		return responseCode;
	}

	public void setAccCode(String accCode){
		this.accCode = accCode;
	}

	public String getAccCode(){
		return accCode;
	}

	public void setTopupList(List<TopupListItem> topupList){
		this.topupList = topupList;
	}

	public List<TopupListItem> getTopupList(){
		return topupList;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public String getLatitude(){
		return latitude;
	}

	public void setBankLinkedList(List<BankLinkedListItem> bankLinkedList){
		this.bankLinkedList = bankLinkedList;
	}

	public List<BankLinkedListItem> getBankLinkedList(){
		return bankLinkedList;
	}

	public void setUserFullName(String userFullName){
		this.userFullName = userFullName;
	}

	public String getUserFullName(){
		return userFullName;
	}

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}

	public String getLongitude(){
		return longitude;
	}

	public void setNchlBankList(List<NchlBankListItem> nchlBankList){
		this.nchlBankList = nchlBankList;
	}

	public List<NchlBankListItem> getNchlBankList(){
		return nchlBankList;
	}

	/**
	 * Prints every field; list fields print through their item types' own toString, and null
	 * fields print as null.
	 */
	@Override
 	public String toString(){
		return 
			"MenuModelResponse{" +
			"patnerBankList = '" + patnerBankList + '\'' + 
			",agentMenuList = '" + agentMenuList + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",accCode = '" + accCode + '\'' + 
			",topupList = '" + topupList + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",latitude = '" + latitude + '\'' + 
			",bankLinkedList = '" + bankLinkedList + '\'' + 
			",userFullName = '" + userFullName + '\'' + 
			",longitude = '" + longitude + '\'' + 
			",nchlBankList = '" + nchlBankList + '\'' + 
			"}";
		}
}
