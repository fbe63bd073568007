package com.velvivan.imepaymerchant.features.tvcable.merotv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Mero TV subscriber: first and last name and the purse balance in hundredths (as text).
 */
public class Subscriber implements Serializable {

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("purse")
	private String purse;

	public String getFirstName(){
		return firstName;
	}

	public String getLastName(){
		return lastName;
	}

	public String getPurse(){
		return purse;
	}
}
