/*
 * Holds one purchased ticket record, covering the movie, theatre, logo, purchase date, amount and
 * links to the ticket and invoice. Gson fills it from PascalCase keys, and the accessors return
 * the values unchanged.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyMovieTicketResponse implements Serializable{

	@SerializedName("MovieName")
	private String movieName;

	@SerializedName("TheatreName")
	private String theatreName;

	@SerializedName("TheatreLogo")
	private String theatreLogo;

	/**
	 * InvoiceUrl and TicketUrl are plain strings, and nothing here checks that they are well
	 * formed before a caller opens them.
	 */
	@SerializedName("InvoiceUrl")
	private String invoiceUrl;

	/**
	 * The purchase date is kept as the server's text, and no date parsing happens in this class.
	 */
	@SerializedName("PurchasedDate")
	private String purchasedDate;

	@SerializedName("TicketUrl")
	private String ticketUrl;

	/**
	 * Amount is a String, so a JSON number such as 350 is stored as "350" and must be parsed
	 * before any arithmetic.
	 */
	@SerializedName("Amount")
	private String amount;

	public void setMovieName(String movieName){
		this.movieName = movieName;
	}

	public String getMovieName(){
		return movieName;
	}

	public void setTheatreName(String theatreName){
		this.theatreName = theatreName;
	}

	public String getTheatreName(){
		return theatreName;
	}

	public void setTheatreLogo(String theatreLogo){
		this.theatreLogo = theatreLogo;
	}

	public String getTheatreLogo(){
		return theatreLogo;
	}

	public void setInvoiceUrl(String invoiceUrl){
		this.invoiceUrl = invoiceUrl;
	}

	public String getInvoiceUrl(){
		return invoiceUrl;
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

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	@Override
 	public String toString(){
		return 
			"MyMovieTicketResponse{" + 
			"movieName = '" + movieName + '\'' + 
			",theatreName = '" + theatreName + '\'' + 
			",theatreLogo = '" + theatreLogo + '\'' + 
			",invoiceUrl = '" + invoiceUrl + '\'' + 
			",purchasedDate = '" + purchasedDate + '\'' + 
			",ticketUrl = '" + ticketUrl + '\'' + 
			",amount = '" + amount + '\'' + 
			"}";
		}
}
