package com.velvivan.imepaymerchant.features.internet.worldlink.model.paypoint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One WorldLink PayPoint package; the spinner shows its "package" name.
 */
public class WorldLinkPackageData implements Serializable {

    @SerializedName("package")
    private String jsonMemberPackage;

    public String getPackage() {
        return jsonMemberPackage;
    }
}
