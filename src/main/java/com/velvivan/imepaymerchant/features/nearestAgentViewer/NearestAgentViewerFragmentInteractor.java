/*
 * Declares the one gateway call the presenter relies on: a request for the agent list that takes
 * auth, caller number, distance and coordinates as strings and returns the raw response.
 */
package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public interface NearestAgentViewerFragmentInteractor extends BaseFragmentInteractor {

    interface NearestAgentViewerGateway extends PrivilegedGatewayInterface {
        Observable<GenericMapBasedModelResponse> getAgentListFromServer(String auth, String userMsisdn, String distance, String latitude, String longitude);
    }
}
