/*
 * Gson model of one entry in the bill reply's packagedetail list, pairing a duration text with its
 * amount, both filled from the JSON keys named in the annotations.
 */
package com.velvivan.imepaymerchant.features.internet.classictech.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackagedetailItem implements Serializable {

	@SerializedName("duration")
	private String duration;

	@SerializedName("amount")
	private double amount;

	public void setDuration(String duration){
		this.duration = duration;
	}

	public String getDuration(){
		return duration;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	@Override
 	public String toString(){
		return 
			"PackagedetailItem{" + 
			"duration = '" + duration + '\'' + 
			",amount = '" + amount + '\'' +
			"}";
		}
}
