/*
 * Gson model of the "payload" part of an ArrowNet bill, with each field bound to its JSON key by
 * @SerializedName. It implements Serializable, so Java serialization of it also requires the
 * PlanDetailsItem objects in its list to be serializable.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Payload implements Serializable {

	/**
	 * The boolean flags are false when their keys are missing from the JSON, since Gson then
	 * leaves the field at its default.
	 */
	@SerializedName("acceptAdvancePayment")
	private boolean acceptAdvancePayment;

	@SerializedName("currentPlan")
	private String currentPlan;

	/**
	 * Kept as the text received rather than a number.
	 */
	@SerializedName("daysRemaining")
	private String daysRemaining;

	@SerializedName("fullClientName")
	private String fullClientName;

	@SerializedName("handler")
	private String handler;

	@SerializedName("hasDue")
	private boolean hasDue;

	/**
	 * Null when the key is missing from the JSON.
	 */
	@SerializedName("planDetails")
	private List<PlanDetailsItem> planDetails;

	public void setDaysRemaining(String daysRemaining){
		this.daysRemaining = daysRemaining;
	}

	public String getDaysRemaining(){
		return daysRemaining;
	}

	public void setHandler(String handler){
		this.handler = handler;
	}

	public String getHandler(){
		return handler;
	}

	public void setPlanDetails(List<PlanDetailsItem> planDetails){
		this.planDetails = planDetails;
	}

	public List<PlanDetailsItem> getPlanDetails(){
		return planDetails;
	}

	public void setCurrentPlan(String currentPlan){
		this.currentPlan = currentPlan;
	}

	public String getCurrentPlan(){
		return currentPlan;
	}

	public void setFullClientName(String fullClientName){
		this.fullClientName = fullClientName;
	}

	public String getFullClientName(){
		return fullClientName;
	}

	public void setAcceptAdvancePayment(boolean acceptAdvancePayment){
		this.acceptAdvancePayment = acceptAdvancePayment;
	}

	public boolean isAcceptAdvancePayment(){
		return acceptAdvancePayment;
	}

	public void setHasDue(boolean hasDue){
		this.hasDue = hasDue;
	}

	public boolean isHasDue(){
		return hasDue;
	}
}
