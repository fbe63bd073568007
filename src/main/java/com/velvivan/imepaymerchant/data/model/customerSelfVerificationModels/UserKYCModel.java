/*
 * Pairs an Id string with a Name string, both mapped from JSON keys by Gson and set together by
 * the constructor. The class does no lookup or validation of either value.
 */
package com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserKYCModel {

    @SerializedName("Id")
    @Expose
    String Id;

    @SerializedName("Name")
    @Expose
    String Name;

    public UserKYCModel(String id, String name) {
        Id = id;
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
