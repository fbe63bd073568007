/*
 * Holds one showroom entry read by Gson, mapping the JSON key "ShowroomName" to a field, with a
 * toString for logging.
 */
package com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel;

import com.google.gson.annotations.SerializedName;

public class ShowRoomListItem{

	@SerializedName("ShowroomName")
	private String showroomName;

	public void setShowroomName(String showroomName){
		this.showroomName = showroomName;
	}

	public String getShowroomName(){
		return showroomName;
	}

	@Override
 	public String toString(){
		return 
			"ShowRoomListItem{" + 
			"showroomName = '" + showroomName + '\'' + 
			"}";
		}
}
