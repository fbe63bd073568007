/*
 * Connects the sign-up view to the gateway. Each request first shows a "Please Wait..." progress
 * indicator, then the asynchronous gateway call runs, and the matching result method hides the
 * indicator. The presenter builds its own gateway and passes itself as the result receiver.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import com.velvivan.imepaymerchant.data.appDB.SharedPrefDataSource;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;

import okhttp3.ResponseBody;

public class AgentREGNPresenter implements AgentREGNContract.AgentSignupPresenterInterface, AgentREGNInteractor {

    private AgentREGNContract view;
    private SharedPrefDataSource sharedPrefDataSource;
    private AgentREGNGateway interactor;

    public AgentREGNPresenter(AgentREGNContract view, SharedPrefDataSource sharedPrefDataSource) {
        this.view = view;
        this.sharedPrefDataSource = sharedPrefDataSource;
        interactor = new AgentREGNGateway(this);
    }

    @Override
    public void getAgentSignuInfo() {
        view.setProgressIndicator(true, "Please Wait...");
        interactor.fetchAgentSignupInfo();
    }

    @Override
    public void performAgentSignup(AgentREGNSignUpEntity agentREGNSignUpEntity, String agentMsisdn, String pin) {
        view.setProgressIndicator(true, "Please Wait...");
        interactor.submitAgentSignupDetail(agentREGNSignUpEntity,agentMsisdn,pin);
    }
    /**
     * Hides the indicator on every outcome. The view callback runs only when a response body is
     * present, so a fetch that ends with only a message stops here.
     */
    @Override
    public void onFetchAgentSignupResult(ResponseBody responseResult, String errorMessage) {
        view.setProgressIndicator(false, "");
        if (responseResult != null) {
            view.onGettingAgentSignupInfo(responseResult,errorMessage);
        }
    }
    /**
     * Unlike the fetch result, this forwards both body and message unchanged, so the view has to
     * check which one is null.
     */
    @Override
    public void onAgentSignupResult(ResponseBody responseResult, String errorMessage) {
        view.setProgressIndicator(false, "");
        view.onAgentSignUpSuccess(responseResult,errorMessage);
    }
}
