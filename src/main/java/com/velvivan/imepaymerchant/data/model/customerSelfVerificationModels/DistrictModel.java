/*
 * Holds one district entry as Gson-mapped fields: a numeric district id, its name, and the numeric
 * id of the state it belongs to. A constructor sets all three, and plain accessors read and
 * replace them.
 */
package com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictModel {
    @SerializedName("DistrictId")
    @Expose
    int DistrictId;

    @SerializedName("DistrictName")
    @Expose
    String DistrictName;

    @SerializedName("StateId")
    @Expose
    int StateId;

    public DistrictModel(int districtId, String districtName, int stateId) {
        DistrictId = districtId;
        DistrictName = districtName;
        StateId = stateId;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }
}
