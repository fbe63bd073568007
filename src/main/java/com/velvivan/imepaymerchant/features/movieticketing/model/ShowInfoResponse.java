/*
 * Describes a single show, with its movie, theatre, auditorium, show id, show date-time and list
 * of ticket prices, assembled by Gson from nested JSON objects. The prices arrive as
 * TicketPricesItem entries.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShowInfoResponse implements Serializable{

	@SerializedName("Movie")
	private Movie movie;

	/**
	 * The show time stays as the server's string, and no parsing or time zone handling happens
	 * here.
	 */
	@SerializedName("ShowDateTime")
	private String showDateTime;

	@SerializedName("Theatre")
	private Theatre theatre;

	@SerializedName("Auditorium")
	private Auditorium auditorium;

	@SerializedName("ShowId")
	private String showId;

	/**
	 * This is null when the key is absent and may also be empty. Each entry carries its own price,
	 * availability and section identifiers.
	 */
	@SerializedName("TicketPrices")
	private List<TicketPricesItem> ticketPrices;

	public void setMovie(Movie movie){
		this.movie = movie;
	}

	public Movie getMovie(){
		return movie;
	}

	public void setShowDateTime(String showDateTime){
		this.showDateTime = showDateTime;
	}

	public String getShowDateTime(){
		return showDateTime;
	}

	public void setTheatre(Theatre theatre){
		this.theatre = theatre;
	}

	public Theatre getTheatre(){
		return theatre;
	}

	public void setAuditorium(Auditorium auditorium){
		this.auditorium = auditorium;
	}

	public Auditorium getAuditorium(){
		return auditorium;
	}

	public void setShowId(String showId){
		this.showId = showId;
	}

	public String getShowId(){
		return showId;
	}

	public void setTicketPrices(List<TicketPricesItem> ticketPrices){
		this.ticketPrices = ticketPrices;
	}

	public List<TicketPricesItem> getTicketPrices(){
		return ticketPrices;
	}

	/**
	 * Nested values are rendered through their own toString, so the output includes each ticket
	 * price entry in full.
	 */
	@Override
 	public String toString(){
		return 
			"ShowInfoResponse{" + 
			"movie = '" + movie + '\'' + 
			",showDateTime = '" + showDateTime + '\'' + 
			",theatre = '" + theatre + '\'' + 
			",auditorium = '" + auditorium + '\'' + 
			",showId = '" + showId + '\'' + 
			",ticketPrices = '" + ticketPrices + '\'' + 
			"}";
		}
}
