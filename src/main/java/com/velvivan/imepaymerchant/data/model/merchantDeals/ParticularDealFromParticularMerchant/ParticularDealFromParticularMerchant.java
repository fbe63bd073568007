/*
 * Holds one deal as Gson reads it from JSON. Each field is bound to a JSON key by @SerializedName
 * and reached through a plain getter and setter, with no checks or conversions in between.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticularDealFromParticularMerchant{

	@SerializedName("dealId")
	@Expose
	private String dealId;

	@SerializedName("dealName")
	@Expose
	private String dealName;

	@SerializedName("description")
	@Expose
	private String description;

	@SerializedName("termsAndCondition")
	@Expose
	private String termsAndCondition;

	/**
	 * A boxed Double, so a missing or null "price" key leaves it null, and unboxing it into a
	 * double then throws NullPointerException.
	 */
	@SerializedName("price")
	@Expose
	private Double price;

	/**
	 * This is a primitive long, so an absent "fromValidity" key reads as 0 rather than null, and
	 * toValidity behaves the same way. No check keeps fromValidity at or below toValidity.
	 */
	@SerializedName("fromValidity")
	@Expose
	private long fromValidity;

	@SerializedName("toValidity")
	@Expose
	private long toValidity;

	/**
	 * Stays null when the JSON has no "dealImageUrls" key. getDealImageUrls returns this same
	 * list, so a caller that changes the returned list changes this object.
	 */
	@SerializedName("dealImageUrls")
	@Expose
	private List<String> dealImageUrls = null;

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public String getDealName() {
		return dealName;
	}

	public void setDealName(String dealName) {
		this.dealName = dealName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTermsAndCondition() {
		return termsAndCondition;
	}

	public void setTermsAndCondition(String termsAndCondition) {
		this.termsAndCondition = termsAndCondition;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public long getFromValidity() {
		return fromValidity;
	}

	public void setFromValidity(long fromValidity) {
		this.fromValidity = fromValidity;
	}

	public long getToValidity() {
		return toValidity;
	}

	public void setToValidity(long toValidity) {
		this.toValidity = toValidity;
	}

	public List<String> getDealImageUrls() {
		return dealImageUrls;
	}

	public void setDealImageUrls(List<String> dealImageUrls) {
		this.dealImageUrls = dealImageUrls;
	}

	/**
	 * Output is labelled ParticularDealFromParticularMerchantResponse rather than the class name.
	 * For example, a deal with no price key prints price=null, and one with no validity keys
	 * prints fromValidity=0.
	 */
	@Override
	public String toString() {
		return
				"ParticularDealFromParticularMerchantResponse{" +
						"dealId='" + dealId + '\'' +
						", dealName='" + dealName + '\'' +
						", description='" + description + '\'' +
						", termsAndCondition='" + termsAndCondition + '\'' +
						", price=" + price +
						", fromValidity=" + fromValidity +
						", toValidity=" + toValidity +
						", dealImageUrls=" + dealImageUrls +
						'}';
	}
}
