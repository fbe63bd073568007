/*
 * Gson model for one searchable app feature, holding its code, name, category, icon path and
 * search keywords; Serializable so instances can go through Java serialization.
 */
package com.velvivan.imepaymerchant.features.featureSearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeatureSearch implements Serializable {

    @SerializedName("FeatureCode")
    @Expose
    private String featureCode;
    @SerializedName("FeatureName")
    @Expose
    private String featureName;
    /**
     * Filled from the JSON array "Keyword" and left null when the key is absent;
     * FeatureSearchKeyAdapter's filter calls size() on it for any non-empty query.
     */
    @SerializedName("Keyword")
    @Expose
    private List<String> kewyord = null;
    @SerializedName("Category")
    @Expose
    private String category;
    /**
     * A path that FeatureSearchKeyAdapter appends to Constants.IMAGE_BASE_URL to load the row
     * icon.
     */
    @SerializedName("FeatureIcon")
    @Expose
    private String featureIcon;

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public List<String> getKewyord() {
        return kewyord;
    }

    public void setKewyord(List<String> kewyord) {
        this.kewyord = kewyord;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFeatureIcon() {
        return featureIcon;
    }

    public void setFeatureIcon(String featureIcon) {
        this.featureIcon = featureIcon;
    }

    /**
     * Lists keywords last; the adapter logs this string for every bound row.
     */
    @Override
    public String toString() {
        return "FeatureSearch{" +
                "featureCode='" + featureCode + '\'' +
                ", featureName='" + featureName + '\'' +
                ", category='" + category + '\'' +
                ", featureIcon='" + featureIcon + '\'' +
                ", kewyord=" + kewyord +
                '}';
    }
}
