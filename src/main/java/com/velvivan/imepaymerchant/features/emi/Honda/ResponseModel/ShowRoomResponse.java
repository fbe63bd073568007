/*
 * Gson model of the showroom lookup reply: a response code, its description and the list of
 * showrooms. Each list element is parsed as a ShowRoomListItem, so its name comes from that
 * class's "ShowroomName" key.
 */
package com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowRoomResponse{

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	/**
	 * Gson leaves this null when the key is missing from the JSON, so callers must check before
	 * iterating.
	 */
	@SerializedName("ShowRoomList")
	private List<ShowRoomListItem> showRoomList;

	public void setResponseCode(String responseCode){
		this.responseCode = responseCode;
	}

	public String getResponseCode(){
		return responseCode;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setShowRoomList(List<ShowRoomListItem> showRoomList){
		this.showRoomList = showRoomList;
	}

	public List<ShowRoomListItem> getShowRoomList(){
		return showRoomList;
	}

	@Override
 	public String toString(){
		// The list is printed through its own toString, which prints each element through
		// ShowRoomListItem.toString.
		return 
			"ShowRoomResponse{" + 
			"responseCode = '" + responseCode + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",showRoomList = '" + showRoomList + '\'' + 
			"}";
		}
}
