/*
 * Builds the JSON body for the nearby-agent search and sends it through the shared APIClient,
 * returning the response as an Observable. The presenter supplies the auth, the caller's number,
 * the distance and the coordinates.
 */
package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public class NearestAgentViewerFragmentGateway extends PrivilegedGateway implements NearestAgentViewerFragmentInteractor.NearestAgentViewerGateway {
    private final NearestAgentViewerFragmentInteractor interactor;
    /**
     * A fixed type value, so this gateway only asks for entries of the agent type.
     */
    private final String AGENT_TYPE = "agent";

    public NearestAgentViewerFragmentGateway(NearestAgentViewerFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Observable<GenericMapBasedModelResponse> getAgentListFromServer(String auth, String userMsisdn, String distance, String latitude, String longitude) {
        // Every value is added as a string, including distance and coordinates, under the exact
        // key names written here.
        final JsonObject params = new JsonObject();
        params.addProperty("MSISDN", userMsisdn);
        params.addProperty("Latitude", latitude);
        params.addProperty("Longitude", longitude);
        params.addProperty("Distance", distance);
        params.addProperty("Type", AGENT_TYPE);
        params.addProperty("SearchText", "");
        // Each call builds a new body, and the auth value is passed to the client apart from the
        // body.
        return APIClient.getInstance().getAgentList(auth, params);
    }
}
