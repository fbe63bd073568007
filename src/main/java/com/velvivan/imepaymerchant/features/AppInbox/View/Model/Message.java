/*
 * Gson model holding one NameValuePairs mapped from the JSON key "nameValuePairs", with a getter,
 * a setter and a quoting toString.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class Message {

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
			"Message{" + 
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
