/*
 * Holds one time-stamped entry of agent figures, read from JSON by Gson with the capitalised keys
 * "Values" and "Time"; the numbers sit in the nested Values object and the time stays a raw
 * string.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgentDetailsItem implements Serializable {

	@SerializedName("Values")
	private Values values;

	@SerializedName("Time")
	private String time;

	public void setValues(Values values){
		this.values = values;
	}

	public Values getValues(){
		return values;
	}

	public void setTime(String time){
		this.time = time;
	}

	public String getTime(){
		return time;
	}

	@Override
 	public String toString(){
		return 
			"AgentDetailsItem{" + 
			"values = '" + values + '\'' + 
			",time = '" + time + '\'' + 
			"}";
		}
}
