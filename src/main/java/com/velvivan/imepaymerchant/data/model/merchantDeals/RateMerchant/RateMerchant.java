/*
 * Carries one user's rating of one merchant as Gson-mapped fields with plain accessors.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateMerchant {

	@SerializedName("imePayUserId")
	@Expose
	private String imePayUserId;

	@SerializedName("merchantId")
	@Expose
	private String merchantId;

	/**
	 * A primitive int with no range check, so any integer is kept and an absent "rating" key reads
	 * as 0.
	 */
	@SerializedName("rating")
	@Expose
	private int rating;

	public void setImePayUserId(String imePayUserId){
		this.imePayUserId = imePayUserId;
	}

	public String getImePayUserId(){
		return imePayUserId;
	}

	public void setMerchantId(String merchantId){
		this.merchantId = merchantId;
	}

	public String getMerchantId(){
		return merchantId;
	}

	public void setRating(int rating){
		this.rating = rating;
	}

	public int getRating(){
		return rating;
	}

	@Override
 	public String toString(){
		return 
			"RateMerchantResponse{" + 
			"\u200bimePayUserId\u200b = '" + imePayUserId + '\'' + 
			",\u200bmerchantId\u200b = '" + merchantId + '\'' + 
			",\u200brating\u200b = '" + rating + '\'' + 
			"}";
		}
}
