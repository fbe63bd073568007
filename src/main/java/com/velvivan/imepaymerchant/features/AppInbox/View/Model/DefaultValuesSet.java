/*
 * Gson model carrying one NameValuePairs field, deserialized from the key "nameValuePairs" and
 * exposed through a getter and setter.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class DefaultValuesSet {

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
			"DefaultValuesSet{" + 
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
