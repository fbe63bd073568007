/*
 * Holds a transfer agent list response mapped by Gson through the SerializedName keys. The
 * response code is kept as text and turned into a number only when read.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvalueTransferResponse implements Serializable {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("TransferDetails")
	private List<EvalueTransferDetailsItem> transferDetails;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Type")
	private String type;

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setResponseCode(String responseCode){
		this.responseCode = responseCode;
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the stored code is null or not a whole
	 * number. For example, "100" gives 100, but "10A" throws.
	 */
	public int getResponseCode(){
		return Integer.parseInt(responseCode);
	}

	public void setTransferDetails(List<EvalueTransferDetailsItem> transferDetails){
		this.transferDetails = transferDetails;
	}

	/**
	 * Returns the stored list itself, so callers share the same list object.
	 */
	public List<EvalueTransferDetailsItem> getTransferDetails(){
		return transferDetails;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	/**
	 * toString
	 * return in string format
	 */
	@Override
 	public String toString(){
		return 
			"EvalueTransferResponse{type = '" + type + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",transferDetails = '" + transferDetails + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			"}";
		}
}
