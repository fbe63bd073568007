/*
 * Represents one theatre in a now-showing listing. Gson fills its id, name, address, logo and
 * AuditoriumList, and each AuditoriumListItem in turn holds its shows, forming a tree that runs
 * from theatre to auditorium to show.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TheatreListItem implements Serializable{

	@SerializedName("TheatreId")
	private String theatreId;

	@SerializedName("TheatreName")
	private String theatreName;

	@SerializedName("TheatreAddress")
	private String theatreAddress;

	@SerializedName("TheatreLogo")
	private String theatreLogo;


	/**
	 * This is null when the key is absent. Callers walking the tree should check each level, since
	 * the nested show lists can be null too.
	 */
	@SerializedName("AuditoriumList")
	private List<AuditoriumListItem> auditoriumList;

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

	public String getTheatreAddress() {
		return theatreAddress;
	}

	public void setTheatreAddress(String theatreAddress) {
		this.theatreAddress = theatreAddress;
	}

	public String getTheatreLogo() {
		return theatreLogo;
	}

	public void setTheatreLogo(String theatreLogo) {
		this.theatreLogo = theatreLogo;
	}

	public void setAuditoriumList(List<AuditoriumListItem> auditoriumList){
		this.auditoriumList = auditoriumList;
	}

	public List<AuditoriumListItem> getAuditoriumList(){
		return auditoriumList;
	}

	/**
	 * Only the id, the name and the auditorium list are printed, so theatreAddress and theatreLogo
	 * do not appear in the output.
	 */
	@Override
 	public String toString(){
		return 
			"TheatreListItem{" + 
			"theatreId = '" + theatreId + '\'' + 
			",theatreName = '" + theatreName + '\'' + 
			",auditoriumList = '" + auditoriumList + '\'' + 
			"}";
		}
}
