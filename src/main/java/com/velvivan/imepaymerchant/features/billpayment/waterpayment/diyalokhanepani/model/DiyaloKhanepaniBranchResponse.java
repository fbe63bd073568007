/*
 * Gson model for one branch entry, with counter name, merchant code, API user name and product
 * each read from the capitalized JSON key in its annotation. Missing keys leave their fields null.
 * It is Serializable, and its objects fill the list held by DiyaloKhanepaniBranchList.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiyaloKhanepaniBranchResponse implements Serializable {

	@SerializedName("CounterName")
	private String counterName;

	/**
	 * merchantCode is the branch's value stored under the JSON key "MerchantCode", and it is
	 * carried as text.
	 */
	@SerializedName("MerchantCode")
	private String merchantCode;

	@SerializedName("ApiUserName")
	private String apiUserName;


	/**
	 * A missing "Product" key leaves product null, and getProduct then returns null.
	 */
	@SerializedName("Product")
	private String product;

	public void setCounterName(String counterName){
		this.counterName = counterName;
	}

	public String getCounterName(){
		return counterName;
	}

	public void setMerchantCode(String merchantCode){
		this.merchantCode = merchantCode;
	}

	public String getMerchantCode(){
		return merchantCode;
	}

	public void setApiUserName(String apiUserName){
		this.apiUserName = apiUserName;
	}

	public String getApiUserName(){
		return apiUserName;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	/**
	 * Prints all four fields in declaration order, and null values show as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DiyaloKhanepaniBranchResponse{" + 
			"counterName = '" + counterName + '\'' + 
			",merchantCode = '" + merchantCode + '\'' + 
			",apiUserName = '" + apiUserName + '\'' +
			",product = '" + product + '\'' +
			"}";
		}
}
