/*
 * Gson maps an offer's JSON keys onto these fields. There are no setters, so the values come only
 * from parsing, and any key missing from the reply leaves its field null.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One NetTV offer: its id, name and the packages for sale under it.
 */
public class ResponseDataItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * The NetTV bill screen would read this list for the device's packages; it is null when the
     * offer lacks the key.
     */
    @SerializedName("package_for_sale")
    private List<PackageForSaleItem> packageForSale;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PackageForSaleItem> getPackageForSale() {
        return packageForSale;
    }
}
