/*
 * Turns search text into displayable feature entries: it matches the text against each feature's
 * keyword string, then gives every matched feature its fixed display name.
 */
package com.velvivan.imepaymerchant.views.components.globalfeaturesearch;

import java.util.ArrayList;
import java.util.List;

public class FeatureMapper {

/**
 * Matches by case-insensitive substring, in enum declaration order; an empty string matches every
 * feature, and a null one throws NullPointerException. For example, "bill" matches "SIM TV, BILL
 * PAYMENT" and "EMI Bill", giving TV_SIM then EMI_MAW.
 */
private static List<FeaturesConstant> getMatchingModuleList(String like) {
    List<FeaturesConstant>featuresConstantList = new ArrayList<>();
    for (FeaturesConstant featuresConstantKeywords : FeaturesConstant.values()){
        if (featuresConstantKeywords.getFeatureKeywords().toLowerCase().contains(like.toLowerCase())){
            featuresConstantList.add(featuresConstantKeywords);
        }
    }
    return featuresConstantList;
}

public static List<FeatureEntity>getFeatureList(String featureName){
    List<FeatureEntity> featureEntityListResultMatch = new ArrayList<>();

    List<FeaturesConstant> featureTypeListResultMatch = getMatchingModuleList(featureName);

    // A matched feature without a case here is dropped, so a new enum constant needs a display
    // name added in this switch.
    for (FeaturesConstant featuresConstant : featureTypeListResultMatch){
        FeatureEntity featureEntity = null;
        switch (featuresConstant){
            case MOBILE_RECHARGE: {
                featureEntity = new FeatureEntity(featuresConstant, "Mobile Recharge");
                break;

            }
            case EMI_MAW: {
                featureEntity = new FeatureEntity(featuresConstant, "EMS Payment");
                break;
            }
            case TV_SIM:
                featureEntity = new FeatureEntity(featuresConstant, "SIM TV");
            break;

            default:
                featureEntity=null;
                break;
        }
        if (featureEntity != null){
            featureEntityListResultMatch.add(featureEntity);
        }
    }
    return featureEntityListResultMatch;
}
    private void mapFeature (FeatureEntity featureEntity){
    if (featureEntity ==null)return;
    switch (featureEntity.getFeaturesType()){
        case TV_SIM:
            break;
        case EMI_MAW:
            break;
        case MOBILE_RECHARGE:
            break;
    }
    }
}
