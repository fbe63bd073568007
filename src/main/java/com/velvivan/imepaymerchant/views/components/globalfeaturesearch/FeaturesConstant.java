/*
 * Lists searchable features, each holding one comma-separated keyword string that FeatureMapper
 * searches as a whole by substring, not keyword by keyword.
 */
package com.velvivan.imepaymerchant.views.components.globalfeaturesearch;

public enum  FeaturesConstant {
    MOBILE_RECHARGE(
            "Mobile Recharge, Topup"
    ),
    TV_SIM(
            "SIM TV, BILL PAYMENT"
    ),
    EMI_MAW(
            "EMI Bill"
    );

    private String featureKeywords;

    FeaturesConstant(String featureKeywords) {
        this.featureKeywords = featureKeywords;
    }
    public String getFeatureKeywords() {
        return featureKeywords;
    }
}
