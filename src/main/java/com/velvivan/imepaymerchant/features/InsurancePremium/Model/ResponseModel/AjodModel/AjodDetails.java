/*
 * Holds one insurance premium lookup result as Gson reads it from JSON: each field is filled from
 * the key named in its @SerializedName, and the getters and setters only read and write those
 * fields. Every field is a String, so the sum insured and total premium keep the exact text the
 * server sent and must be parsed before any arithmetic. Implementing Serializable lets a whole
 * instance go through Java serialization.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AjodDetails implements Serializable {

    @SerializedName("flag")
    @Expose
    private String flag;

    @SerializedName("succFailMsg")
    @Expose
    private String succFailMsg;

    @SerializedName("proformaNo")
    @Expose
    private String proformaNo;

    @SerializedName("insured")
    @Expose
    private String insured;

    @SerializedName("className")
    @Expose
    private String className;

    /**
     * The key is "VehicleNo" with a capital V, unlike the other keys; Gson matches names
     * case-sensitively, so changing it leaves vehicleNo null.
     */
    @SerializedName("VehicleNo")
    @Expose
    private String vehicleNo;

    /**
     * Kept as text, so a value sent as "1500000.00" comes back unchanged from getSumInsured.
     */
    @SerializedName("sumInsured")
    @Expose
    private String sumInsured;

    @SerializedName("totalPremium")
    @Expose
    private String totalPremium;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSuccFailMsg() {
        return succFailMsg;
    }

    public void setSuccFailMsg(String succFailMsg) {
        this.succFailMsg = succFailMsg;
    }

    public String getProformaNo() {
        return proformaNo;
    }

    public void setProformaNo(String proformaNo) {
        this.proformaNo = proformaNo;
    }

    public String getInsured() {
        return insured;
    }

    public void setInsured(String insured) {
        this.insured = insured;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public String getTotalPremium() {
        return totalPremium;
    }

    public void setTotalPremium(String totalPremium) {
        this.totalPremium = totalPremium;
    }

}
