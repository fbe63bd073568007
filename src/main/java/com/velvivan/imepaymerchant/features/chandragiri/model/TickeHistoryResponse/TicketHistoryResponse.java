/*
 * Gson model for one purchased ticket record. It reads the JSON keys IsExpired, PurchasedDate and
 * TicketUrl into fields, exposes them through plain getters and setters, and is Serializable so it
 * can go through Java serialization.
 */
package com.velvivan.imepaymerchant.features.chandragiri.model.TickeHistoryResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketHistoryResponse implements Serializable {

	@SerializedName("IsExpired")
	private boolean isExpired;

	@SerializedName("PurchasedDate")
	private String purchasedDate;

	@SerializedName("TicketUrl")
	private String ticketUrl;

	public void setIsExpired(boolean isExpired){
		this.isExpired = isExpired;
	}

	public boolean isIsExpired(){
		return isExpired;
	}

	public void setPurchasedDate(String purchasedDate){
		this.purchasedDate = purchasedDate;
	}

	public String getPurchasedDate(){
		return purchasedDate;
	}

	public void setTicketUrl(String ticketUrl){
		this.ticketUrl = ticketUrl;
	}

	public String getTicketUrl(){
		return ticketUrl;
	}

	@Override
 	public String toString(){
		// The debug string puts every value in single quotes, including the boolean, so an expired
		// ticket prints as isExpired = 'true'.
		return 
			"TicketHistoryResponse{" + 
			"isExpired = '" + isExpired + '\'' + 
			",purchasedDate = '" + purchasedDate + '\'' + 
			",ticketUrl = '" + ticketUrl + '\'' + 
			"}";
		}
}
