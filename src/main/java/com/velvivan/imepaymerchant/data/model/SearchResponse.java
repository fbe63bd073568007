/*
 * Wraps the "ResponseData" array of a search reply as a list of GenericMapBasedItemModel entries.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {

    @Expose
    @SerializedName("ResponseData")
    private List<GenericMapBasedItemModel> searchItemModelList = null;

    /**
     * Replaces the null initializer with an empty list. A reply that Gson reads without
     * "ResponseData" therefore yields an empty list, not null.
     */
    public SearchResponse() {
        this.searchItemModelList = new ArrayList<GenericMapBasedItemModel>();
    }

    public List<GenericMapBasedItemModel> getSearchItemModelList() {
        return searchItemModelList;
    }

    public void setSearchItemModelList(List<GenericMapBasedItemModel> searchItemModelList) {
        this.searchItemModelList = searchItemModelList;
    }
}
