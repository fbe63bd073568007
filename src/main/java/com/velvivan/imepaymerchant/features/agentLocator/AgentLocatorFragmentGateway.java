/*
 * Provides the agent-list data sources for the agent-locator flow. The network path sends the
 * user's number, coordinates, distance and a fixed type through APIClient, stores the reply in the
 * local database stamped with the requested distance, and emits what the database helper returns.
 * The cache path emits the stored list, then continues with the server path, dropping responses
 * whose list is empty. Favourite updates write to the database and emit the boolean result.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public class AgentLocatorFragmentGateway extends PrivilegedGateway implements AgentLocatorFragmentInteractor.AgentLocatorGateway {
    private final AgentLocatorFragmentInteractor interactor;
    private final String AGENT_TYPE = "agent";

    public AgentLocatorFragmentGateway(AgentLocatorFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    private Observable<GenericMapBasedModelResponse> getAgentListFromNetwork(String authToken, String distance, String latitude, String longitude) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("Latitude", latitude);
        jsonObject.addProperty("Longitude", longitude);
        jsonObject.addProperty("Distance", distance);
        jsonObject.addProperty("Type", AGENT_TYPE);
        // An empty search text sends no name filter. The fragment filters by name locally.
        jsonObject.addProperty("SearchText", "");
        return APIClient.getInstance().getAgentList(authToken, jsonObject);
    }

    @Override
    public Observable<GenericMapBasedModelResponse> getAgentListFromCache(String authToken, String distance, String latitude, String longitude) {
        // Observable.just evaluates its argument immediately, so the cached list is read from the
        // database when this method is called, not when it is subscribed. concat starts the server
        // request only after that cached item is emitted.
        return Observable.concat(
                Observable.just(IMEDBHelper.getInstance(IMEPAYApplication.getContext()).getCachedAgentList()),
                getAgentListFromServer(authToken, distance, latitude, longitude)
        )
                .filter(genericMapBasedModelResponse -> genericMapBasedModelResponse!=null &&
                        !genericMapBasedModelResponse.getGenericMapBasedItemModelList().isEmpty());
    }

    @Override
    public Observable<GenericMapBasedModelResponse> getAgentListFromServer(String authToken, String distance, String latitude, String longitude) {
        return getAgentListFromNetwork(authToken, distance, latitude, longitude)
                .flatMap(genericMapBasedModelResponse -> updateAndDeleteAgentListInDB(genericMapBasedModelResponse, distance));
    }

    @Override
    public Observable<Boolean> updateAgentFavouriteStatus(boolean newState, String agentMsisdn) {
        // The database write happens when this method is called, before anyone subscribes. The
        // Observable only carries the boolean result.
        boolean result = IMEDBHelper.getInstance(IMEPAYApplication.getContext()).updateAgentFavouriteStatus(newState, agentMsisdn);
        return Observable.just(result);
    }

    private Observable<GenericMapBasedModelResponse> updateAndDeleteAgentListInDB(GenericMapBasedModelResponse genericMapBasedModelResponse,String distance) {
        IMEDBHelper imedbHelper = IMEDBHelper.getInstance(IMEPAYApplication.getContext());
        // The distance is stamped before storing so that a later cached read reports it through
        // getDistanceSelected, which the fragment uses to restore its spinner.
        genericMapBasedModelResponse.setDistanceSelected(distance);
        GenericMapBasedModelResponse result = imedbHelper.deleteAndUpdateAgentList(genericMapBasedModelResponse);
        return Observable.just(result);
    }
}
