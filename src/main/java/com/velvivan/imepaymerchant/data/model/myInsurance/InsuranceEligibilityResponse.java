/*
 * Reads an insurance eligibility reply: a list of InsuranceFieldsItem entries plus a code and a
 * description. All of these are bound by @SerializedName and reached through plain accessors.
 */
package com.velvivan.imepaymerchant.data.model.myInsurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceEligibilityResponse{

	/**
	 * Left null when "InsuranceFields" is absent, because no empty-list default is set.
	 */
	@SerializedName("InsuranceFields")
	@Expose
	private List<InsuranceFieldsItem> insuranceFields;

	@SerializedName("ResponseDescription")
	@Expose
	private String responseDescription;

	/**
	 * Code is kept as a String, so callers compare it as text, not as a number.
	 */
	@SerializedName("Code")
	@Expose
	private String code;

	public void setInsuranceFields(List<InsuranceFieldsItem> insuranceFields){
		this.insuranceFields = insuranceFields;
	}

	public List<InsuranceFieldsItem> getInsuranceFields(){
		return insuranceFields;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}
}
