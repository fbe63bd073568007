/*
 * Carries one period's transaction amount, commission, acquired customers and transaction count,
 * filled by Gson from the "Values" object inside each AgentDetailsItem.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Values implements Serializable {

	/**
	 * Gson sets fields directly, so fractional amounts from JSON are kept here even though the
	 * setter below only takes an int.
	 */
	@SerializedName("TransactionAmount")
	private double transactionAmount;

	@SerializedName("CommisionEarned")
	private double commisionEarned;

	@SerializedName("CustomerAcquired")
	private int customerAcquired;

	@SerializedName("TotalTransaction")
	private int totalTransaction;

	/**
	 * The int argument is widened to double, so setTransactionAmount(150) stores 150.0; a value
	 * with a fraction reaches this field only through Gson.
	 */
	public void setTransactionAmount(int transactionAmount){
		this.transactionAmount = transactionAmount;
	}

	public double getTransactionAmount(){
		return transactionAmount;
	}

	/**
	 * Widens the same way as setTransactionAmount: an argument of 12 is stored as 12.0.
	 */
	public void setCommisionEarned(int commisionEarned){
		this.commisionEarned = commisionEarned;
	}

	public double getCommisionEarned(){
		return commisionEarned;
	}

	public void setCustomerAcquired(int customerAcquired){
		this.customerAcquired = customerAcquired;
	}

	public int getCustomerAcquired(){
		return customerAcquired;
	}

	public void setTotalTransaction(int totalTransaction){
		this.totalTransaction = totalTransaction;
	}

	public int getTotalTransaction(){
		return totalTransaction;
	}

	@Override
 	public String toString(){
		return 
			"Values{" + 
			"transactionAmount = '" + transactionAmount + '\'' + 
			",commisionEarned = '" + commisionEarned + '\'' + 
			",customerAcquired = '" + customerAcquired + '\'' + 
			",totalTransaction = '" + totalTransaction + '\'' + 
			"}";
		}
}
