/*
 * Describes one ticket price option for a show, parsed by Gson. It holds a price level name,
 * identifiers for the category, section and price map, a gross int price and a double net price,
 * counts kept as strings, and a flag for whether the show accepts transactions. The accessors
 * return fields unchanged, and toString prints every field.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class TicketPricesItem implements Serializable{

	@SerializedName("PriceLevelName")
	private String priceLevelName;

	/**
	 * A missing key leaves this false, the same as an explicit false, so absence cannot be told
	 * apart from a false value.
	 */
	@SerializedName("IsShowActiveForTransaction")
	private boolean isShowActiveForTransaction;

	/**
	 * NetPrice is a double while Price is an int. A fractional Price such as 250.5 makes Gson fail
	 * the whole parse, whereas NetPrice accepts it.
	 */
	@SerializedName("NetPrice")
	private double netPrice;

	@SerializedName("TicketCategoryID")
	private String ticketCategoryID;

	/**
	 * MaxAvailable, NoOfTickets and Available are strings, so compare them only after parsing
	 * them, because as text "10" sorts before "9".
	 */
	@SerializedName("MaxAvailable")
	private String maxAvailable;

	@SerializedName("Price")
	private int price;

	@SerializedName("NoOfTickets")
	private String noOfTickets;

	@SerializedName("LayoutSectionID")
	private String layoutSectionID;

	@SerializedName("Available")
	private String available;


	@SerializedName("PriceMapID")
	private String priceMapID;

	/**
	 * Selected is text rather than a boolean, so its meaning rests on the string values the server
	 * sends.
	 */
	@SerializedName("Selected")
	private String selected;

	public void setPriceLevelName(String priceLevelName){
		this.priceLevelName = priceLevelName;
	}

	public String getPriceLevelName(){
		return priceLevelName;
	}



	public void setIsShowActiveForTransaction(boolean isShowActiveForTransaction){
		this.isShowActiveForTransaction = isShowActiveForTransaction;
	}

	public boolean isIsShowActiveForTransaction(){
		return isShowActiveForTransaction;
	}

	public void setTicketCategoryID(String ticketCategoryID){
		this.ticketCategoryID = ticketCategoryID;
	}

	public String getTicketCategoryID(){
		return ticketCategoryID;
	}

	public void setMaxAvailable(String maxAvailable){
		this.maxAvailable = maxAvailable;
	}

	public String getMaxAvailable(){
		return maxAvailable;
	}

	public void setNetPrice(double netPrice){
		this.netPrice = netPrice;
	}

	public double getNetPrice(){
		return netPrice;
	}

	public void setPrice(int price){
		this.price = price;
	}

	public int getPrice(){
		return price;
	}

	public void setNoOfTickets(String noOfTickets){
		this.noOfTickets = noOfTickets;
	}

	public String getNoOfTickets(){
		return noOfTickets;
	}

	public void setLayoutSectionID(String layoutSectionID){
		this.layoutSectionID = layoutSectionID;
	}

	public String getLayoutSectionID(){
		return layoutSectionID;
	}

	public void setAvailable(String available){
		this.available = available;
	}

	public String getAvailable(){
		return available;
	}



	public void setPriceMapID(String priceMapID){
		this.priceMapID = priceMapID;
	}

	public String getPriceMapID(){
		return priceMapID;
	}

	public void setSelected(String selected){
		this.selected = selected;
	}

	public String getSelected(){
		return selected;
	}

	/**
	 * The printed order differs from the field order, with netPrice and price following
	 * maxAvailable.
	 */
	@Override
 	public String toString(){
		return 
			"TicketPricesItem{" + 
			"priceLevelName = '" + priceLevelName + '\'' + 
			",isShowActiveForTransaction = '" + isShowActiveForTransaction + '\'' + 
			",ticketCategoryID = '" + ticketCategoryID + '\'' + 
			",maxAvailable = '" + maxAvailable + '\'' + 
			",netPrice = '" + netPrice + '\'' + 
			",price = '" + price + '\'' + 
			",noOfTickets = '" + noOfTickets + '\'' + 
			",layoutSectionID = '" + layoutSectionID + '\'' + 
			",available = '" + available + '\'' + 
			",priceMapID = '" + priceMapID + '\'' + 
			",selected = '" + selected + '\'' + 
			"}";
		}
}
