/*
 * Declares the gateway contract for the agent-locator flow. It fetches agent lists from cache or
 * server for an auth token, distance and coordinates, and updates an agent's favourite status.
 * Each operation returns an Observable.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public interface AgentLocatorFragmentInteractor extends BaseFragmentInteractor {
    interface AgentLocatorGateway extends PrivilegedGatewayInterface{
        Observable<GenericMapBasedModelResponse> getAgentListFromCache(String authToken,String distance, String latitude, String longitude);
        Observable<GenericMapBasedModelResponse> getAgentListFromServer(String authToken,String distance, String latitude, String longitude);
        Observable<Boolean> updateAgentFavouriteStatus(boolean newState, String agentNumber);
    }
}
