package com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch;

import com.google.gson.annotations.SerializedName;

/**
 * The Loop internet account: user id and name, plan (profile), expiry date and balance (as text).
 */
public class LoopInternetBillDetails {

	@SerializedName("id")
	private String id;

	@SerializedName("username")
	private String username;

	@SerializedName("profile")
	private String profile;

	@SerializedName("expiration")
	private String expiration;

	@SerializedName("balance")
	private String balance;

	public String getId(){
		return id;
	}

	public String getUsername(){
		return username;
	}

	public String getProfile(){
		return profile;
	}

	public String getExpiration(){
		return expiration;
	}

	public String getBalance(){
		return balance;
	}
}
