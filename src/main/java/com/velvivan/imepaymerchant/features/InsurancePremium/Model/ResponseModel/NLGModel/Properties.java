/*
 * Carries the properties block nested inside an NLG lookup reply: the vehicle number, insured
 * details, premium figures, a status message and a proforma number, each mapped from its JSON key
 * by Gson. Every value is kept as text exactly as received, so whoever does arithmetic with
 * sumInsured or totalPremium must parse them first. It implements Serializable so the enclosing
 * NLGDetailsResponse can be serialized together with it.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Properties implements Serializable {

    @SerializedName("flag")
    private String flag;

    @SerializedName("VehicleNo")
    private String vehicleNo;

    /**
     * A value such as "150000.00" stays unparsed text. A missing key leaves null, not zero.
     */
    @SerializedName("sumInsured")
    private String sumInsured;

    @SerializedName("insured")
    private String insured;

    /**
     * Taken as sent and never computed from sumInsured or any other field here.
     */
    @SerializedName("totalPremium")
    private String totalPremium;

    @SerializedName("className")
    private String className;

    /**
     * One slot serves both outcomes, and the field alone does not mark which case it holds.
     */
    @SerializedName("succFailMsg")
    private String succFailMsg;

    @SerializedName("proformaNo")
    private String proformaNo;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public void setInsured(String insured) {
        this.insured = insured;
    }

    public String getInsured() {
        return insured;
    }

    public void setTotalPremium(String totalPremium) {
        this.totalPremium = totalPremium;
    }

    public String getTotalPremium() {
        return totalPremium;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setSuccFailMsg(String succFailMsg) {
        this.succFailMsg = succFailMsg;
    }

    public String getSuccFailMsg() {
        return succFailMsg;
    }

    public void setProformaNo(String proformaNo) {
        this.proformaNo = proformaNo;
    }

    public String getProformaNo() {
        return proformaNo;
    }

    /**
     * A null field prints as the word null inside the quotes, for example flag = 'null'.
     */
    @Override
    public String toString() {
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
