/*
 * Holds a theatre's id and name, which Gson binds from TheatreId and TheatreName, with plain
 * accessors.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Theatre implements Serializable{

	@SerializedName("TheatreName")
	private String theatreName;

	@SerializedName("TheatreId")
	private String theatreId;

	public void setTheatreId(String theatreId){
		this.theatreId = theatreId;
	}

	public String getTheatreId(){
		return theatreId;
	}

	public void setTheatreName(String theatreName){
		this.theatreName = theatreName;
	}

	public String getTheatreName(){
		return theatreName;
	}

	/**
	 * Prints the id before the name, the reverse of the field order, for example Theatre{theatreId
	 * = '3',theatreName = 'City Hall'}.
	 */
	@Override
 	public String toString(){
		return 
			"Theatre{" + 
			"theatreId = '" + theatreId + '\'' + 
			",theatreName = '" + theatreName + '\'' + 
			"}";
		}
}
