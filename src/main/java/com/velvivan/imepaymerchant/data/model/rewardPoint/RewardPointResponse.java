/*
 * Holds a reward-point summary reply: credit totals, a response code and description, a membership
 * type, and the ResponseDataItem list that Gson builds from "ResponseData". Fields are only stored
 * and returned, and no total is computed here or checked against the list.
 */
package com.velvivan.imepaymerchant.data.model.rewardPoint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardPointResponse{

	/**
	 * TotalRedeemCredits and TotalCredits are kept exactly as the JSON gives them. An absent key
	 * reads as 0, and nothing checks TotalRedeemCredits against TotalCredits.
	 */
	@SerializedName("TotalRedeemCredits")
	@Expose
	private int totalRedeemCredits;

	@SerializedName("ResponseCode")
	@Expose
	private int responseCode;

	@SerializedName("TotalCredits")
	@Expose
	private int totalCredits;

	@SerializedName("ResponseData")
	@Expose
	private List<ResponseDataItem> responseData;

	@SerializedName("MembershipType")
	@Expose
	private String membershipType;

	@SerializedName("ResponseDescription")
	@Expose
	private String responseDescription;

	public void setTotalRedeemCredits(int totalRedeemCredits){
		this.totalRedeemCredits = totalRedeemCredits;
	}

	public int getTotalRedeemCredits(){
		return totalRedeemCredits;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setTotalCredits(int totalCredits){
		this.totalCredits = totalCredits;
	}

	public int getTotalCredits(){
		return totalCredits;
	}

	public void setResponseData(List<ResponseDataItem> responseData){
		this.responseData = responseData;
	}

	public List<ResponseDataItem> getResponseData(){
		return responseData;
	}

	public void setMembershipType(String membershipType){
		this.membershipType = membershipType;
	}

	public String getMembershipType(){
		return membershipType;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	/**
	 * The list is added through List.toString, which calls ResponseDataItem.toString on each
	 * element, for example responseData = '[ResponseDataItem{type = ...}]'. A null list prints
	 * responseData = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"RewardPointResponse{" + 
			"totalRedeemCredits = '" + totalRedeemCredits + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",totalCredits = '" + totalCredits + '\'' + 
			",responseData = '" + responseData + '\'' + 
			",membershipType = '" + membershipType + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			"}";
		}
}
