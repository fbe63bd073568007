/*
 * Holds the account details from the "data" object of a websurfer bill response, filled by Gson
 * using the JSON keys named in the @SerializedName annotations. Every field is a String, so dates
 * and identifiers keep the raw text the server sends. It implements Serializable so it can be
 * serialized along with the WebsurferBilResponse that holds it.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable{

	@SerializedName("current_bouque_expire_date")
	private String currentBouqueExpireDate;

	@SerializedName("name")
	private String name;

	@SerializedName("new_bouque_start_date")
	private String newBouqueStartDate;

	@SerializedName("user")
	private String user;

	@SerializedName("current_bouque")
	private String currentBouque;

	@SerializedName("cid")
	private String cid;

	public void setCurrentBouqueExpireDate(String currentBouqueExpireDate){
		this.currentBouqueExpireDate = currentBouqueExpireDate;
	}

	public String getCurrentBouqueExpireDate(){
		return currentBouqueExpireDate;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setNewBouqueStartDate(String newBouqueStartDate){
		this.newBouqueStartDate = newBouqueStartDate;
	}

	public String getNewBouqueStartDate(){
		return newBouqueStartDate;
	}

	public void setUser(String user){
		this.user = user;
	}

	public String getUser(){
		return user;
	}

	public void setCurrentBouque(String currentBouque){
		this.currentBouque = currentBouque;
	}

	public String getCurrentBouque(){
		return currentBouque;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getCid(){
		return cid;
	}

	@Override
 	public String toString(){
		// Labels each value with its JSON key rather than the Java field name and wraps every
		// value in single quotes, so a null field prints as 'null'.
		return 
			"Data{" + 
			"current_bouque_expire_date = '" + currentBouqueExpireDate + '\'' + 
			",name = '" + name + '\'' + 
			",new_bouque_start_date = '" + newBouqueStartDate + '\'' + 
			",user = '" + user + '\'' + 
			",current_bouque = '" + currentBouque + '\'' + 
			",cid = '" + cid + '\'' + 
			"}";
		}
}
