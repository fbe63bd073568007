/*
 * Holds the nested properties object of a bill lookup reply, filled by Gson through the
 * @SerializedName keys and carried inside TechmindBillResponse, which is why it is Serializable
 * too. Every field has a plain getter and setter with no checks, so any value, null included, is
 * stored as given.
 */
package com.velvivan.imepaymerchant.features.internet.techminds.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Properties implements Serializable{

	@SerializedName("monthlycharge")
	private String monthlycharge;

	@SerializedName("address")
	private String address;

	/**
	 * The only primitive field, so a reply without this key leaves it at 0 rather than null, and a
	 * value Gson cannot read as a whole number fails the parse.
	 */
	@SerializedName("previousbalance")
	private int previousbalance;

	@SerializedName("mobilephone")
	private String mobilephone;

	@SerializedName("name")
	private String name;

	@SerializedName("expiration")
	private String expiration;

	@SerializedName("email")
	private String email;

	public void setMonthlycharge(String monthlycharge){
		this.monthlycharge = monthlycharge;
	}

	public String getMonthlycharge(){
		return monthlycharge;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setPreviousbalance(int previousbalance){
		this.previousbalance = previousbalance;
	}

	public int getPreviousbalance(){
		return previousbalance;
	}

	public void setMobilephone(String mobilephone){
		this.mobilephone = mobilephone;
	}

	public String getMobilephone(){
		return mobilephone;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setExpiration(String expiration){
		this.expiration = expiration;
	}

	public String getExpiration(){
		return expiration;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	/**
	 * Quotes every value, the int included, and prints absent strings as null; for example, an
	 * empty object gives monthlycharge = 'null' and previousbalance = '0'.
	 */
	@Override
 	public String toString(){
		return 
			"Properties{" + 
			"monthlycharge = '" + monthlycharge + '\'' + 
			",address = '" + address + '\'' + 
			",previousbalance = '" + previousbalance + '\'' + 
			",mobilephone = '" + mobilephone + '\'' + 
			",name = '" + name + '\'' + 
			",expiration = '" + expiration + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
