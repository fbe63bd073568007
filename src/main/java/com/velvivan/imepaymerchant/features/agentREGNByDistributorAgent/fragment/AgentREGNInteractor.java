/*
 * Declares both sides of the link to the gateway: the nested interface starts a fetch or a submit,
 * and the outer methods receive each result as a body or a message.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;

import okhttp3.ResponseBody;

public interface AgentREGNInteractor {
    interface AgentSignupInteractorInterface {
        void fetchAgentSignupInfo();
        void submitAgentSignupDetail(AgentREGNSignUpEntity agentREGNSignUpEntity, String agentMsisdn, String pin);
    }

    void onFetchAgentSignupResult(ResponseBody responseResult, String errorMessage);

    void onAgentSignupResult(ResponseBody responseResult, String errorMessage);
}
