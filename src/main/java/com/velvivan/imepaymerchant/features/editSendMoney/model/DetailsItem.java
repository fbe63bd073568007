/*
 * Holds one entry of the Details list in a send-money edit details response; Gson reads it from
 * the UpdatedBy, Remarks and UpdatedDate keys, and it has getters only, with no setters.
 */
package com.velvivan.imepaymerchant.features.editSendMoney.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailsItem implements Serializable {

	@SerializedName("UpdatedBy")
	private String updatedBy;

	@SerializedName("Remarks")
	private String remarks;

	@SerializedName("UpdatedDate")
	private String updatedDate;

	public String getUpdatedBy() {
		return updatedBy;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

}
