/*
 * Gson fills four read-only fields from snake_case keys such as "client_name" and "mobile_number".
 * There are no setters, so the values come only from deserializing the bill fetch reply.
 */
package com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch;

import com.google.gson.annotations.SerializedName;

/**
 * One Reliant internet account: username, client name, address and mobile number.
 */
public class ReliantInternetBillDetails {

	@SerializedName("username")
	private String username;

	@SerializedName("client_name")
	private String clientName;

	@SerializedName("address")
	private String address;

	@SerializedName("mobile_number")
	private String mobileNumber;

	public String getUsername(){
		return username;
	}

	public String getClientName(){
		return clientName;
	}

	public String getAddress(){
		return address;
	}

	public String getMobileNumber(){
		return mobileNumber;
	}
}
