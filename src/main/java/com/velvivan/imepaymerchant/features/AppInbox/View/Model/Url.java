/*
 * Gson-mapped wrapper for a url entry: one NameValuePairs under "nameValuePairs", which can itself
 * hold another Url, so nesting can recurse.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class Url{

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
			"Url{" + 
			"nameValuePairs = '" + nameValuePairs + '\'' + 
			"}";
		}
}
