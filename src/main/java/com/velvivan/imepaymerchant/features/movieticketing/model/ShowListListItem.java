/*
 * Represents one show time in a listing. Gson parses its id, time and TheatreApi value, while the
 * theatre name, address and auditorium name fields carry no JSON key mapping.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ShowListListItem implements Serializable{

	@SerializedName("ShowId")
	private String showId;

	@SerializedName("ShowTime")
	private String showTime;

	@SerializedName("TheatreApi")
	private String theatreApi;
	private String theatreName;
	private String theatreAddress;
	private String auditoriumName;


	public String getTheatreName() {
		return theatreName;
	}

	public void setTheatreName(String theatreName) {
		this.theatreName = theatreName;
	}

	public String getTheatreAddress() {
		return theatreAddress;
	}

	public void setTheatreAddress(String theatreAddress) {
		this.theatreAddress = theatreAddress;
	}

	public void setShowTime(String showTime){
		this.showTime = showTime;
	}

	public String getShowTime(){
		return showTime;
	}

	public void setTheatreApi(String theatreApi){
		this.theatreApi = theatreApi;
	}

	public String getTheatreApi(){
		return theatreApi;
	}

	public void setShowId(String showId){
		this.showId = showId;
	}

	public String getShowId(){
		return showId;
	}

	public String getAuditoriumName() {
		return auditoriumName;
	}

	public void setAuditoriumName(String auditoriumName) {
		this.auditoriumName = auditoriumName;
	}
}
