/*
 * Gson-mapped holder for the title part of a message: a single NameValuePairs under
 * "nameValuePairs", with accessors and a toString that embeds the nested object.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class Title {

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
			"Title{" +
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
