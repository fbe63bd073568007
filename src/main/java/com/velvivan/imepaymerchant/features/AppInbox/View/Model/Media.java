/*
 * Gson model wrapping one NameValuePairs read from "nameValuePairs", with accessors and a toString
 * that quotes the value.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class Media {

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
			"Media{" + 
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
