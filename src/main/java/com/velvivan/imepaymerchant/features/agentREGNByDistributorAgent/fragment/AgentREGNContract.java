/*
 * Defines the agent sign-up screen's contract: a presenter interface that loads sign-up info and
 * submits a registration, and view callbacks that each receive either a raw response body or an
 * error message.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import com.velvivan.imepaymerchant.basepackage.BaseView;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;

import okhttp3.ResponseBody;

public interface AgentREGNContract extends BaseView<AgentREGNContract.AgentSignupPresenterInterface> {
    interface AgentSignupPresenterInterface {
        void getAgentSignuInfo();
        void performAgentSignup(AgentREGNSignUpEntity agentREGNSignUpEntity, String agentMsisdn, String pin);
    }

    void onGettingAgentSignupInfo(ResponseBody result, String error);
    void onAgentSignUpSuccess(ResponseBody result, String error);
}
