/*
 * Represents one auditorium inside a theatre listing together with its shows. Gson fills the name,
 * the id and the ShowListList array of ShowListListItem entries, and the accessors hand them back
 * unchanged.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuditoriumListItem implements Serializable{

	@SerializedName("AuditoriumName")
	private String auditoriumName;

	@SerializedName("AuditoriumId")
	private String auditoriumId;

	/**
	 * This stays null when the response has no ShowListList key, so callers must check it before
	 * iterating.
	 */
	@SerializedName("ShowListList")
	private List<ShowListListItem> showListList;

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

	public void setShowListList(List<ShowListListItem> showListList){
		this.showListList = showListList;
	}

	public List<ShowListListItem> getShowListList(){
		return showListList;
	}

	/**
	 * ShowListListItem defines no toString of its own, so each list element appears as its class
	 * name and hash code.
	 */
	@Override
 	public String toString(){
		return 
			"AuditoriumListItem{" + 
			"auditoriumName = '" + auditoriumName + '\'' + 
			",auditoriumId = '" + auditoriumId + '\'' + 
			",showListList = '" + showListList + '\'' + 
			"}";
		}
}
