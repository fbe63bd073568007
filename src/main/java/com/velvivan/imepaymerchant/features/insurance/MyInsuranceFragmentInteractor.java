/*
 * Declares the callbacks the gateway uses to report eligibility results to the presenter, and,
 * nested inside, the gateway contract the presenter calls to start the request.
 */
package com.velvivan.imepaymerchant.features.insurance;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceEligibilityResponse;

public interface MyInsuranceFragmentInteractor extends BaseFragmentInteractor {

    /**
     * getAuth and getUserMsisdn, which the presenter calls on this type, come from
     * PrivilegedGatewayInterface.
     */
    interface MyInsuranceGateway extends PrivilegedGatewayInterface {
        void getBundleInsuranceEligiblity(String auth, String userMsisdn);
    }

    void onGettingBundleInsuranceEligiblitySuccess(String responseCode, InsuranceEligibilityResponse insuranceEligibilityResponse);
    void onGettingBundleInsuranceEligiblityFailed(String errorMessage);
}
