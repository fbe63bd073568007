/*
 * Drives agent sign-up between the view and the gateway: each request shows a progress indicator
 * and hands off to the gateway, and the gateway's callback into this presenter hides the indicator
 * and forwards the result.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import com.velvivan.imepaymerchant.data.appDB.SharedPrefDataSource;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;

import okhttp3.ResponseBody;

public class AgentOnBoardSignUpPresenter implements AgentOnBoardSignUpContract.AgentSignupPresenterInterface, AgentOnBoardSignUpInteractor {
    private AgentOnBoardSignUpContract view;
    private SharedPrefDataSource sharedPrefDataSource;
    private AgentOnBoardSignUpGateway interactor;

    public AgentOnBoardSignUpPresenter(AgentOnBoardSignUpContract view, SharedPrefDataSource sharedPrefDataSource) {
        this.view = view;
        this.sharedPrefDataSource = sharedPrefDataSource;
        // Passing this presenter in makes it the gateway's result listener, so the two result
        // methods below run when requests finish.
        interactor = new AgentOnBoardSignUpGateway(this);
    }


    @Override
    public void getAgentSignuInfo() {
        view.setProgressIndicator(true,"Please Wait...");
        interactor.fetchAgentSignupInfo();
    }

    @Override
    public void performAgentSignup(AgentOnBoardSignUpEntity agentOnBoardSignUpEntity) {
        view.setProgressIndicator(true,"Please Wait...");
        interactor.submitAgentSignupDetail(agentOnBoardSignUpEntity);
    }

    @Override
    public void onFetchAgentSignupResult(ResponseBody responseBody, String message) {
        view.setProgressIndicator(false,"");
        // Failures arrive with a null body, so a failed info fetch only hides the progress
        // indicator and tells the view nothing.
        if(responseBody!=null){
            view.onGettingAgentSignupInfo(responseBody,message);
        }
    }

    @Override
    public void onAgentSignupResult(ResponseBody responseBody, String message) {
        view.setProgressIndicator(false,"");
        // Forwarded unconditionally: on failure the view gets a null body and the error message,
        // so it must check the body.
        view.onAgentSignUpSuccess(responseBody,message);
    }
}
