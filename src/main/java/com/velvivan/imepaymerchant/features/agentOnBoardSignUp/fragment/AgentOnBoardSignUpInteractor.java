/*
 * Pairs the gateway's two request methods with the two callbacks that carry their results back;
 * each callback receives either a response body or an error message.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;

import okhttp3.ResponseBody;

public interface AgentOnBoardSignUpInteractor {
    interface AgentSignupInteractorInterface {
        void fetchAgentSignupInfo();
        void submitAgentSignupDetail(AgentOnBoardSignUpEntity agentOnBoardSignUpEntity);
    }
    void onFetchAgentSignupResult(ResponseBody responseBody, String message);
    void onAgentSignupResult(ResponseBody responseBody, String message);
}
