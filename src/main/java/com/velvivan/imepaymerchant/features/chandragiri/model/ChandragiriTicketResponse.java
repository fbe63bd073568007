/*
 * Gson fills the three fields from the reply, and only getters read them back. The code is kept as
 * text, so callers compare it as a string.
 */
package com.velvivan.imepaymerchant.features.chandragiri.model;

import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.features.chandragiri.model.TickeHistoryResponse.TicketHistoryResponse;

import java.util.List;

/**
 * Reply of the "MyTickets" request: the tickets bought, newest first. ResponseCode "100" means
 * success.
 */
public class ChandragiriTicketResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Tickets")
	private List<TicketHistoryResponse> tickets;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	/**
	 * Null when the reply has no Tickets key, so check it before iterating.
	 */
	public List<TicketHistoryResponse> getTickets(){
		return tickets;
	}
}
