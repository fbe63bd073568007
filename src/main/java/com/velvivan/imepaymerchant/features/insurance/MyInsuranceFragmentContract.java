/*
 * Declares what the insurance view must do with an eligibility success or failure, and, nested
 * inside, the one request its presenter offers.
 */
package com.velvivan.imepaymerchant.features.insurance;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceEligibilityResponse;

public interface MyInsuranceFragmentContract extends BaseFragmentContract {
    interface MyInsuranceFragmentPresenterInterface extends BasePresenterInterface {
        void getBundleInsuranceEligibility();
    }

    void setInsuranceEligiblityWithSuccess(String responseCode, InsuranceEligibilityResponse insuranceEligibilityResponse);
    void setInsuranceEligiblityWithFailure(String msg);
}
