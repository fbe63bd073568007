/*
 * Holds one record's named values as Gson reads them from the JSON keys Discount, Address, Due,
 * Charge, MemID and Name. Every value stays a String, including the amount-like ones, so any
 * arithmetic or formatting is left to the caller; keys absent from the JSON leave their field
 * null.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunModel;

import com.google.gson.annotations.SerializedName;

public class Properties{

	@SerializedName("Discount")
	private String discount;

	@SerializedName("Address")
	private String address;

	@SerializedName("Due")
	private String due;

	@SerializedName("Charge")
	private String charge;

	@SerializedName("MemID")
	private String memID;

	@SerializedName("Name")
	private String name;

	public void setDiscount(String discount){
		this.discount = discount;
	}

	public String getDiscount(){
		return discount;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setDue(String due){
		this.due = due;
	}

	public String getDue(){
		return due;
	}

	public void setCharge(String charge){
		this.charge = charge;
	}

	public String getCharge(){
		return charge;
	}

	public void setMemID(String memID){
		this.memID = memID;
	}

	public String getMemID(){
		return memID;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Prints every field inside quotes, so a null value appears as the text null rather than being
	 * left out.
	 */
	@Override
 	public String toString(){
		return 
			"Properties{" + 
			"discount = '" + discount + '\'' + 
			",address = '" + address + '\'' + 
			",due = '" + due + '\'' + 
			",charge = '" + charge + '\'' + 
			",memID = '" + memID + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
