/*
 * Gson-mapped wrapper that holds a single NameValuePairs object read from the JSON key
 * "nameValuePairs". Its toString nests that object's own toString output.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class Msg {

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
			"Msg{" + 
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
