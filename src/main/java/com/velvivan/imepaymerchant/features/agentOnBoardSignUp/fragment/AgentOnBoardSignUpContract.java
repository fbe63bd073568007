/*
 * Defines the view side and the presenter side of agent sign-up: the presenter starts an info
 * fetch or a sign-up submit, and the view receives each raw response body together with a message.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import com.velvivan.imepaymerchant.basepackage.BaseView;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;

import okhttp3.ResponseBody;

public interface AgentOnBoardSignUpContract extends BaseView<AgentOnBoardSignUpContract.AgentSignupPresenterInterface> {

    interface AgentSignupPresenterInterface {
        void getAgentSignuInfo();
        void performAgentSignup(AgentOnBoardSignUpEntity agentOnBoardSignUpEntity);
    }

    void onGettingAgentSignupInfo(ResponseBody responseBody, String message);
    void onAgentSignUpSuccess(ResponseBody responseBody, String message);
}
