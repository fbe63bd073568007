/*
 * Holds one entry of the UserSTBS list from a reply. Its label, serial, custom label, id and web
 * user are all read by Gson as strings from snake_case keys. Values are stored as given, and a key
 * missing from the JSON leaves its field null.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class UserSTBSItem implements Serializable {

	@SerializedName("stb_label")
	private String stbLabel;

	@SerializedName("serial")
	private String serial;

	@SerializedName("custom_label")
	private String customLabel;

	@SerializedName("id")
	private String id;

	@SerializedName("web_user")
	private String webUser;


	public void setStbLabel(String stbLabel){
		this.stbLabel = stbLabel;
	}

	public String getStbLabel(){
		return stbLabel;
	}

	public void setSerial(String serial){
		this.serial = serial;
	}

	public String getSerial(){
		return serial;
	}

	public void setCustomLabel(String customLabel){
		this.customLabel = customLabel;
	}

	public String getCustomLabel(){
		return customLabel;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setWebUser(String webUser){
		this.webUser = webUser;
	}

	public String getWebUser(){
		return webUser;
	}

	/**
	 * Uses the JSON key names rather than the field names, so the log output lines up with the raw
	 * reply.
	 */
	@Override
 	public String toString(){
		return 
			"UserSTBSItem{" + 
			"stb_label = '" + stbLabel + '\'' + 
			",serial = '" + serial + '\'' + 
			",custom_label = '" + customLabel + '\'' + 
			",id = '" + id + '\'' + 
			",web_user = '" + webUser + '\'' + 
			"}";
		}
}
