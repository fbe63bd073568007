/*
 * Gson-mapped element of a values collection, holding one NameValuePairs read from
 * "nameValuePairs" and printing it through toString for debugging.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class ValuesItem{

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
			"ValuesItem{" + 
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
