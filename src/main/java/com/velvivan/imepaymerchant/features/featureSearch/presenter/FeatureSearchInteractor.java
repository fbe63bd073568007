/*
 * Callbacks the gateway uses to hand results back to the presenter, plus the gateway side that
 * takes the request JSON and starts the fetch.
 */
package com.velvivan.imepaymerchant.features.featureSearch.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;

import org.json.JSONObject;

public interface FeatureSearchInteractor extends BaseFragmentInteractor {
    interface FeatureSearchGatewayInterface extends PrivilegedGatewayInterface {
        void onFetchKeyMapping(JsonObject jsonObject);
    }

    void onFetchKeyMappingComplete(JSONObject jsonObject, String errorMessage);
}
