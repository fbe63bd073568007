/*
 * Wraps the "tab" array of a menu response as a list of PayTabModel. Because it is Serializable,
 * Java serialization of it also needs serializable list elements.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMenuResponse implements Serializable {

    /**
     * This body runs after the "= null" initializer, so every instance, including one Gson builds
     * here, starts with an empty list. A response without "tab" keeps it.
     */
    public GetMenuResponse() {
        this.payTab = new ArrayList<PayTabModel>();
    }

    @Expose
    @SerializedName("tab")
    private List<PayTabModel> payTab = null;

    public List<PayTabModel> getPayTab() {
        return payTab;
    }

    public void setPayTab(List<PayTabModel> payTab) {
        this.payTab = payTab;
    }

}
