package com.velvivan.imepaymerchant.features.tvcable.metrolink.model;

import com.google.gson.annotations.SerializedName;

/**
 * One package of the JsonRx/GetInternetPackage reply (a JSON array), as the Metrolink TV screen
 * reads it: the package name. InternetPayment.InternetResponse reads the same reply.
 */
public class InternetResponse {

	@SerializedName("PackageName")
	private String packageName;

	public String getPackageName(){
		return packageName;
	}
}
