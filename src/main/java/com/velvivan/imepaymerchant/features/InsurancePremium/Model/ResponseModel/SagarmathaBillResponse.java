/*
 * Holds a bill inquiry reply parsed by Gson: the response code and description, a name, address
 * and contact number, a debit note number and the amounts due. Types are mixed, with serviceCharge
 * a double while totalAmount and payableAmount are Strings, so totals must be parsed before they
 * can be compared with or added to the charge. Absent keys leave the Strings null and the int and
 * double fields 0.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SagarmathaBillResponse implements Serializable {

	/**
	 * Stays 0 when "ResponseCode" is missing, so a 0 cannot be told apart from an absent code.
	 */
	@SerializedName("ResponseCode")
	private int responseCode;

	@SerializedName("ServiceCharge")
	private double serviceCharge;

	@SerializedName("Address")
	private String address;

	@SerializedName("DebitNoteNo")
	private String debitNoteNo;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	/**
	 * Kept as text such as "1250.50"; adding a serviceCharge of 25.0 needs Double.parseDouble
	 * first to get 1275.5, and that call throws on null or non-numeric text.
	 */
	@SerializedName("TotalAmount")
	private String totalAmount;

	@SerializedName("PayableAmount")
	private String payableAmount;

	@SerializedName("Name")
	private String name;

	@SerializedName("ContactNo")
	private String contactNo;

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setServiceCharge(double serviceCharge){
		this.serviceCharge = serviceCharge;
	}

	public double getServiceCharge(){
		return serviceCharge;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setDebitNoteNo(String debitNoteNo){
		this.debitNoteNo = debitNoteNo;
	}

	public String getDebitNoteNo(){
		return debitNoteNo;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setTotalAmount(String totalAmount){
		this.totalAmount = totalAmount;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public void setPayableAmount(String payableAmount){
		this.payableAmount = payableAmount;
	}

	public String getPayableAmount(){
		return payableAmount;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setContactNo(String contactNo){
		this.contactNo = contactNo;
	}

	public String getContactNo(){
		return contactNo;
	}

	/**
	 * Lists contactNo first rather than in declaration order.
	 */
	@Override
 	public String toString(){
		return 
			"SagarmathaBillResponse{" + 
			"contactNo = '" + contactNo + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",serviceCharge = '" + serviceCharge + '\'' + 
			",address = '" + address + '\'' + 
			",debitNoteNo = '" + debitNoteNo + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",totalAmount = '" + totalAmount + '\'' + 
			",payableAmount = '" + payableAmount + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
