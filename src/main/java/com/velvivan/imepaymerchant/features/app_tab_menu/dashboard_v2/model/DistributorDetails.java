/*
 * Counts agents and customers for a distributor and holds a fractional margin, all mapped from
 * JSON by Gson. Every field is a primitive, so a missing key reads as 0 or 0.0 and never as null.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistributorDetails implements Serializable {

	@SerializedName("NewAgent")
	private int newAgent;

	@SerializedName("TotalAgent")
	private int totalAgent;

	@SerializedName("ActiveAgent")
	private int activeAgent;

	@SerializedName("NewCustomer")
	private int newCustomer;

	/**
	 * Stored as a double because the JSON value may carry a fraction; toString prints it with a
	 * decimal point, so 2.5 shows as '2.5' and 3 shows as '3.0'.
	 */
	@SerializedName("AutomaticMargin")
	private double automaticMargin;

	public void setNewAgent(int newAgent){
		this.newAgent = newAgent;
	}

	public int getNewAgent(){
		return newAgent;
	}

	public void setTotalAgent(int totalAgent){
		this.totalAgent = totalAgent;
	}

	public int getTotalAgent(){
		return totalAgent;
	}

	public void setActiveAgent(int activeAgent){
		this.activeAgent = activeAgent;
	}

	public int getActiveAgent(){
		return activeAgent;
	}

	public void setNewCustomer(int newCustomer){
		this.newCustomer = newCustomer;
	}

	public int getNewCustomer(){
		return newCustomer;
	}

	public void setAutomaticMargin(double automaticMargin){
		this.automaticMargin = automaticMargin;
	}

	public double getAutomaticMargin(){
		return automaticMargin;
	}

	/**
	 * Wraps each number in quotes, so 5 new agents appears as newAgent = '5' in logs.
	 */
	@Override
 	public String toString(){
		return 
			"DistributorDetails{" + 
			"newAgent = '" + newAgent + '\'' + 
			",totalAgent = '" + totalAgent + '\'' + 
			",activeAgent = '" + activeAgent + '\'' + 
			",newCustomer = '" + newCustomer + '\'' + 
			",automaticMargin = '" + automaticMargin + '\'' + 
			"}";
		}
}
