/*
 * Holds one transaction row as Gson maps it from JSON, with each field bound to a capitalized JSON
 * key through @SerializedName. Every value, including amounts, charges and reward counts, is kept
 * as a String, so any numeric parsing falls to the code that reads these fields. The class offers
 * a getter and setter per field and a toString that lists every field.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model;

import com.google.gson.annotations.SerializedName;

public class TxnDataItem {

	/**
	 * Amount, Charge, Cashback and Reward arrive as text. A key absent from the JSON leaves its
	 * field null.
	 */
	@SerializedName("Amount")
	private String amount;

	@SerializedName("Charge")
	private String charge;

	@SerializedName("Product")
	private String product;

	@SerializedName("Cashback")
	private String cashback;

	@SerializedName("Sn")
	private String sn;

	@SerializedName("Operation")
	private String operation;

	@SerializedName("Reward")
	private String reward;

	@SerializedName("TranId")
	private String tranId;

	@SerializedName("Date")
	private String date;

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	/**
	 * This field is declared after its accessors. Gson binds it by the annotation, so its position
	 * in the class does not matter.
	 */
	@SerializedName("TxnType")
	private String txnType;

	@SerializedName("Status")
	private String status;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setCharge(String charge){
		this.charge = charge;
	}

	public String getCharge(){
		return charge;
	}

	public void setProduct(String product){
		this.product = product;
	}

	public String getProduct(){
		return product;
	}

	public void setCashback(String cashback){
		this.cashback = cashback;
	}

	public String getCashback(){
		return cashback;
	}

	public void setSn(String sn){
		this.sn = sn;
	}

	public String getSn(){
		return sn;
	}

	public void setOperation(String operation){
		this.operation = operation;
	}

	public String getOperation(){
		return operation;
	}

	public void setReward(String reward){
		this.reward = reward;
	}

	public String getReward(){
		return reward;
	}

	public void setTranId(String tranId){
		this.tranId = tranId;
	}

	public String getTranId(){
		return tranId;
	}

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	/**
	 * Prints status and txnType first, then the other fields in declaration order. A null field
	 * appears as null inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"TxnDataItem{" + 
			"status = '" + status + '\'' + 
			",txnType = '" + txnType + '\'' +
			",amount = '" + amount + '\'' + 
			",charge = '" + charge + '\'' + 
			",product = '" + product + '\'' + 
			",cashback = '" + cashback + '\'' + 
			",sn = '" + sn + '\'' + 
			",operation = '" + operation + '\'' + 
			",reward = '" + reward + '\'' + 
			",tranId = '" + tranId + '\'' + 
			",date = '" + date + '\'' + 
			"}";
		}
}
