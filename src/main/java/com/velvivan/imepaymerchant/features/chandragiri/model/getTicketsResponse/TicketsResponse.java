package com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the ticket list request: one entry per trip type ("One Way", "Two Way") with its fares.
 * ResponseCode "100" means success.
 */
public class TicketsResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Tickets")
	private List<TicketsItem> tickets;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public List<TicketsItem> getTickets(){
		return tickets;
	}
}
