/*
 * Wraps the "ResponseData" list of GenericMapBasedItemModel entries together with three values the
 * client sets itself: whether the data came from a cache, the selected distance, and an agent
 * type. The constructor fills in defaults, and these remain in place when Gson builds the object
 * through this no-arg constructor and the matching keys are absent.
 */
package com.velvivan.imepaymerchant.data.model.merchantListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;

import java.util.ArrayList;
import java.util.List;

public class GenericMapBasedModelResponse {

    @SerializedName("ResponseData")
    @Expose
    private List<GenericMapBasedItemModel> genericMapBasedItemModelList = null;

    private boolean isFromCached = false;

    private String distanceSelected = "";

    private int agentLocaterAgentType;


    public GenericMapBasedModelResponse() {
        // Replaces the null initializer with an empty list, so the getter returns an empty list
        // instead of null when the response has no "ResponseData" key.
        this.genericMapBasedItemModelList = new ArrayList<>();
        // Starts at -1 instead of the int default of 0, so an object whose type was never set
        // reads -1.
        agentLocaterAgentType = -1;

    }

    public List<GenericMapBasedItemModel> getGenericMapBasedItemModelList() {
        return genericMapBasedItemModelList;
    }

    public void setGenericMapBasedItemModelList(List<GenericMapBasedItemModel> genericMapBasedItemModelList) {
        this.genericMapBasedItemModelList = genericMapBasedItemModelList;
    }

    public boolean isFromCached() {
        return isFromCached;
    }

    public void setFromCached(boolean fromCached) {
        isFromCached = fromCached;
    }

    public String getDistanceSelected() {
        return distanceSelected;
    }

    public void setDistanceSelected(String distanceSelected) {
        this.distanceSelected = distanceSelected;
    }

    public int getAgentLocaterAgentType() {
        return agentLocaterAgentType;
    }

    public void setAgentLocaterAgentType(int agentLocaterAgentType) {
        this.agentLocaterAgentType = agentLocaterAgentType;
    }
}
