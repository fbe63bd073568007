/*
 * Gson model of one agent: the "Msisdn" and "Name" values, readable and settable, and Serializable
 * so it can go through Java serialization.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One agent of the transfer-agent list (TransferDetails of EvalueTransferResponse).
 */
public class EvalueTransferDetailsItem implements Serializable {

	@SerializedName("Msisdn")
	private String msisdn;

	@SerializedName("Name")
	private String name;

	public void setMsisdn(String msisdn){
		this.msisdn = msisdn;
	}

	public String getMsisdn(){
		return msisdn;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	@Override
 	public String toString(){
		// Debug text only; a null field prints as the word null.
		return 
			"EvalueTransferDetailsItem{msisdn = '" + msisdn + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
