/*
 * Holds the policy details nested under "properties" in PremierBillResponse, with the same eight
 * keys AjodDetails reads but with sumInsured and totalPremium typed as double. Gson converts those
 * two values to numbers while parsing, so a value that cannot be read as a number makes the whole
 * parse fail, and an absent one leaves 0.0. Being Serializable keeps a PremierBillResponse that
 * holds it serializable as well.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Properties implements Serializable {

	@SerializedName("flag")
	private String flag;

	@SerializedName("VehicleNo")
	private String vehicleNo;

	/**
	 * toString prints this through Double.toString, so 15000000 appears as 1.5E7 and 2500 as
	 * 2500.0.
	 */
	@SerializedName("sumInsured")
	private double sumInsured;

	@SerializedName("insured")
	private String insured;

	@SerializedName("totalPremium")
	private double totalPremium;

	@SerializedName("className")
	private String className;

	@SerializedName("succFailMsg")
	private String succFailMsg;

	@SerializedName("proformaNo")
	private String proformaNo;

	public void setFlag(String flag){
		this.flag = flag;
	}

	public String getFlag(){
		return flag;
	}

	public void setVehicleNo(String vehicleNo){
		this.vehicleNo = vehicleNo;
	}

	public String getVehicleNo(){
		return vehicleNo;
	}

	public void setSumInsured(double sumInsured){
		this.sumInsured = sumInsured;
	}

	public double getSumInsured(){
		return sumInsured;
	}

	public void setInsured(String insured){
		this.insured = insured;
	}

	public String getInsured(){
		return insured;
	}

	public void setTotalPremium(double totalPremium){
		this.totalPremium = totalPremium;
	}

	public double getTotalPremium(){
		return totalPremium;
	}

	public void setClassName(String className){
		this.className = className;
	}

	public String getClassName(){
		return className;
	}

	public void setSuccFailMsg(String succFailMsg){
		this.succFailMsg = succFailMsg;
	}

	public String getSuccFailMsg(){
		return succFailMsg;
	}

	public void setProformaNo(String proformaNo){
		this.proformaNo = proformaNo;
	}

	public String getProformaNo(){
		return proformaNo;
	}

	/**
	 * Every value, including the doubles, is wrapped in single quotes, so numbers read like
	 * strings in the output.
	 */
	@Override
 	public String toString(){
		return 
			"Properties{" + 
			"flag = '" + flag + '\'' + 
			",vehicleNo = '" + vehicleNo + '\'' + 
			",sumInsured = '" + sumInsured + '\'' + 
			",insured = '" + insured + '\'' + 
			",totalPremium = '" + totalPremium + '\'' + 
			",className = '" + className + '\'' + 
			",succFailMsg = '" + succFailMsg + '\'' + 
			",proformaNo = '" + proformaNo + '\'' + 
			"}";
		}
}
