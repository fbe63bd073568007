/*
 * Gson model for a super-wallet criteria reply: a response code, a description, a list of
 * WalletCriteriaItem and a status whose JSON type is left open. Fields bind to PascalCase keys
 * through @SerializedName, and the accessors store and return references with no checks.
 */
package com.velvivan.imepaymerchant.data.model.superWalletModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperWalletCriteriaResponse{

	/**
	 * Typed as Object, so Gson picks the Java type from the JSON token: a string gives String, a
	 * number Double, true or false Boolean, an object a LinkedTreeMap and an array an ArrayList;
	 * callers must check the type before casting.
	 */
	@Expose
	@SerializedName("Status")
	private Object status;

	/**
	 * Stays 0 when "ResponseCode" is absent, since an int has no null.
	 */
	@Expose
	@SerializedName("ResponseCode")
	private int responseCode;

	@Expose
	@SerializedName("ResponseDescription")
	private String responseDescription;

	@Expose
	@SerializedName("WalletCriteria")
	private List<WalletCriteriaItem> walletCriteria;

	public void setStatus(Object status){
		this.status = status;
	}

	public Object getStatus(){
		return status;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setWalletCriteria(List<WalletCriteriaItem> walletCriteria){
		this.walletCriteria = walletCriteria;
	}

	public List<WalletCriteriaItem> getWalletCriteria(){
		return walletCriteria;
	}

	@Override
 	public String toString(){
		return 
			"SuperWalletCriteriaResponse{" + 
			"status = '" + status + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",walletCriteria = '" + walletCriteria + '\'' + 
			"}";
		}
}
