/*
 * Gson-mapped container for the WzrkParams part of a message: one NameValuePairs under
 * "nameValuePairs", exposed through a getter and setter.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class WzrkParams {

	@SerializedName("nameValuePairs")
	private NameValuePairs nameValuePairs;

	public void setNameValuePairs(NameValuePairs nameValuePairs){
		this.nameValuePairs = nameValuePairs;
	}

	public NameValuePairs getNameValuePairs(){
		return nameValuePairs;
	}

	@Override
 	public String toString(){
		return 
			"WzrkParams{" + 
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
