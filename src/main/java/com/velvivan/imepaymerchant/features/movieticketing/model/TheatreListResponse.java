/*
 * Holds one entry of a theatre list, with name, code, image URL, site URL and remarks. Gson maps
 * these from PascalCase keys, and they are read back through plain accessors.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class TheatreListResponse implements Serializable{

	@SerializedName("TheatreName")
	private String theatreName;

	@SerializedName("TheatreImageUrl")
	private String theatreImageUrl;

	/**
	 * TheatreCode is a String, so a numeric code like 12 arrives as "12", and any leading zeros in
	 * a string value are kept.
	 */
	@SerializedName("TheatreCode")
	private String theatreCode;

	@SerializedName("TheatreUrl")
	private String theatreUrl;

	/**
	 * Remarks is free text and stays null when the key is absent.
	 */
	@SerializedName("Remarks")
	private String remarks;

	public void setTheatreName(String theatreName){
		this.theatreName = theatreName;
	}

	public String getTheatreName(){
		return theatreName;
	}

	public void setTheatreImageUrl(String theatreImageUrl){
		this.theatreImageUrl = theatreImageUrl;
	}

	public String getTheatreImageUrl(){
		return theatreImageUrl;
	}

	public void setTheatreCode(String theatreCode){
		this.theatreCode = theatreCode;
	}

	public String getTheatreCode(){
		return theatreCode;
	}

	public void setTheatreUrl(String theatreUrl){
		this.theatreUrl = theatreUrl;
	}

	public String getTheatreUrl(){
		return theatreUrl;
	}

	public void setRemarks(String remarks){
		this.remarks = remarks;
	}

	public String getRemarks(){
		return remarks;
	}

	/**
	 * Remarks are not included here, so two entries that differ only in remarks print the same.
	 */
	@Override
 	public String toString(){
		return 
			"TheatreListResponse{" + 
			"theatreName = '" + theatreName + '\'' + 
			",theatreImageUrl = '" + theatreImageUrl + '\'' + 
			",theatreCode = '" + theatreCode + '\'' + 
			",theatreUrl = '" + theatreUrl + '\'' + 
			"}";
		}
}
