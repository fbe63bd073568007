/*
 * Declares what the agent-locator presenter offers its view. It subscribes one observer to the
 * cached agent list and triggers a cached-list fetch. It subscribes several observers to a fresh
 * network list for a distance and coordinates given as strings. It also updates an agent's
 * favourite flag and reports the outcome as a Boolean.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observer;

import java.util.List;

public interface AgentLocatorFragmentContract extends BaseFragmentContract {
    interface AgentFragmentPresenterInterface extends BasePresenterInterface{
        void subscribeToCachedAgentList(Observer<GenericMapBasedModelResponse> agentListCacheDataObserver);

        void fetchCachedAgentList(String distance,String latitude, String longitude);

        void subscribeToFreshAgentListFromNetwork(
                String distance,
                String latitude,
                String longitude,
                List<Observer<GenericMapBasedModelResponse>> agentListNetworkDataObservers
        );

        void subscribeToUpdateShopFavouriteStatus(Observer<Boolean> updateAgentFavObserver, boolean newState, String agentMsisdn);
    }

}
