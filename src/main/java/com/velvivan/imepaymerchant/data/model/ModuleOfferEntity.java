/*
 * Pairs a module id with its offer text. Both are strings read from the lower-camel JSON keys
 * "moduleID" and "moduleOffer", and a missing key leaves null.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleOfferEntity {

    @Expose
    @SerializedName("moduleID")
    private String moduleID;

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleOffer() {
        return moduleOffer;
    }

    public void setModuleOffer(String moduleOffer) {
        this.moduleOffer = moduleOffer;
    }

    @Expose
    @SerializedName("moduleOffer")
    private String moduleOffer;
}
