/*
 * Wraps a whole send-money edit details response: a list of DetailsItem entries, one
 * RemitTransaction, and a response code with its description, all filled by Gson from the keys
 * shown. There are no setters, and a field whose key is absent stays null.
 */
package com.velvivan.imepaymerchant.features.editSendMoney.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SendMoneyEditDetailsModel implements Serializable {

	@SerializedName("Details")
	private List<DetailsItem> details;

	@SerializedName("RemitTransaction")
	private RemitTransaction remitTransaction;

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	public String getResponseCode() {
		return responseCode;
	}

	public List<DetailsItem> getDetails() {
		return details;
	}

	public RemitTransaction getRemitTransaction() {
		return remitTransaction;
	}

	public String getResponseDescription() {
		return responseDescription;
	}

}
