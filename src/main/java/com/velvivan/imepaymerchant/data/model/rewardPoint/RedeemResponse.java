/*
 * Holds the reply to a reward redemption as Gson-mapped fields: the phone number, the response
 * code and text, the item redeemed, amounts and balances, and a transaction id. Setters and
 * getters only store and return values, and toString prints every field.
 */
package com.velvivan.imepaymerchant.data.model.rewardPoint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemResponse{

	@SerializedName("Msisdn")
	@Expose
	private String msisdn;

	/**
	 * This is the only numeric field. An absent "ResponseCode" key reads as 0, which cannot be
	 * told apart from a 0 the server actually sent.
	 */
	@SerializedName("ResponseCode")
	@Expose
	private int responseCode;

	@SerializedName("RewardItemName")
	@Expose
	private String rewardItemName;

	@SerializedName("RewardItemCode")
	@Expose
	private String rewardItemCode;

	/**
	 * Amount, SourceBalance and RewardPoints arrive as Strings, so callers must parse them before
	 * any arithmetic. Nothing here checks their format.
	 */
	@SerializedName("Amount")
	@Expose
	private String amount;

	/**
	 * Taken as given from the "RtValues" key, with no parsing or splitting done here.
	 */
	@SerializedName("RtValues")
	@Expose
	private String rtValues;

	@SerializedName("ResponseDescription")
	@Expose
	private String responseDescription;

	@SerializedName("SourceBalance")
	@Expose
	private String sourceBalance;

	@SerializedName("RewardPoints")
	@Expose
	private String rewardPoints;

	@SerializedName("TransactionId")
	@Expose
	private String transactionId;

	public void setMsisdn(String msisdn){
		this.msisdn = msisdn;
	}

	public String getMsisdn(){
		return msisdn;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setRewardItemName(String rewardItemName){
		this.rewardItemName = rewardItemName;
	}

	public String getRewardItemName(){
		return rewardItemName;
	}

	public void setRewardItemCode(String rewardItemCode){
		this.rewardItemCode = rewardItemCode;
	}

	public String getRewardItemCode(){
		return rewardItemCode;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setRtValues(String rtValues){
		this.rtValues = rtValues;
	}

	public String getRtValues(){
		return rtValues;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setSourceBalance(String sourceBalance){
		this.sourceBalance = sourceBalance;
	}

	public String getSourceBalance(){
		return sourceBalance;
	}

	public void setRewardPoints(String rewardPoints){
		this.rewardPoints = rewardPoints;
	}

	public String getRewardPoints(){
		return rewardPoints;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	/**
	 * Prints each field as name = 'value' and quotes the int responseCode as well. For example, a
	 * code of 0 with no TransactionId key gives responseCode = '0' and transactionId = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"RedeemResponse{" + 
			"msisdn = '" + msisdn + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",rewardItemName = '" + rewardItemName + '\'' + 
			",rewardItemCode = '" + rewardItemCode + '\'' + 
			",amount = '" + amount + '\'' + 
			",rtValues = '" + rtValues + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",sourceBalance = '" + sourceBalance + '\'' + 
			",rewardPoints = '" + rewardPoints + '\'' + 
			",transactionId = '" + transactionId + '\'' + 
			"}";
		}
}
