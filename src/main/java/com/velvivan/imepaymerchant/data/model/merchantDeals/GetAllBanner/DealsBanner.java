/*
 * Holds one banner entry as Gson reads it: a deal's images and name, the owning merchant and
 * store, a nested MerchantAddress and a distance. Its fields carry only @SerializedName and no
 * @Expose, which matters only for a Gson instance set to skip fields without @Expose.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsBanner{

	@SerializedName("dealImageUrls")
	private List<String> dealImageUrls;

	@SerializedName("dealName")
	private String dealName;

	@SerializedName("merchantId")
	private String merchantId;

	@SerializedName("dealId")
	private String dealId;

	@SerializedName("merchantAddress")
	private MerchantAddress merchantAddress;

	@SerializedName("storeName")
	private String storeName;

	/**
	 * Primitive double, so an absent "distanceInKm" reads as 0.0, the same as a real zero
	 * distance.
	 */
	@SerializedName("distanceInKm")
	private double distanceInKm;

	public void setDealImageUrls(List<String> dealImageUrls){
		this.dealImageUrls = dealImageUrls;
	}

	public List<String> getDealImageUrls(){
		return dealImageUrls;
	}

	public void setDealName(String dealName){
		this.dealName = dealName;
	}

	public String getDealName(){
		return dealName;
	}

	public void setMerchantId(String merchantId){
		this.merchantId = merchantId;
	}

	public String getMerchantId(){
		return merchantId;
	}

	public void setDealId(String dealId){
		this.dealId = dealId;
	}

	public String getDealId(){
		return dealId;
	}

	public void setMerchantAddress(MerchantAddress merchantAddress){
		this.merchantAddress = merchantAddress;
	}

	public MerchantAddress getMerchantAddress(){
		return merchantAddress;
	}

	public void setStoreName(String storeName){
		this.storeName = storeName;
	}

	public String getStoreName(){
		return storeName;
	}

	public void setDistanceInKm(double distanceInKm){
		this.distanceInKm = distanceInKm;
	}

	public double getDistanceInKm(){
		return distanceInKm;
	}

	/**
	 * Wraps every value in quotes, including the list, the distance and the nested address, whose
	 * own toString supplies its text; a null field prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DealsBannerResponse{" + 
			"dealImageUrls = '" + dealImageUrls + '\'' + 
			",dealName = '" + dealName + '\'' + 
			",merchantId = '" + merchantId + '\'' + 
			",dealId = '" + dealId + '\'' + 
			",merchantAddress = '" + merchantAddress + '\'' + 
			",storeName = '" + storeName + '\'' + 
			",distanceInKm = '" + distanceInKm + '\'' + 
			"}";
		}
}
