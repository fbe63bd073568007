package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a list in the insurance detail lookup: the text shown and the value sent.
 */
public class BranchListItem implements Serializable {

	@SerializedName("Text")
	private String text;

	@SerializedName("Value")
	private String value;

	public String getText(){
		return text;
	}

	public String getValue(){
		return value;
	}
}
