/*
 * Groups the three lists returned by an insurance detail lookup, each bound by Gson to its JSON
 * key. A key missing from the JSON leaves its list null rather than empty, so callers check for
 * null before iterating.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response implements Serializable {

	@SerializedName("InsuranceTypeList")
	private List<InsuranceTypeListItem> insuranceTypeList;

	/**
	 * The key is spelled "InsurancPolicyList" and must stay that way to match the JSON; the field
	 * and accessor names follow the same spelling.
	 */
	@SerializedName("InsurancPolicyList")
	private List<InsurancPolicyListItem> insurancPolicyList;

	@SerializedName("BranchList")
	private List<BranchListItem> branchList;

	public void setInsuranceTypeList(List<InsuranceTypeListItem> insuranceTypeList){
		this.insuranceTypeList = insuranceTypeList;
	}

	public List<InsuranceTypeListItem> getInsuranceTypeList(){
		return insuranceTypeList;
	}

	public void setInsurancPolicyList(List<InsurancPolicyListItem> insurancPolicyList){
		this.insurancPolicyList = insurancPolicyList;
	}

	public List<InsurancPolicyListItem> getInsurancPolicyList(){
		return insurancPolicyList;
	}

	public void setBranchList(List<BranchListItem> branchList){
		this.branchList = branchList;
	}

	public List<BranchListItem> getBranchList(){
		return branchList;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"insuranceTypeList = '" + insuranceTypeList + '\'' + 
			",insurancPolicyList = '" + insurancPolicyList + '\'' + 
			",branchList = '" + branchList + '\'' + 
			"}";
		}
}
