/*
 * Gson model for one customer's water bill record, mapping thirteen JSON keys onto private String
 * fields through @SerializedName. Every value, amounts included, stays as the raw string from the
 * JSON, so no number parsing or validation happens here. It implements Serializable, so it can
 * travel as a single object, and toString prints every field.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataItem implements Serializable {

	/**
	 * Gson reads the key named in the annotation, not the field name. A field can be renamed
	 * freely, but editing the annotation text changes which JSON key is read.
	 */
	@SerializedName("TotalDues")
	private String totalDues;

	@SerializedName("CurrentMonthDues")
	private String currentMonthDues;

	@SerializedName("Address")
	private String address;

	@SerializedName("CustomerCode")
	private String customerCode;

	/**
	 * Fine, discount and dues values are kept as text. For example, "150.50" stays "150.50", and a
	 * key missing from the JSON leaves the field null.
	 */
	@SerializedName("CurrentMonthFine")
	private String currentMonthFine;

	/**
	 * The status code and message are only stored. Nothing in this class checks them.
	 */
	@SerializedName("StatusCode")
	private String statusCode;

	@SerializedName("StatusMessage")
	private String statusMessage;

	@SerializedName("MobileNumber")
	private String mobileNumber;

	/**
	 * The key text must match the JSON letter for letter, so it is kept spelled exactly as it is.
	 */
	@SerializedName("CurrentMonthDisocunt")
	private String currentMonthDisocunt;

	@SerializedName("CustomerName")
	private String customerName;

	@SerializedName("TotalAdvanceAmount")
	private String totalAdvanceAmount;

	@SerializedName("PreviousDues")
	private String previousDues;

	@SerializedName("TotalCreditSalesAmount")
	private String totalCreditSalesAmount;

	public void setTotalDues(String totalDues){
		this.totalDues = totalDues;
	}

	public String getTotalDues(){
		return totalDues;
	}

	public void setCurrentMonthDues(String currentMonthDues){
		this.currentMonthDues = currentMonthDues;
	}

	public String getCurrentMonthDues(){
		return currentMonthDues;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setCustomerCode(String customerCode){
		this.customerCode = customerCode;
	}

	public String getCustomerCode(){
		return customerCode;
	}

	public void setCurrentMonthFine(String currentMonthFine){
		this.currentMonthFine = currentMonthFine;
	}

	public String getCurrentMonthFine(){
		return currentMonthFine;
	}

	public void setStatusCode(String statusCode){
		this.statusCode = statusCode;
	}

	public String getStatusCode(){
		return statusCode;
	}

	public void setStatusMessage(String statusMessage){
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage(){
		return statusMessage;
	}

	public void setMobileNumber(String mobileNumber){
		this.mobileNumber = mobileNumber;
	}

	public String getMobileNumber(){
		return mobileNumber;
	}

	public void setCurrentMonthDisocunt(String currentMonthDisocunt){
		this.currentMonthDisocunt = currentMonthDisocunt;
	}

	public String getCurrentMonthDisocunt(){
		return currentMonthDisocunt;
	}

	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}

	public String getCustomerName(){
		return customerName;
	}

	public void setTotalAdvanceAmount(String totalAdvanceAmount){
		this.totalAdvanceAmount = totalAdvanceAmount;
	}

	public String getTotalAdvanceAmount(){
		return totalAdvanceAmount;
	}

	public void setPreviousDues(String previousDues){
		this.previousDues = previousDues;
	}

	public String getPreviousDues(){
		return previousDues;
	}

	public void setTotalCreditSalesAmount(String totalCreditSalesAmount){
		this.totalCreditSalesAmount = totalCreditSalesAmount;
	}

	public String getTotalCreditSalesAmount(){
		return totalCreditSalesAmount;
	}

	/**
	 * Null fields print inside the quotes as null. For example, a missing address shows as address
	 * = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"totalDues = '" + totalDues + '\'' + 
			",currentMonthDues = '" + currentMonthDues + '\'' + 
			",address = '" + address + '\'' + 
			",customerCode = '" + customerCode + '\'' + 
			",currentMonthFine = '" + currentMonthFine + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",statusMessage = '" + statusMessage + '\'' + 
			",mobileNumber = '" + mobileNumber + '\'' + 
			",currentMonthDisocunt = '" + currentMonthDisocunt + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",totalAdvanceAmount = '" + totalAdvanceAmount + '\'' + 
			",previousDues = '" + previousDues + '\'' + 
			",totalCreditSalesAmount = '" + totalCreditSalesAmount + '\'' + 
			"}";
		}
}
