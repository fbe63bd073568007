/*
 * Holds one auditorium's name and id, which Gson binds from the PascalCase keys AuditoriumName and
 * AuditoriumId, with plain accessors and a toString for logging.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Auditorium implements Serializable{

	@SerializedName("AuditoriumName")
	private String auditoriumName;

	@SerializedName("AuditoriumId")
	private String auditoriumId;

	public void setAuditoriumName(String auditoriumName){
		this.auditoriumName = auditoriumName;
	}

	public String getAuditoriumName(){
		return auditoriumName;
	}

	public void setAuditoriumId(String auditoriumId){
		this.auditoriumId = auditoriumId;
	}

	public String getAuditoriumId(){
		return auditoriumId;
	}

	/**
	 * Output looks like Auditorium{auditoriumName = 'Hall 1',auditoriumId = '7'}, and a null field
	 * prints as the text null.
	 */
	@Override
 	public String toString(){
		return 
			"Auditorium{" + 
			"auditoriumName = '" + auditoriumName + '\'' + 
			",auditoriumId = '" + auditoriumId + '\'' + 
			"}";
		}
}
