/*
 * Starts the eligibility request behind a loading dialog, using the gateway's own auth token and
 * msisdn, and hands each result to the view. Both results that reach the success callback close
 * the dialog and go to setInsuranceEligiblityWithSuccess: code "100" passes the response through,
 * and any other code passes a message and a null response.
 */
package com.velvivan.imepaymerchant.features.insurance;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceEligibilityResponse;

public class MyInsuranceFragmentPresenter extends BasePresenter implements MyInsuranceFragmentInteractor,
        MyInsuranceFragmentContract.MyInsuranceFragmentPresenterInterface {

    private final MyInsuranceFragmentContract view;
    private final MyInsuranceGateway data;
   public MyInsuranceFragmentPresenter(MyInsuranceFragmentContract view) {
        this.view= view;
        this.data= new MyInsuranceFragmentGateway(this);
   }

    @Override
    public void getBundleInsuranceEligibility() {
       view.showLoadingDialog(true, "Please wait...");
       data.getBundleInsuranceEligiblity(data.getAuth(), data.getUserMsisdn());

    }

    @Override
    public void onGettingBundleInsuranceEligiblitySuccess(String responseCode, InsuranceEligibilityResponse insuranceEligibilityResponse) {
      view.showLoadingDialog(false, "");
      if(responseCode.equalsIgnoreCase("100")){
          view.setInsuranceEligiblityWithSuccess(responseCode, insuranceEligibilityResponse);
      }else{
          // on an API error there is no response; the error message comes as the code
          view.setInsuranceEligiblityWithSuccess(insuranceEligibilityResponse != null
                  ? insuranceEligibilityResponse.getResponseDescription() : responseCode, null);
      }
    }

    @Override
    public void onGettingBundleInsuranceEligiblityFailed(String errorMessage) {
        view.setInsuranceEligiblityWithFailure(errorMessage);
    }
}
