/*
 * Pairs a feature type with the display name shown for it in search results; FeatureMapper builds
 * these, and both fields stay mutable through setters.
 */
package com.velvivan.imepaymerchant.views.components.globalfeaturesearch;

public class FeatureEntity {
    private FeaturesConstant featuresType;
    private String featureName;

    public FeatureEntity(FeaturesConstant featuresType, String featureName) {
        this.featuresType = featuresType;
        this.featureName = featureName;
    }

    public FeaturesConstant getFeaturesType() {
        return featuresType;
    }

    public void setFeaturesType(FeaturesConstant featuresType) {
        this.featuresType = featuresType;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }
}
