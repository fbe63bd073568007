/*
 * Read-only Gson model of a subscriber's "name" and "address". Without setters, both come only
 * from the JSON and are null if missing.
 */
package com.velvivan.imepaymerchant.features.internet.classictech.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Classic Tech subscriber: name and address.
 */
public class Userinfo implements Serializable {

	@SerializedName("name")
	private String name;

	@SerializedName("address")
	private String address;

	public String getName(){
		return name;
	}

	public String getAddress(){
		return address;
	}
}
