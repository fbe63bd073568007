package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the agent transaction report. The rows are kept as raw JSON, because the list screen
 * parses each one into a TransactionHistoryEntity and also keeps its JSON text for the detail
 * screen. The service names fill the services filter, the first one being shown as selected.
 */
public class TxnHistoryReportResponse {

	@SerializedName("ResponseCode")
	private String responseCode;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("Services")
	private List<String> services;

	@SerializedName("TxnData")
	private JsonArray txnData;

	public String getResponseCode(){
		return responseCode;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public List<String> getServices(){
		return services;
	}

	public JsonArray getTxnData(){
		return txnData;
	}

}
